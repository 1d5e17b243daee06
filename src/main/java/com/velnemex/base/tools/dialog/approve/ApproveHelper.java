/*
 * Picks the next identity-verification screen from an InfoUserAuth status object and launches it
 * for a result, from either a Fragment or an Activity. Both toApprove overloads share
 * getApproveIntent, which checks the status flags in a fixed order and either returns an explicit
 * intent or shows a dialog or toast and returns null. The request code 302 used at launch is the
 * same literal that isApproveBack compares against. isApproveSuccess relies on that match,
 * together with SkipResult, when the caller later handles the activity result.
 */
package com.velnemex.base.tools.dialog.approve;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velnemex.base.info.InfoUserAuth;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.skip.SkipResult;

public class ApproveHelper {

    /**
     * 去认证
     *
     * @param fragment
     * @param auth 认证状态封装类
     */
    public static void toApprove(Fragment fragment, InfoUserAuth auth) {
        // Any exception while building or starting the intent, such as no activity matching the
        // class name, becomes a toast instead of propagating.
        try {
            Intent intent = getApproveIntent(fragment.getContext(), auth);
            // A null intent means getApproveIntent has already told the user why, so there is
            // nothing to launch.
            if (intent == null) return;
            // 302 must equal the value checked in isApproveBack, or isApproveSuccess will never
            // recognise this result.
            fragment.startActivityForResult(intent, 302);
        } catch (Exception e) {
            ToolsToast.showToast("跳转认证界面出错啦!");
        }
    }

    /**
     * 去认证
     *
     * @param activity
     * @param auth 认证状态封装类
     */
    public static void toApprove(Activity activity, InfoUserAuth auth) {
        try {
            Intent intent = getApproveIntent(activity, auth);
            if (intent == null) return;
            activity.startActivityForResult(intent, 302);
        } catch (Exception e) {
            ToolsToast.showToast("跳转认证界面出错啦!");
        }
    }

    /**
     * The checks run in order and the first match wins. For example, overall flag false, cert true
     * and face false skips the account screen and returns the face intent.
     */
    private static Intent getApproveIntent(Context context, InfoUserAuth auth) {
        if (auth == null) {
            ToolsDialog.showHintDialog(context, "认证信息出错！请重新登录");
            return null;
        }

        //已完成认证,以下流程就不再向下执行了
        if (auth.isAuthStatus()) {
            ToolsDialog.showHintDialog(context, "您已完成认证!");
            return null;
        }

        //判断帐号信息是否完成,完成进入下一流程,不完成进入填写帐号信息界面
        if (!auth.isAuthStatusCert()) {
            return getApproveAccountIntent();
        }

        //判断人脸信息是否完成,完成进入下一流程,不完成进入相机扫描识别界面
        if (!auth.isAuthStatusFace()) {
            return getApproveFaceIntent();
        }

        //其余状态视为服务端状态出错
        if (!auth.isAuthStatusImage()) {
            ToolsToast.showToast("服务端给的状态出错啦");
        }

        ToolsToast.showToast("服务端给的状态出错啦！");
        return null;
    }

    /**
     * 是否认证成功返回
     *
     * @param requestCode
     * @param resultCode
     * @return
     */
    public static boolean isApproveSuccess(int requestCode, int resultCode) {
        // Both conditions must hold: the request code is the one toApprove used, and SkipResult
        // accepts the result code.
        return ApproveHelper.isApproveBack(requestCode) && SkipResult.isSuccess(resultCode);
    }

    /**
     * 开启认证第一步页面
     *
     * @return
     */
    private static Intent getApproveAccountIntent() {
        Intent intent = new Intent();
        //账户信息界面APProveFirstActivity
        intent.setClassName(Tools.getApplicationId(), "com.velnemex.approve.ApproveFirstActivity");
        return intent;
    }

    /**
     * 开启认证第三步页面
     *
     * @return
     */
    private static Intent getApproveFaceIntent() {
        Intent intent = new Intent();
        //人脸识别界面:APProveThirdActivity
        intent.setClassName(Tools.getApplicationId(), "com.velnemex.approve.ApproveThirdActivity");
        return intent;
    }

    /**
     * 开启证件认证页面
     *
     * @return
     */
    private static Intent getApprovePictureIntent() {
        Intent intent = new Intent();
        //证件认证界面
        intent.setClassName(Tools.getApplicationId(), "com.velnemex.mine.activity.MineApproveActivity");
        return intent;
    }

    /**
     * Compares against the same 302 literal passed to startActivityForResult in both toApprove
     * overloads.
     */
    public static boolean isApproveBack(int requestCode) {
        return requestCode == 302;
    }
}
