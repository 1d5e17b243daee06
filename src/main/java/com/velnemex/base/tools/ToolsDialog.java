/*
 * Builds and shows AlertDialogs. The hint and confirm variants differ only in two switches passed
 * to show: whether the back key and outside taps can dismiss the dialog, and whether a "取消" button
 * is added. The save prompt builds its own dialog, and every method returns a dialog that is
 * already showing.
 */
package com.velnemex.base.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 对话框
 */
public class ToolsDialog {

    /**
     * 提示框（只有 "确定"，不可取消）
     */
    public static AlertDialog showHintDialog(Context context, String msg) {
        return showHintDialog(context, msg, null);
    }

    /**
     * A null listener still gives a "确定" button, which then only closes the dialog.
     */
    public static AlertDialog showHintDialog(Context context, String msg,
                                             DialogInterface.OnClickListener listener) {
        return show(context, msg, false, listener, false);
    }

    /**
     * 提示框（可点返回键、外部取消）
     */
    public static AlertDialog showHintDialogCancelableTrue(Context context, String msg,
                                                           DialogInterface.OnClickListener listener) {
        return show(context, msg, true, listener, false);
    }

    /**
     * 确认框（"取消" / "确定"，不可取消）
     */
    public static AlertDialog showSureDialog(Context context, String msg,
                                             DialogInterface.OnClickListener listener) {
        return show(context, msg, false, listener, true);
    }

    /**
     * 确认框（"取消" / "确定"，可点返回键、外部取消）
     */
    public static AlertDialog showSureDialogCancelableTrue(Context context, String msg,
                                                           DialogInterface.OnClickListener listener) {
        return show(context, msg, true, listener, true);
    }

    /**
     * 退出填写界面前询问是否保存已填写的资料，listener 为 "保存" 的操作
     */
    public static AlertDialog showHintSaveDialog(Context context,
                                                 DialogInterface.OnClickListener listener) {
        // Keeps the builder's default of being cancelable, unlike the other methods; "取消" only
        // closes the dialog, and listener runs only on "保存".
        return new AlertDialog.Builder(context)
                .setMessage("是否保存已填写的资料？")
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", listener)
                .show();
    }

    private static AlertDialog show(Context context, String msg, boolean cancelable,
                                    DialogInterface.OnClickListener listener, boolean isSure) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // With false, the back key and outside taps are ignored, so the user must press a button.
        builder.setCancelable(cancelable);
        builder.setMessage(msg);
        // isSure adds a "取消" button with no listener, which simply closes the dialog.
        if (isSure) {
            builder.setNegativeButton("取消", null);
        }
        builder.setPositiveButton("确定", listener);
        return builder.show();
    }
}
