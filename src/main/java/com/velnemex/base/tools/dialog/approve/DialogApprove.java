/*
 * Shows a non-cancelable prompt asking the user to finish verification, but only when the auth
 * state stored by ToolsUser says verification is not done. The Builder collects an optional
 * listener for the decline button. show() reads the auth state, inflates the layout and wires two
 * buttons. Decline dismisses the dialog and then runs the listener; confirm dismisses it and hands
 * the same auth object to ApproveHelper.toApprove.
 */
package com.velnemex.base.tools.dialog.approve;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.velnemex.base.R;
import com.velnemex.base.info.InfoUserAuth;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.save.ToolsUser;

/**
 * 未完成认证时提示去认证
 */
public class DialogApprove {

    public static class Builder {
        private final Context context;
        private View.OnClickListener btn0Listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * "暂不认证" 按钮的操作（对话框关闭后执行）
         */
        public Builder setBtn0ClickListener(View.OnClickListener listener) {
            btn0Listener = listener;
            return this;
        }

        /**
         * 用户未完成认证时显示提示框
         *
         * @return 是否显示了（true 表示未完成认证）
         */
        public boolean show() {
            final InfoUserAuth auth = ToolsUser.getUserAuth();
            // Verified users get no dialog and a false result, so callers can use the return value
            // to decide whether to go on.
            if (auth.isAuthStatus()) return false;

            View view = LayoutInflater.from(context).inflate(R.layout.wannoo_dialog_approve, null);
            // Because the dialog is not cancelable, back press does nothing and the user must pick
            // one of the two buttons.
            final AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(view)
                    .setCancelable(false)
                    .create();
            view.findViewById(R.id.wannoo_dialog_approve_btn0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (btn0Listener != null) btn0Listener.onClick(v);
                }
            });
            view.findViewById(R.id.wannoo_dialog_approve_btn1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // ApproveHelper needs an Activity to start from; with any other Context, such
                    // as the application, only a toast is shown.
                    if (context instanceof Activity) {
                        ApproveHelper.toApprove((Activity) context, auth);
                    } else {
                        ToolsToast.showToast("请先完成认证");
                    }
                }
            });
            dialog.show();
            return true;
        }
    }
}
