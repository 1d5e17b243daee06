/*
 * Logs messages at error level under one fixed tag; String.valueOf turns a null message into the
 * text "null".
 */
package com.velnemex.base.tools;

import android.util.Log;

/**
 * 日志
 */
public class L {
    private static final String TAG = "wannoo";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
