/*
 * Callback contract for a request whose reply is wrapped in InfoBase. It has start and finish
 * hooks, a success hook with the decoded data, separate hooks for each special reply code, and
 * hooks to show and hide a progress dialog.
 */
package com.velnemex.base.http.callback;

import com.lzy.okgo.request.base.Request;
import com.velnemex.base.info.InfoBase;

/**
 * 接口回调
 */
@SuppressWarnings("rawtypes")
public interface CallbackListener<T> {

    void onStart(Request<InfoBase<T>, ? extends Request> request);

    void onSuccess(int code, String msg, T data);

    void onError(int code, String msg, Throwable t);

    void onErrorNeedFinish();

    void onErrorNeedLogin(int code, String msg);

    void onErrorNeedApprove(int code, String msg);

    void onErrorNeedRefresh(int code, String msg);

    void onErrorNeedWithdrawPassword(int code, String msg);

    void onDialogShow();

    void onDialogDismiss();

    void onFinish();
}
