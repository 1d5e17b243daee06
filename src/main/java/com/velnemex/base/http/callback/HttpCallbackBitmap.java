/*
 * Callback that receives either a decoded Bitmap or the error from an image request.
 */
package com.velnemex.base.http.callback;

import android.graphics.Bitmap;

/**
 * 图片请求回调
 */
public interface HttpCallbackBitmap {

    void onSuccess(Bitmap bitmap);

    void onError(Throwable t);
}
