package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 web SDK's com.tencent.smtt.sdk.WebViewClient (the SDK is not served).
 * WebView (this package) forwards android.webkit.WebViewClient's calls here.
 */
public class WebViewClient {

    /** @return true when the app handled the url itself (the page does not load it) */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
