/*
 * Base for web page callbacks with empty defaults. Only link handling does work: route links go to
 * ToolsSkip, and other links load in the page itself.
 */
package com.velnemex.base.user.web;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.velnemex.base.tools.skip.ToolsSkip;

/**
 * 网页事件，按需重写
 */
public abstract class WebViewWannooAbstract {

    public void onPageFinished(WebViewWannoo view) {
    }

    /**
     * 网页选择文件，选好后调用 uploadMsg.onReceiveValue（没有选择时传 null）
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    }

    /**
     * 路径链接交给 ToolsSkip.toActivityByUrl（打开原生界面，或无法对应时打开新的网页界面）
     *
     * @return 是否已处理（true 时网页本身不加载这个链接）
     */
    public boolean shouldOverrideUrlLoading(WebViewWannoo view, String url) {
        if (!WebRoute.isRoute(url)) {
            return false;
        }
        Context context = view.getContext();
        // The Activity overload is used when the view sits in an activity; any other context uses
        // the Context one.
        if (context instanceof Activity) {
            ToolsSkip.toActivityByUrl((Activity) context, url);
        } else {
            ToolsSkip.toActivityByUrl(context, url);
        }
        return true;
    }
}
