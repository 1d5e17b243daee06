/*
 * Checks when the approval dialog appears and where ApproveHelper sends a user.
 * DialogApprove.Builder.show returns true and shows a dialog for an unverified user, and returns
 * false with no dialog for a verified one. toApprove picks a screen from the InfoUserAuth flags:
 * cert alone leads to step three, all flags set gives a done dialog, and null gives an error
 * dialog. Screens start under request code 302.
 */
package com.velnemex.base.tools.dialog.approve;

import static com.velnemex.TestSupport.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;

import com.velnemex.TestSupport;
import com.velnemex.base.R;
import com.velnemex.base.info.InfoUserAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ApproveHelperTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * Returns null when nothing was started. Otherwise it checks code 302 and that
     * isApproveSuccess accepts 523 for it, then returns the started class name.
     */
    private String nextApproveScreen() {
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        if (next == null) return null;
        assertEquals(302, next.requestCode);
        assertTrue(ApproveHelper.isApproveSuccess(next.requestCode, 523));
        return next.intent.getComponent().getClassName();
    }

    @Test
    public void unverifiedUserIsOfferedTheFirstStep() {
        TestSupport.login(TestSupport.PHONE_UNVERIFIED);
        activity = TestSupport.host();
        assertTrue(new DialogApprove.Builder(activity).show());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first button goes to approval and dismisses the dialog.
        dialog.findViewById(R.id.wannoo_dialog_approve_btn1).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("com.velnemex.approve.ApproveFirstActivity", nextApproveScreen());
    }

    @Test
    public void verifiedUserIsNotAsked() {
        TestSupport.login();
        activity = TestSupport.host();
        assertFalse(new DialogApprove.Builder(activity).show());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachStateGoesToItsStepOrSaysDone() {
        // No login is needed here: the auth state is passed in directly.
        activity = TestSupport.host();
        InfoUserAuth auth = new InfoUserAuth();
        auth.setAuthStatusCert(true);
        ApproveHelper.toApprove(activity, auth);
        assertEquals("com.velnemex.approve.ApproveThirdActivity", nextApproveScreen());

        auth.setAuthStatusFace(true);
        // Face and overall status set, so nothing starts and only the done dialog shows.
        auth.setAuthStatus(true);
        ApproveHelper.toApprove(activity, auth);
        assertNull(nextApproveScreen());
        assertNotNull(dialogWith("您已完成认证!"));

        // The cast picks the InfoUserAuth overload of toApprove.
        ApproveHelper.toApprove(activity, (InfoUserAuth) null);
        assertNull(nextApproveScreen());
        assertNotNull(dialogWith("认证信息出错！请重新登录"));
    }
}
