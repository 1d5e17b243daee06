package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 web SDK's com.tencent.smtt.sdk.ValueCallback (the SDK is not served):
 * the same one-method callback as android.webkit.ValueCallback.
 */
public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
