/*
 * Sends GET and POST requests through OkGo and hands each response to a ConverterInfoBase or
 * ConverterBitmap that wraps the caller's callback. For get, post and postImage, the callback
 * first receives the calling context and a flag for whether its progress dialog may appear, so
 * both are set before execute starts the request. Every request is tagged with the context. This
 * lets cancel(context), and the callback's own back-key prompt, drop all of a screen's pending
 * requests at once. The shorter overloads only fill in a null parameter map and a true progress
 * flag.
 */
package com.velnemex.base.http;

import android.content.Context;
import android.graphics.Bitmap;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.http.callback.HttpCallbackBitmap;
import com.velnemex.base.http.converter.ConverterBitmap;
import com.velnemex.base.http.converter.ConverterInfoBase;
import com.velnemex.base.info.InfoBase;

import java.io.File;

/**
 * 访问接口
 */
public class ToolsHttp {

    /**
     * GET请求，默认显示进度框
     *
     * @param context  界面
     * @param url      路径
     * @param callback callback
     * @param <T>      数据
     */
    public static <T> void get(Context context, String url, HttpCallback<T> callback) {

        get(context, url, null, callback, true);

    }

    /**
     * GET请求，默认显示进度框
     *
     * @param context  界面
     * @param url      路径
     * @param params   参数
     * @param callback callback
     * @param <T>      数据
     */
    public static <T> void get(Context context, String url, ToolsHttpMap params, HttpCallback<T> callback) {

        get(context, url, params, callback, true);

    }

    /**
     * GET请求
     *
     * @param context          界面
     * @param url              路径
     * @param callback         callback
     * @param isShowProgress true显示加载框，false不显示加载框
     * @param <T>              数据
     */
    public static <T> void get(Context context, String url, HttpCallback<T> callback, boolean isShowProgress) {
        get(context, url, null, callback, isShowProgress);
    }

    /**
     * GET请求
     *
     * @param context          界面
     * @param url              路径
     * @param params           参数
     * @param callback         callback
     * @param isShowProgress true显示加载框，false不显示加载框
     * @param <T>              数据
     */
    public static <T> void get(Context context, String url, ToolsHttpMap params, HttpCallback<T> callback, boolean isShowProgress) {

        // A null map is replaced with a fresh ToolsHttpMap, so params() is never handed null.
        if (null == params) {
            params = new ToolsHttpMap();
        }

        // The callback uses this context for its progress dialog, its hint dialogs and for
        // finishing the activity, so it is set on every call and overwrites any earlier value.
        callback.setContext(context);
        callback.setShowProgressDialog(isShowProgress);

        // The context doubles as the OkGo tag, and both cancel() and the callback's cancel prompt
        // depend on that match.
        OkGo.<InfoBase<T>>get(url)
                .tag(context)
                .params(params)
                .execute(new ConverterInfoBase<T>(callback) {

                });

    }

    /**
     * With no params the POST sends an empty parameter map, and with no flag the progress dialog
     * is allowed.
     */
    public static <T> void post(Context context, String url, HttpCallback<T> callback) {
        post(context, url, null, callback, true);
    }

    public static <T> void post(Context context, String url, HttpCallback<T> callback, boolean isShowProgress) {
        post(context, url, null, callback, isShowProgress);
    }

    public static <T> void post(Context context, String url, ToolsHttpMap params, HttpCallback<T> callback) {
        post(context, url, params, callback, true);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> void post(Context context, String url, ToolsHttpMap params, HttpCallback<T> callback, boolean isShowProgress) {

        if (null == params) {
            params = new ToolsHttpMap();
        }

        callback.setContext(context);
        callback.setShowProgressDialog(isShowProgress);

        OkGo.<InfoBase<T>>post(url)
                .tag(context)
                .params(params)
                .execute(new ConverterInfoBase<T>(callback) {

                });

    }

    /**
     * 取消请求
     *
     * @param context context
     */
    public static void cancel(Context context) {
        // Cancels every OkGo request whose tag is this context, which covers all get, post,
        // getBitmap and postImage calls made with it.
        OkGo.getInstance().cancelTag(context);
    }

    public static void getBitmap(Context context, String url, HttpCallbackBitmap callback) {

        // Bitmap requests add only the appid value, leave the callback's context and progress flag
        // untouched, and are decoded by ConverterBitmap instead of ConverterInfoBase.
        OkGo.<Bitmap>get(url)
                .tag(context)
                .params("appid", ToolsRequest.VALUE.APPID)
                .execute(new ConverterBitmap(callback));

    }

    public static <T> void postImage(Context context, String url, String imagePath, HttpCallback<T> callback) {
        // Common parameters go on the URL as the string from ToolsRequest, while the image travels
        // as a file part; uploads always enable the progress dialog.
        url += ToolsRequest.getBaseString();  //添加参数

        callback.setContext(context);
        callback.setShowProgressDialog(true);

        OkGo.<InfoBase<T>>post(url)
                .tag(context)
                .params("", new File(imagePath))
                .execute(new ConverterInfoBase<T>(callback) {

                });

    }

    public static <T> void postImage(Context context, String url, byte[] imageData, HttpCallback<T> callback) {

        url += ToolsRequest.getBaseString();  //添加参数

        callback.setContext(context);
        callback.setShowProgressDialog(true);

        // upBytes sends the raw bytes as the whole request body, so the parameters appended to the
        // URL are the only parameters sent.
        OkGo.<InfoBase<T>>post(url)
                .tag(context)
                .upBytes(imageData)
                .execute(new ConverterInfoBase<T>(callback) {

                });

    }

}
