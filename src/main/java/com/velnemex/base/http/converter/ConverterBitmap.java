/*
 * Adapts an OkGo request to HttpCallbackBitmap: the response body is decoded into a Bitmap, and
 * the result or the failure goes to the wrapped callback.
 */
package com.velnemex.base.http.converter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.velnemex.base.http.callback.HttpCallbackBitmap;

/**
 * 把返回内容解码为图片
 */
public class ConverterBitmap extends AbsCallback<Bitmap> {

    private final HttpCallbackBitmap callback;

    public ConverterBitmap(HttpCallbackBitmap callback) {
        this.callback = callback;
    }

    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        // BitmapFactory.decodeStream returns null for bytes it cannot decode, so onSuccess can
        // pass a null bitmap on.
        return BitmapFactory.decodeStream(response.body().byteStream());
    }

    @Override
    public void onSuccess(Response<Bitmap> response) {
        callback.onSuccess(response.body());
    }

    @Override
    public void onError(Response<Bitmap> response) {
        callback.onError(response.getException());
    }
}
