/*
 * Unlike the X5 WebView, which does not extend android.webkit.WebView, this stub is the system
 * view.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

/**
 * Stand-in for the X5 web SDK's com.tencent.smtt.sdk.WebView (the SDK is not served): the
 * system android.webkit.WebView, with X5's client types adapted onto the system ones.
 */
public class WebView extends android.webkit.WebView {

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebViewClient(final WebViewClient client) {
        // Only these two reach the client; the SDK forwards others too, such as onPageStarted.
        super.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        super.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public boolean onShowFileChooser(android.webkit.WebView webView,
                                             final android.webkit.ValueCallback<Uri[]> callback,
                                             FileChooserParams params) {
                String[] types = params == null ? null : params.getAcceptTypes();
                String accept = types == null || types.length == 0 ? "" : types[0];
                client.openFileChooser(new ValueCallback<Uri>() {
                    @Override
                    public void onReceiveValue(Uri value) {
                        callback.onReceiveValue(value == null ? null : new Uri[]{value});
                    }
                }, accept, params != null && params.isCaptureEnabled() ? "camera" : "");
                return true;
            }
        });
    }
}
