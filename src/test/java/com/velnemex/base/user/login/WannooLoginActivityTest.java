/*
 * Drives the login screen under Robolectric against the test server and checks field errors,
 * server error dialogs, saved login state and the result the screen finishes with. open() fills
 * the shared login field, so each test calls it (or builds the screen itself) before typing.
 * loginWith types phone and password, clicks login and waits for HTTP. assertLoggedIn checks the
 * login flag, the stored phone, result code 5231 and that the screen is finishing. The register
 * and forget-password tests run the child screen for real through submit(), then feed its result
 * back to the login screen with TestSupport.answer.
 */
package com.velnemex.base.user.login;

import static com.velnemex.TestSupport.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.EditText;

import com.velnemex.TestSupport;
import com.velnemex.base.R;
import com.velnemex.base.extra.ExtraLoginUser;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.encrypt.ToolsEncrypt;
import com.velnemex.base.tools.fingerprint.ToolsFingerprint;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.user.WannooForgetActivity;
import com.velnemex.base.user.WannooRegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;

import stub.server.BaseRoutes;

/**
 * Login: field checks, password login against the server, fingerprint login, and the register /
 * forget-password screens handing phone and password back to log in with.
 */
@RunWith(RobolectricTestRunner.class)
public class WannooLoginActivityTest {

    private WannooLoginActivity login;

    @Before
    public void setUp() {
        // Runs before every test, so every request a screen sends here has a server to answer it.
        TestSupport.startServer();
    }

    private void open() {
        // setup() takes the activity through create, start and resume so its views exist, and
        // awaitHttp lets any request sent on opening finish before the test types.
        login = Robolectric.buildActivity(WannooLoginActivity.class).setup().get();
        TestSupport.awaitHttp();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static CharSequence error(Activity activity, int id) {
        // getError is null when no error is set, which the check after a valid phone relies on.
        return ((EditText) activity.findViewById(id)).getError();
    }

    private void loginWith(String phone, String password) {
        type(login, R.id.wannoo_login_phone, phone);
        type(login, R.id.wannoo_login_password, password);
        login.findViewById(R.id.wannoo_login_login).performClick();
        // Waiting here means the server response has been handled before the caller asserts on
        // dialogs or login state.
        TestSupport.awaitHttp();
    }

    private void assertLoggedIn(String phone) {
        assertTrue(Tools.isLogin());
        assertEquals(phone, ToolsUser.getUserPhone());
        // 5231 is the exact result code this screen is expected to finish with after a successful
        // login.
        assertEquals(5231, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyPhoneOrShortPasswordShowsFieldError() {
        open();
        // An empty phone is rejected locally; the six-character password here is not what fails.
        loginWith("", "123456");
        assertEquals("请正确填写电话号码", String.valueOf(error(login, R.id.wannoo_login_phone)));

        // With a valid phone, the five-character "12345" trips the password check, while six
        // characters such as "654321" in the next test get through to the server.
        loginWith(TestSupport.PHONE, "12345");
        // The phone error from the first attempt is gone, so each click re-runs the checks and
        // clears errors that no longer apply.
        assertNull(error(login, R.id.wannoo_login_phone));
        assertEquals("请正确设置密码", String.valueOf(error(login, R.id.wannoo_login_password)));
        assertFalse(Tools.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void rightPasswordLogsInAndWrongOneShowsServerMessage() {
        open();
        loginWith(TestSupport.PHONE, "654321");
        // A wrong password gets past the local checks, and the server's refusal appears as a
        // dialog while the screen stays open and logged out.
        assertNotNull(dialogWith("账号或密码错误"));
        assertFalse(Tools.isLogin());
        assertFalse(login.isFinishing());

        loginWith(TestSupport.PHONE, TestSupport.PASSWORD);
        assertLoggedIn(TestSupport.PHONE);
        // 下次可用指纹登录
        assertEquals(ToolsEncrypt.getPassword(TestSupport.PASSWORD), ToolsFingerprint.getUserFingerprintPsd());
    }

    @Test
    public void fingerprintLogsInWithTheSavedAccount() {
        // The account is saved before the screen opens, because the fingerprint dialog is asserted
        // right after open().
        ToolsFingerprint.saveUserFingerprint(TestSupport.PHONE, ToolsEncrypt.getPassword(TestSupport.PASSWORD));
        Context app = RuntimeEnvironment.getApplication();
        // Shadow.extract returns the Robolectric shadow, which lets the test report hardware
        // present and one enrolled fingerprint.
        ShadowFingerprintManager fingerprint = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        open();
        assertNotNull(dialogWith("指纹登录"));

        fingerprint.authenticationFails();
        // After one failed scan the dialog reports two attempts left and nothing is logged in yet.
        assertNotNull(dialogWith("还可以尝试 2 次"));
        assertFalse(Tools.isLogin());

        fingerprint.authenticationSucceeds();
        // A successful scan logs in with the saved phone and password over HTTP, so the test waits
        // before asserting.
        TestSupport.awaitHttp();
        assertLoggedIn(TestSupport.PHONE);
    }

    @Test
    public void fingerprintDialogClosesWithTheScreen() {
        ToolsFingerprint.saveUserFingerprint(TestSupport.PHONE, ToolsEncrypt.getPassword(TestSupport.PASSWORD));
        ShadowFingerprintManager fingerprint = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        // Keeping the controller lets the test drive the lifecycle to destroy afterwards.
        ActivityController<WannooLoginActivity> screen = Robolectric.buildActivity(WannooLoginActivity.class).setup();
        Dialog dialog = dialogWith("指纹登录");
        screen.pause().stop().destroy();
        // Destroying the screen must also dismiss the fingerprint dialog it opened.
        assertFalse(dialog.isShowing());
    }

    /** Fills the register / forget screen: sends the code (read from the server's sms) and submits. */
    private Intent submit(Activity screen, String phone, String code, String password) {
        // The register and forget screens share these view ids, which is why one helper serves
        // both. It returns null when the screen set no result, as in every refused case here.
        type(screen, R.id.wannoo_register_phone, phone);
        screen.findViewById(R.id.wannoo_register_code_btn).performClick();
        TestSupport.awaitHttp();
        type(screen, R.id.wannoo_register_code, code != null ? code : BaseRoutes.smsCode(phone));
        type(screen, R.id.wannoo_register_password, password);
        screen.findViewById(R.id.wannoo_register_sure).performClick();
        TestSupport.awaitHttp();
        return shadowOf(screen).getResultIntent();
    }

    @Test
    public void registerHandsBackPhoneAndPasswordAndLogsIn() {
        open();
        login.findViewById(R.id.wannoo_title_right_text).performClick();
        // Register is opened for a result, so the test builds it from that exact intent.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(WannooRegisterActivity.class.getName(), started.intent.getComponent().getClassName());

        // 已注册的手机号不能再注册
        Activity register = Robolectric.buildActivity(WannooRegisterActivity.class, started.intent).setup().get();
        // TestSupport.PHONE is already registered, so the server refuses and no result is set.
        assertNull(submit(register, TestSupport.PHONE, null, "abcdef"));
        assertNotNull(dialogWith("该手机号已注册"));

        // A fresh screen is built for each attempt so text and state from the previous one don't
        // carry over.
        register = Robolectric.buildActivity(WannooRegisterActivity.class, started.intent).setup().get();
        // "000000x" never matches the sent code, so the server refuses it.
        assertNull(submit(register, "13700000000", "000000x", "abcdef"));
        assertNotNull(dialogWith("验证码不正确"));

        register = Robolectric.buildActivity(WannooRegisterActivity.class, started.intent).setup().get();
        Intent result = submit(register, "13700000000", null, "abcdef");
        // 523 is the result code the register screen sets on success; its intent carries the phone
        // as an ExtraLoginUser.
        assertEquals(523, shadowOf(register).getResultCode());
        ExtraLoginUser user = result.getParcelableExtra("ExtraLoginUser");
        assertEquals("13700000000", user.getPhone());

        // Delivering the register result to the login screen makes it log in with the handed phone
        // and password.
        TestSupport.answer(login, started.intent, 523, result);
        assertLoggedIn("13700000000");
    }

    @Test
    public void forgetPasswordSetsNewPasswordAndLogsIn() {
        open();
        login.findViewById(R.id.wannoo_login_forget).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(WannooForgetActivity.class.getName(), started.intent.getComponent().getClassName());

        Activity forget = Robolectric.buildActivity(WannooForgetActivity.class, started.intent).setup().get();
        // This number is not registered for the forget screen, so the server refuses it before any
        // password is set.
        assertNull(submit(forget, "13700000000", "123456", "abcdef"));
        assertNotNull(dialogWith("该手机号未注册"));

        forget = Robolectric.buildActivity(WannooForgetActivity.class, started.intent).setup().get();
        // The password of PHONE_UNVERIFIED is reset to "newpass".
        Intent result = submit(forget, TestSupport.PHONE_UNVERIFIED, null, "newpass");
        assertEquals(523, shadowOf(forget).getResultCode());

        // 旧密码不能再登录
        loginWith(TestSupport.PHONE_UNVERIFIED, TestSupport.PASSWORD);
        // Typed straight into the login screen, the old password is now refused.
        assertNotNull(dialogWith("账号或密码错误"));

        TestSupport.answer(login, started.intent, 523, result);
        // The forget screen's result logs in, which works only with the new password it hands
        // back.
        assertLoggedIn(TestSupport.PHONE_UNVERIFIED);
    }
}
