/*
 * setUp opens the prompt to set a withdraw password for the unverified user and taps 去设置, so every
 * test starts at password entry. The callback appends cancel, success or error to results in
 * order, and each test asserts exactly which of them fired. The password is typed twice. A match
 * is sent to the server, which stores its MD5; a mismatch only toasts and asks again; a network
 * failure reports error and shows a dialog.
 */
package com.velnemex.base.tools.dialog.withdraw;

import static com.velnemex.TestSupport.clickInDialog;
import static com.velnemex.TestSupport.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.velnemex.TestSupport;
import com.velnemex.base.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class DialogPasswordHelperTest {

    private AppCompatActivity activity;
    /**
     * Callback names in the order they fired; it must hold only the expected ones.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login(TestSupport.PHONE_UNVERIFIED);
        activity = TestSupport.host();
        DialogPasswordHelper.toSetWithdrawPassword(activity, "请先设置提现密码", new DialogPasswordSettingIface() {
            @Override
            public void onCancel() {
                results.add("cancel");
            }

            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onError() {
                results.add("error");
            }
        });
        // Moves past the prompt to the password-entry dialog that type() writes into.
        clickInDialog("去设置");
    }

    private void type(String password) {
        EditText edit = ShadowDialog.getLatestDialog().findViewById(R.id.wannoo_dialog_password_edit);
        // Setting the text is enough for the dialog to take the entry; no button is pressed.
        edit.setText(password);
    }

    private String serverPayPwd() {
        // "" means no password is stored yet.
        return AppServer.userByPhone(TestSupport.PHONE_UNVERIFIED).get("pay_pwd").getAsString();
    }

    @Test
    public void passwordTypedTwiceIsStoredHashed() {
        type("654321");
        type("654321");
        TestSupport.awaitHttp();

        assertEquals(Arrays.asList("success"), results);
        assertEquals("恭喜!提现密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(AppServer.md5("654321"), serverPayPwd());
    }

    @Test
    public void mismatchAsksAgainAndCancelReportsCancel() {
        type("111111");
        type("222222");
        TestSupport.awaitHttp();

        assertEquals("两次输入的密码不一致，请重新设置", ShadowToast.getTextOfLatestToast());
        // A mismatch sends nothing to the server and fires no callback until the user cancels.
        assertEquals("", serverPayPwd());
        assertEquals(0, results.size());

        clickInDialog("取消");
        assertEquals(Arrays.asList("cancel"), results);
    }

    @Test
    public void failedRequestShowsErrorAndReportsError() {
        // 没有服务在听的端口：网络失败
        TestSupport.serverDown(() -> {
            type("654321");
            type("654321");
            TestSupport.awaitHttp();
        });

        assertEquals(Arrays.asList("error"), results);
        assertNotNull(dialogWith("网络连接失败[-1]"));
    }
}
