/*
 * Asks for a six-digit withdrawal password in a dialog that shows itself from the constructor. A
 * text watcher calls inputFinish as soon as the field reaches six characters. In set mode (type
 * 1), the first entry is held and the field cleared for a confirmation entry, and a mismatch
 * resets to the first step. Only a completed entry dismisses the dialog and calls PasswordBack;
 * the cancel button and back press go through dialog.cancel so PasswordCancel runs. Listeners can
 * be set after construction because they are read only when input or cancel happens.
 */
package com.velnemex.base.tools.dialog.withdraw;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnemex.base.R;
import com.velnemex.base.tools.ToolsToast;

/**
 * 6 位数字的提现密码输入框（构造时即显示）。
 * type 为 1 时是设置密码：输入两次，一致后回调；其它为输入一次。
 */
public class DialogPassword {
    private static final int LENGTH = 6;

    public interface PasswordBack {
        void passwordSuccess(String password);
    }

    public interface PasswordCancel {
        void passwordCancel();
    }

    private final int type;
    private final AlertDialog dialog;
    private final TextView mTitle;
    private final EditText mEdit;
    // 设置密码时第一次输入的密码
    private String firstPassword;
    private PasswordBack passwordBack;
    private PasswordCancel passwordCancel;

    public DialogPassword(Context context, int type) {
        this.type = type;
        View view = LayoutInflater.from(context).inflate(R.layout.wannoo_dialog_password, null);
        mTitle = (TextView) view.findViewById(R.id.wannoo_dialog_password_title);
        mEdit = (EditText) view.findViewById(R.id.wannoo_dialog_password_edit);
        mTitle.setText(1 == type ? "设置6位数字提现密码" : "请输入提现密码");
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires at exactly six characters, so each entry triggers inputFinish once;
                // clearing the field in inputFinish brings the length back to 0 without firing it
                // again.
                if (s.length() == LENGTH) {
                    inputFinish(s.toString());
                }
            }
        });

        dialog = new AlertDialog.Builder(context).setView(view).create();
        // Touching outside does not close the dialog, so the cancel button and back press are the
        // only ways out short of finishing input.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (passwordCancel != null) passwordCancel.passwordCancel();
            }
        });
        view.findViewById(R.id.wannoo_dialog_password_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel rather than dismiss so that the OnCancelListener above fires and the
                // caller hears about it.
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private void inputFinish(String password) {
        // Set mode with no held entry: typing 123456 stores it, changes the title and clears the
        // field for a second entry.
        if (1 == type && firstPassword == null) {
            // 第一次输入，再输入一次确认
            firstPassword = password;
            mTitle.setText("请再次输入提现密码");
            mEdit.setText("");
            return;
        }
        // Reached in set mode only with firstPassword already held; typing 123457 after 123456
        // drops the held entry and restarts from the first prompt.
        if (1 == type && !firstPassword.equals(password)) {
            firstPassword = null;
            ToolsToast.showToast("两次输入的密码不一致，请重新设置");
            mTitle.setText("设置6位数字提现密码");
            mEdit.setText("");
            return;
        }
        // Entry mode, or a matching second entry in set mode, ends here with the typed password.
        dialog.dismiss();
        if (passwordBack != null) passwordBack.passwordSuccess(password);
    }

    public void setOnPasswordListener(PasswordBack passwordBack) {
        this.passwordBack = passwordBack;
    }

    public void setOnPasswordCancelListener(PasswordCancel passwordCancel) {
        this.passwordCancel = passwordCancel;
    }
}
