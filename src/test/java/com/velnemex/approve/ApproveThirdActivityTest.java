/*
 * Tests the face-recognition step. Tapping the button first asks for the camera permission; a
 * refusal shows a hint, and a grant opens the liveness screen. A liveness result without success
 * keeps the screen open with a failure dialog. Result code 523 marks the user verified both
 * locally and in AppServer. setUp logs in the unverified user and keeps that user's server record
 * for the asserts.
 */
package com.velnemex.approve;

import static com.velnemex.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.gson.JsonObject;
import com.oliveapp.liveness.sample.liveness.SampleLivenessActivity;
import com.velnemex.TestSupport;
import com.velnemex.base.tools.save.ToolsUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.AppServer;

/**
 * 实名认证第三步（人脸识别）。
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveThirdActivityTest {

    /**
     * The server record of the logged-in user; livenessSuccessMarksTheUserVerified edits it before
     * starting the screen.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login(TestSupport.PHONE_UNVERIFIED);
        user = AppServer.userByPhone(TestSupport.PHONE_UNVERIFIED);
    }

    private ApproveThirdActivity start() {
        return TestSupport.start(ApproveThirdActivity.class, intent(ApproveThirdActivity.class));
    }

    @Test
    public void cameraPermissionThenFailedLivenessShowsItsHint() {
        ApproveThirdActivity third = start();
        click(third, R.id.wannoo_approve_third_btn);
        // 只有系统的授权请求，还没有打开人脸识别
        assertEquals(123, shadowOf(third).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(third).getNextStartedActivityForResult());
        String[] camera = {Manifest.permission.CAMERA};
        // -1 and 0 are Android's PERMISSION_DENIED and PERMISSION_GRANTED.
        third.onRequestPermissionsResult(123, camera, new int[]{-1});
        assertNotNull(dialogWith("您未授权应用使用设备的摄像头"));

        third.onRequestPermissionsResult(123, camera, new int[]{0});
        // Answering the liveness screen with no success result gives the failure dialog, and the
        // step stays open.
        answer(third, open(third, 299, SampleLivenessActivity.class));
        assertNotNull(dialogWith("活体检测失败"));
        assertFalse(third.isFinishing());
    }

    @Test
    public void livenessSuccessMarksTheUserVerified() {
        // 账户信息已认证（第二步做过）
        user.addProperty("auth_status_cert", true);
        ApproveThirdActivity third = start();
        // Feeding 523 straight in skips the permission and liveness screens; awaitHttp then lets
        // the report request finish before its dialog is confirmed.
        third.onActivityResult(299, 523, null);
        TestSupport.awaitHttp();
        clickInDialog("确定");

        assertTrue(third.isFinishing());
        assertEquals(523, shadowOf(third).getResultCode());
        assertTrue(ToolsUser.getUserAuth().isAuthStatus());
        assertTrue(ToolsUser.getUserAuth().isAuthStatusFace());
        assertTrue(user.get("auth_status").getAsBoolean());
    }
}
