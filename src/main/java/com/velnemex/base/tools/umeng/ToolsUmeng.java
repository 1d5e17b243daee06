/*
 * Forwards activity resume and pause, and named page start and end, to Umeng's MobclickAgent
 * analytics; each method passes its argument on unchanged.
 */
package com.velnemex.base.tools.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计：界面（Activity）时长与页面（Fragment）统计
 */
public class ToolsUmeng {

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }
}
