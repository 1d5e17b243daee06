/*
 * Callback base whose data type is JSONObject, passed to the HttpCallback constructor as
 * JSONObject.class.
 */
package com.velnemex.base.http.callback;

import org.json.JSONObject;

/**
 * data 以 JSONObject 给出的回调
 */
public abstract class HttpCallbackJsonObject extends HttpCallback<JSONObject> {

    public HttpCallbackJsonObject() {
        super(JSONObject.class);
    }
}
