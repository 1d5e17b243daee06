/*
 * Static helpers that open WannooLoginActivity with request code 300, read its success code 5231,
 * and show a dialog offering to open it. A caller starts login with toLogin from a context or a
 * fragment, then in onActivityResult uses isLoginSuccess(requestCode, resultCode) to match both
 * codes.
 */
package com.velnemex.base.user.login;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.velnemex.base.tools.skip.ToolsSkip;

public class WannooLoginHelper {
    // 判断返回码相等（5231 为登录成功返回码）
    public static boolean isLoginSuccess(int resultCode) {
        return resultCode == 5231;
    }

    //==============================================================================================
    // 判断返回值符合登录操作（请求码一致，并且返回码为登录成功）
    public static boolean isLoginSuccess(int requestCode, int resultCode) {
        // For example, (300, 5231) gives true, while (123, 5231) or (300, 0) gives false.
        return isLoginBack(requestCode) && isLoginSuccess(resultCode);
    }

    //==============================================================================================
    // 直接登录某页面（300 为登录请求码）
    public static void toLogin(Context context) {
        // This overload hands the context to ToolsSkip. The fragment overload below starts the
        // screen from the fragment instead.
        ToolsSkip.toActivityForResult(context, WannooLoginActivity.class,
                300);
    }

    public static void toLogin(Fragment fragment) {
        ToolsSkip.toActivityForResult(fragment, WannooLoginActivity.class,
                300);
    }

    //==============================================================================================
    // 返回判断部分
    public static boolean isLoginBack(int requestCode) {
        return requestCode == 300;
    }

    //==============================================================================================
    // 回调提示登录
    public static AlertDialog showMustLoginDialog(Context context) {
        return showMustLoginDialog(context, null);
    }

    /**
     * cancelListener may be null, in which case the negative button only closes the dialog.
     */
    public static AlertDialog showMustLoginDialog(final Context context,
                                                  DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("该功能需要登录后才能使用！");
        builder.setNegativeButton("取消", cancelListener);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WannooLoginHelper.toLogin(context);
            }
        });
        return builder.show();
    }

    public static AlertDialog showMustLoginDialog(final Fragment fragment) {
        // Same dialog as the context version but with no cancel callback; confirming opens login
        // through the fragment overload, so the fragment's onActivityResult can check request code
        // 300.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setMessage("该功能需要登录后才能使用！");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WannooLoginHelper.toLogin(fragment);
            }
        });
        return builder.show();
    }

}
