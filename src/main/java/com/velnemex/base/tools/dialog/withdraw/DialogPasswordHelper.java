/*
 * Asks the user whether to set a withdrawal password now. On confirmation it opens a
 * DialogPassword and posts the entered value, after it passes through ToolsEncrypt, to the server.
 * The outcome is reported through an optional DialogPasswordSettingIface. Declining in the first
 * dialog and cancelling the password dialog both end in onCancel. A finished request ends in
 * onSuccess or onError, and every listener call is guarded against a null listener.
 */
package com.velnemex.base.tools.dialog.withdraw;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.encrypt.ToolsEncrypt;

public class DialogPasswordHelper {

    /**
     * 前往设置提现密码
     *
     * @param context
     */
    public static void toSetWithdrawPassword(final Context context,
                                             String message,
                                             final DialogPasswordSettingIface li) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // With cancel disabled, back press and outside taps cannot close the prompt, so the user
        // must pick one of the two buttons.
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (li != null) li.onCancel();
            }
        });
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogPassword dialogPassword = new DialogPassword(context, 1);
                dialogPassword.setOnPasswordListener(new DialogPassword.PasswordBack() {
                    @Override
                    public void passwordSuccess(String password) {
                        ToolsHttpMap params = new ToolsHttpMap();
                        // Only the output of ToolsEncrypt.getPassword goes into the request under
                        // "pay_pwd"; the raw input is never put in params.
                        params.put("pay_pwd", ToolsEncrypt.getPassword(password));

                        //修改提现密码后是否需要刷新用户信息
                        ToolsHttp.post(context, "https://oem.example/Api/public/set_pay_pwd", params, new HttpCallbackNull() {
                            @Override
                            public void onSuccess(int code, String msg, String data) {
                                ToolsToast.showToast("恭喜!提现密码设置成功");
                                if (li != null) li.onSuccess();
                            }

                            @Override
                            public void onError(int code, String msg, Throwable error) {
                                // Calling super first keeps HttpCallbackNull's default error
                                // handling before the listener is told.
                                super.onError(code, msg, error);
                                if (li != null) li.onError();
                            }
                        });
                    }
                });
                // Cancelling the password entry is reported the same way as the negative button,
                // so callers see a single cancel path.
                dialogPassword.setOnPasswordCancelListener(new DialogPassword.PasswordCancel() {
                    @Override
                    public void passwordCancel() {
                        if (li != null) li.onCancel();
                    }
                });
            }
        });
        builder.show();
    }
}
