/*
 * Each test posts one withdraw through ToolsHttp and waits. The server's answer depends on who is
 * logged in and whether the session still holds: a reset session asks for login, the default user
 * is asked to confirm, and the unverified user has no withdraw password and then no approval.
 * successes collects data only from onSuccess, so its size shows whether the request finally got
 * through.
 */
package com.velnemex.base.http;

import static com.velnemex.TestSupport.clickInDialog;
import static com.velnemex.TestSupport.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.velnemex.TestSupport;
import com.velnemex.base.R;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.user.login.WannooLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.server.AppServer;

/**
 * HttpCallback's branches for the server's need-login, need-approve, need-refresh and
 * need-withdraw-password answers, on the withdraw request (checks in that order: login,
 * withdraw password, approval, confirm).
 */
@RunWith(RobolectricTestRunner.class)
public class HttpCallbackBranchesTest {

    /**
     * Withdraw endpoint that AppServer answers.
     */
    private static final String WITHDRAW = "http://api.example/Api/income/withdraw";

    /**
     * Must be set before withdraw, which hosts the request and its dialogs on it.
     */
    private AppCompatActivity activity;
    /**
     * Grows only when onSuccess runs; dialogs and retries add nothing.
     */
    private final List<String> successes = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private void withdraw() {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("money", "100");
        ToolsHttp.post(activity, WITHDRAW, map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                successes.add(data);
            }
        });
        TestSupport.awaitHttp();
    }

    @Test
    public void needLoginLogsOutAndLeadsToLogin() {
        TestSupport.login();
        activity = TestSupport.host();
        // 服务端会话失效，保存的 token 已无用
        AppServer.reset();
        withdraw();

        // The app is already logged out before the dialog is answered; confirming opens login
        // under request code 300.
        assertFalse(Tools.isLogin());
        clickInDialog("确定");
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WannooLoginActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(300, next.requestCode);
        assertEquals(0, successes.size());
    }

    @Test
    public void needRefreshResendsWithConfirmOnlyWhenConfirmed() {
        TestSupport.login();
        activity = TestSupport.host();
        withdraw();
        // Cancelling the confirm prompt drops the request; confirming resends it and it succeeds
        // once.
        clickInDialog("取消");
        assertEquals(0, successes.size());

        withdraw();
        clickInDialog("确定");
        assertEquals(1, successes.size());
    }

    @Test
    public void needWithdrawPasswordSetsItThenNeedApproveOffersApproval() {
        TestSupport.login(TestSupport.PHONE_UNVERIFIED);
        activity = TestSupport.host();
        withdraw();

        clickInDialog("去设置");
        EditText edit = ShadowDialog.getLatestDialog().findViewById(R.id.wannoo_dialog_password_edit);
        edit.setText("654321");
        // The password is entered twice, the second time as the confirmation; no button is
        // pressed.
        edit.setText("654321");
        TestSupport.awaitHttp();
        // The server keeps the MD5 of the typed password.
        assertEquals(AppServer.md5("654321"),
                AppServer.userByPhone(TestSupport.PHONE_UNVERIFIED).get("pay_pwd").getAsString());

        // 设置后同一请求再次发出，这次服务端要求先认证
        Dialog approve = ShadowDialog.getLatestDialog();
        assertNotNull(approve.findViewById(R.id.wannoo_dialog_approve_btn1));
        approve.findViewById(R.id.wannoo_dialog_approve_btn1).performClick();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.velnemex.approve.ApproveFirstActivity", next.intent.getComponent().getClassName());
        assertEquals(302, next.requestCode);
        assertEquals(0, successes.size());
        assertNull(dialogWith("网络连接失败"));
    }
}
