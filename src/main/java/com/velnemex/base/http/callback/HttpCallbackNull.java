/*
 * Callback base for replies whose data is taken as a String, passing String.class to HttpCallback.
 */
package com.velnemex.base.http.callback;

/**
 * 不关心返回数据的回调（data 以字符串给出）
 */
public abstract class HttpCallbackNull extends HttpCallback<String> {

    public HttpCallbackNull() {
        super(String.class);
    }
}
