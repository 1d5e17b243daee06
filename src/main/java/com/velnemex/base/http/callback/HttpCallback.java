/*
 * Implements the CallbackListener hooks: onStart keeps the request object, the dialog hooks show
 * and hide one reusable progress dialog, and the error hooks react to server states. Depending on
 * the state, they show a message, log out and send the user to login, open an approval dialog, ask
 * for a withdrawal password, or finish the activity. The context must be set before the dialog or
 * error hooks run, since they all draw on it. A retry path resends the stored request with
 * confirm=1 after the user agrees, passing this same callback to a new converter. T is the payload
 * type.
 */
package com.velnemex.base.http.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;
import com.velnemex.base.http.converter.ConverterInfoBase;
import com.velnemex.base.info.InfoBase;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.dialog.approve.DialogApprove;
import com.velnemex.base.tools.dialog.withdraw.DialogPasswordHelper;
import com.velnemex.base.tools.dialog.withdraw.DialogPasswordSettingIface;
import com.velnemex.base.user.login.WannooLoginHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Http接口回调基础类
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class HttpCallback<T> implements CallbackListener<T> {

    private Context context; // 当前Activity上下文
    private Type type;
    private ProgressDialog dialog;
    // Starts true, so a callback used without ToolsHttp shows the dialog and reports errors in
    // dialogs rather than toasts.
    private boolean isShowProgressDialog = true;
    private AlertDialog cancelDialog;
    // Captured in onStart for toRefresh; it stays null if onStart never ran, and then a retry does
    // nothing.
    private Request<InfoBase<T>, ? extends Request> request;

    public HttpCallback() {
        Type genType = getClass().getGenericSuperclass();
        // Works only on a subclass that names T, such as an anonymous new HttpCallback<Foo>(){};
        // otherwise getGenericSuperclass is not a ParameterizedType and the cast throws.
        this.type = ((ParameterizedType) genType).getActualTypeArguments()[0];
    }

    public HttpCallback(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public HttpCallback(Type type) {
        this.type = type;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public void onStart(Request<InfoBase<T>, ? extends Request> request) {
        this.request = request;
    }

    @Override
    public void onError(int code, String message, Throwable t) {

        String msg = InfoBase.NETWORK == code ? "网络连接失败" : message;

        // Example: code 500 with message "timeout" yields "timeout[500]", while code 401001 keeps
        // the text bare; a network failure shows the fixed text with its code appended.
        msg += (401001 == code ? "" : "[" + code + "]");

        // The same flag that allows the progress dialog chooses a modal hint dialog; requests
        // without it get a toast instead.
        if (isShowProgressDialog()) {
            ToolsDialog.showHintDialog(getContext(), msg);
        } else {
            ToolsToast.showToast(msg);
        }

    }

    @Override
    public void onErrorNeedFinish() {

        // A non-activity or null context throws inside the try and is only logged.
        try {
            ((Activity) context).finish();
        } catch (Exception e) {
            Log.e("接口处理", "关闭界面失败", e);
        }

    }

    @Override
    public void onErrorNeedLogin(int code, String msg) {

        // Local login state is cleared before the hint appears, so it is gone even if the user
        // never taps the dialog.
        Tools.Logout();

        ToolsDialog.showHintDialog(context, msg, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                WannooLoginHelper.toLogin(getContext());
            }
        });

    }

    @Override
    public void onErrorNeedApprove(int code, String msg) {

        new DialogApprove.Builder(context).show();

    }

    @Override
    public void onErrorNeedRefresh(int code, String msg) {
        // The request is resent only if the user confirms, through toRefresh.
        ToolsDialog.showSureDialog(context, msg, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                toRefresh();
            }
        });
    }

    @Override
    public void onErrorNeedWithdrawPassword(int code, String msg) {
        // Cancelling or failing the password setup closes the activity, and success resends the
        // stored request with confirm=1.
        DialogPasswordHelper.toSetWithdrawPassword(context, msg, new DialogPasswordSettingIface() {

            @Override
            public void onCancel() {
                onErrorNeedFinish();
            }

            @Override
            public void onSuccess() {
                toRefresh();
            }

            @Override
            public void onError() {
                onErrorNeedFinish();
            }
        });
    }

    @Override
    public void onDialogShow() {
        try {
            // Any exception from showing the dialog is swallowed, so a failure here never reaches
            // the caller.
            dialogShow(context);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDialogDismiss() {
        try {
            dialogDismiss();
        } catch (Exception e) {
        }
    }

    /**
     * 请求结束
     */
    @Override
    public void onFinish() {

    }

    public boolean isShowProgressDialog() {
        return isShowProgressDialog;
    }

    public void setShowProgressDialog(boolean showProgressDialog) {
        this.isShowProgressDialog = showProgressDialog;
    }

    /**
     * 显示进度条
     *
     * @param context context
     */
    private void dialogShow(final Context context) {

        if (null == context) {
            return;
        }

        // The flag is read on each show, so it can change between shows of the same callback.
        if (!isShowProgressDialog()) {
            return;
        }

        // Built once per callback and reused afterwards, still bound to the first context it was
        // given.
        if (null == dialog) {

            dialog = new ProgressDialog(context);

            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setMessage("加载中…");

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                int keyPressCount = 0;

                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {

                    // 监听back键
                    if (KeyEvent.KEYCODE_BACK == keyCode) {

                        keyPressCount++;

                        // Every third back press resets the count and opens the confirmation; the
                        // count lives with the listener, so it carries across later shows of this
                        // dialog.
                        if (3 == keyPressCount) {
                            keyPressCount = 0;

                            cancelDialog = ToolsDialog.showSureDialogCancelableTrue(context,
                                    "数据加载中，确定取消本次加载请求？",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface clickedDialog, int which) {
                                            dialog.cancel();
                                            // Confirming cancels the progress dialog and every
                                            // request tagged with this context, not only this
                                            // callback's request.
                                            OkGo.getInstance().cancelTag(context);
                                        }

                                    });

                        }

                    }

                    // Returning false leaves the key unhandled, but because the dialog is not
                    // cancelable, back still does not close it.
                    return false;
                }

            });

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // When the progress dialog is cancelled, any confirmation still on screen is
                    // closed with it.
                    if (null != cancelDialog) {
                        if (cancelDialog.isShowing()) {
                            cancelDialog.cancel();
                        }
                    }
                }
            });

            dialog.show();

        } else {

            if (!dialog.isShowing()) {
                dialog.show();
            }

        }
    }

    private void dialogDismiss() {
        try {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    private void toRefresh() {
        // Without a stored request there is nothing to resend. Adding confirm=1 changes the stored
        // request itself, so the value stays set for any later resend.
        if (null != request) {
            request.params("confirm", "1");

            request.execute(new ConverterInfoBase<T>(this) {

            });
        }
    }

}
