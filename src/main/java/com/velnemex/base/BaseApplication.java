/*
 * Application subclass that saves the application Context in a static field during onCreate. It
 * also holds process-wide values: the app id chosen by the build flavor, the currency symbol and
 * an unread message count.
 */
package com.velnemex.base;

import android.app.Application;
import android.content.Context;

import com.velnemex.base.app.AppIdentify;
import com.velnemex.base.user.push.PushHelper;
import com.velnemex.funny.BuildConfig;

/**
 * Application：全局 Context、AppId、未读消息数
 */
public class BaseApplication extends Application {

    // AppId（由打包渠道 FLAVOR 决定）
    public static String APPID = AppIdentify.valueOf(BuildConfig.FLAVOR).getAppId();

    // 金额前面的货币符号
    public static String CURRENCY = "¥";

    private static Context appContext;

    // 未读消息数（msgManage/unread）
    private static int unread;

    @Override
    public void onCreate() {
        super.onCreate();
        // Keeps the application context rather than an Activity, so the static reference does not
        // tie itself to any screen; getAppContext returns null until this line has run.
        appContext = getApplicationContext();
        // 推送
        PushHelper.init(this);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static int getUnread() {
        return unread;
    }

    public static void setUnread(int unread) {
        BaseApplication.unread = unread;
    }
}
