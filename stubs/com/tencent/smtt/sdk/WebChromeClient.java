package com.tencent.smtt.sdk;

import android.net.Uri;

/**
 * Stand-in for the X5 web SDK's com.tencent.smtt.sdk.WebChromeClient (the SDK is not served).
 * WebView (this package) turns android's file chooser request into openFileChooser.
 */
public class WebChromeClient {

    /** A page's file input asks for a file; the default answers "none chosen". */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        uploadMsg.onReceiveValue(null);
    }
}
