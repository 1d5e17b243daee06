/*
 * Adapts an OkGo request to an HttpCallback. It parses the reply's outer object {code, msg, data}
 * into InfoBase, converts data to the type the callback reports, and routes the result by code to
 * one callback method. onStart also shows the dialog, and onFinish hides it before calling the
 * callback's own finish hook.
 */
package com.velnemex.base.http.converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoBase;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * 把返回的统一外层解析为 InfoBase，并按 code 分到 HttpCallback 的各个分支
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ConverterInfoBase<T> extends AbsCallback<InfoBase<T>> {

    private static final Gson GSON = new Gson();

    private final HttpCallback<T> callback;

    public ConverterInfoBase(HttpCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onStart(Request<InfoBase<T>, ? extends Request> request) {
        callback.onStart(request);
        callback.onDialogShow();
    }

    @Override
    public InfoBase<T> convertResponse(okhttp3.Response response) throws Throwable {
        // Reads the whole body as one string; a body that is not a JSON object, or that has no
        // code, makes this method throw.
        JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
        InfoBase<T> info = new InfoBase<>();
        info.setCode(json.get("code").getAsInt());
        // A missing or JSON-null msg becomes an empty string, so this converter never hands
        // callbacks a null msg.
        info.setMsg(json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "");
        JsonElement data = json.get("data");
        if (data != null && !data.isJsonNull()) {
            // Converts data by the callback's type. String keeps a primitive's text, or the raw
            // JSON text for objects and arrays, so {"a":1} stays as that text. JSONObject is
            // rebuilt from the text, and any other type goes through Gson. Missing or null data
            // leaves getData null.
            Type type = callback.getType();
            if (type == String.class) {
                info.setData((T) (data.isJsonPrimitive() ? data.getAsString() : data.toString()));
            } else if (type == JSONObject.class) {
                info.setData((T) new JSONObject(data.toString()));
            } else {
                info.setData((T) GSON.fromJson(data, type));
            }
        }
        return info;
    }

    @Override
    public void onSuccess(Response<InfoBase<T>> response) {
        InfoBase<T> info = response.body();
        int code = info.getCode();
        String msg = info.getMsg();
        switch (code) {
            case InfoBase.SUCCESS:
                callback.onSuccess(code, msg, info.getData());
                break;
            case InfoBase.NEED_LOGIN:
                callback.onErrorNeedLogin(code, msg);
                break;
            case InfoBase.NEED_APPROVE:
                callback.onErrorNeedApprove(code, msg);
                break;
            case InfoBase.NEED_REFRESH:
                callback.onErrorNeedRefresh(code, msg);
                break;
            case InfoBase.NEED_WITHDRAW_PASSWORD:
                callback.onErrorNeedWithdrawPassword(code, msg);
                break;
            case InfoBase.NEED_FINISH:
                // NEED_FINISH reports the error first and only then asks the screen to close.
                callback.onError(code, msg, null);
                callback.onErrorNeedFinish();
                break;
            default:
                callback.onError(code, msg, null);
                break;
        }
    }

    @Override
    public void onError(Response<InfoBase<T>> response) {
        // Failures reported by OkGo arrive here with the client-side NETWORK code (-1) and a fixed
        // message, and the exception is passed along.
        callback.onError(InfoBase.NETWORK, "网络连接失败", response.getException());
    }

    @Override
    public void onFinish() {
        callback.onDialogDismiss();
        callback.onFinish();
    }
}
