package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent). The real SDK is served
 * (com.umeng.sdk:analytics 7.5.3 with com.umeng.sdk:common 1.5.x), but under Robolectric
 * com.umeng.commonsdk.UMConfigure fails the JVM's verifier (java.lang.VerifyError "Expecting a
 * stackmap frame", reached from MobclickAgent.onPageStart), so this stand-in stays.
 * Only the calls ToolsUmeng makes; each just logs, nothing is sent anywhere.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String pageName) {
        Log.d(TAG, "onPageStart " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.d(TAG, "onPageEnd " + pageName);
    }
}
