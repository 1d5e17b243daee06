/*
 * Sets up a com.tencent.smtt WebView with JavaScript, DOM storage and wide viewport. It forwards
 * link loading, page finish and file chooser events to a single WebViewWannooAbstract.
 */
package com.velnemex.base.user.web;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 网页控件：事件交给 WebViewWannooAbstract
 */
public class WebViewWannoo extends WebView {

    public WebViewWannoo(Context context) {
        this(context, null);
    }

    public WebViewWannoo(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * Each call installs new clients, so only the last listener gets events; set it before loading
     * a page so early events reach it.
     */
    public void setOnWebListener(final WebViewWannooAbstract listener) {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Passes this view rather than the callback's WebView, so the listener receives
                // the WebViewWannoo type.
                return listener.shouldOverrideUrlLoading(WebViewWannoo.this, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageFinished(WebViewWannoo.this);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                listener.openFileChooser(uploadMsg, acceptType, capture);
            }
        });
    }

    /**
     * 页面还没有标题时为 ""
     */
    @Override
    public String getTitle() {
        String title = super.getTitle();
        // Turns a null title into "" so callers need no null check.
        return title == null ? "" : title;
    }
}
