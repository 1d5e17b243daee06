/*
 * Runs the third step of real-name verification, a liveness face check. The button first checks
 * the camera permission and asks for it if needed; once it is granted, onRequestPermissionsResult
 * continues the flow and the liveness screen opens. A successful result is reported to the server.
 * After the user confirms the success dialog, the stored auth info is marked with both the face
 * and the overall status set, result 523 goes to the caller and the screen closes. A failed result
 * shows the hint text the liveness screen returned, if any.
 */
package com.velnemex.approve;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.oliveapp.liveness.sample.liveness.SampleLivenessActivity;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.info.InfoUserAuth;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsPermissionManagement;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.umeng.ToolsUmeng;

/**
 * 实名认证-第三步
 */

public class ApproveThirdActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        ToolsUmeng.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToolsUmeng.onPause(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_approve_third);
        initView();
    }

    private void initView() {
        setTitleText("人脸识别");

        findViewById(R.id.wannoo_approve_third_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When permission is missing the system prompt is shown instead, and toFace is
                // called later from onRequestPermissionsResult.
                if (!isGetPermission()) return;
                toFace();
            }
        });
    }

    /**
     * Same check as in the second step: true before API level M or when the camera is granted,
     * otherwise it requests with code 123 and returns false.
     */
    private boolean isGetPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteCamPermission = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.CAMERA);
            if (hasWriteCamPermission != PackageManager.PERMISSION_GRANTED) {
                ToolsToast.showToast("使用摄像头，需要授权应用使用设备的摄像头，请点击允许");
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        123);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (123 == requestCode) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toFace();
            } else {
                ToolsDialog.showSureDialogCancelableTrue(context, "您未授权应用使用设备的摄像头，无法正常使用进行资料认证。\n是否跳转应用权限设置界面进行修改？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ToolsPermissionManagement.toSetting(context);
                            }
                        });
            }
        }
    }

    private void toFace() {
        Intent intent = new Intent(context, SampleLivenessActivity.class);
        // Request code 299 is not checked on return; any result reaching onActivityResult is
        // treated as the liveness outcome.
        startActivityForResult(intent, 299);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code decides success; the request sends a fixed face status of 1.
        if (SkipResult.isSuccess(resultCode)) {
            ToolsHttpMap map = new ToolsHttpMap();
            map.put("face_status", "1");//人脸识别状态 1:成功
            ToolsHttp.post(context, "https://service.example/Api/user/cert_face", map, new HttpCallbackNull() {
                @Override
                public void onSuccess(int code, String message, String data) {
                    ToolsDialog.showHintDialog(context, "恭喜！人脸识别认证成功。", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            InfoUserAuth infoAuth = ToolsUser.getUserAuth();
                            infoAuth.setAuthStatusFace(true);
                            // Both the face flag and the overall status are set before saving, so
                            // later reads of the stored auth see the whole process as done.
                            infoAuth.setAuthStatus(true);
                            ToolsUser.saveUserAuth(infoAuth);
                            setResult(523);
                            finish();
                        }
                    });
                }
            });
        } else {
            // A failure without data shows nothing; otherwise the text under wannooData is shown
            // as it is.
            if (data != null) {
                String hint = data.getStringExtra("wannooData");
                ToolsDialog.showHintDialog(context, hint);
            }
        }

    }

}
