/*
 * Tells which app variant is running by comparing BaseApplication.APPID with the ids in
 * AppIdentify. Two mode checks instead parse APPID as a number and compare it with a threshold,
 * each leaving out one variant. The package name helpers compare with Tools.getApplicationId.
 */
package com.velnemex.base.app;

import android.text.TextUtils;

import com.velnemex.base.BaseApplication;
import com.velnemex.base.tools.Tools;

/**
 * app名称和包名验证、定义
 */
public class AppName {

    private static boolean isEquals(AppIdentify identify) {
        return isEquals(identify.getAppId());
    }

    private static boolean isEqualsPackageName(AppIdentify identify) {
        return isEqualsPackageName(identify.getPackageName());
    }

    /**
     * TextUtils.equals handles nulls and treats two nulls as equal.
     */
    private static boolean isEquals(String app) {
        return TextUtils.equals(app, BaseApplication.APPID);
    }

    private static boolean isEqualsPackageName(String packageName) {
        return TextUtils.equals(packageName, Tools.getApplicationId());
    }

    public static boolean isFunny() {
        return isEquals(AppIdentify.funny);
    }

    public static boolean isJuhuitong() {
        return isEquals(AppIdentify.juhuitong);
    }

    public static boolean isMiaotong() {
        return isEquals(AppIdentify.miaotong);
    }

    public static boolean isTibei() {
        return isEquals(AppIdentify.tibei);
    }

    public static boolean isBkd() {
        return isEquals(AppIdentify.bkd);
    }

    public static boolean isHctx() {
        return isEquals(AppIdentify.hctx);
    }

    public static boolean isWeizhifu() {
        return isEquals(AppIdentify.weizhifu);
    }

    public static boolean isByht() {
        return isEquals(AppIdentify.byht);
    }

    /**
     * For example, "10013" gives 10013 >= 10010 and is not youwx, so true. "10016" is youwx, so
     * false, and "10009" is below the threshold. A null or non-numeric APPID throws in
     * Integer.valueOf and yields false.
     */
    public static boolean isNewMode() {
        try {
            return Integer.valueOf(BaseApplication.APPID) >= 10010 && !isYouwx();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isYyquan() {
        return isEquals(AppIdentify.yyquan);
    }

    public static boolean isMaiqj() {
        return isEquals(AppIdentify.maiqj);
    }

    public static boolean isRryk() {
        return isEquals(AppIdentify.rryk);
    }

    public static boolean isYouwx() {
        return isEquals(AppIdentify.youwx);
    }

    /**
     * For example, "10019" gives true and "10018" is xfsh, so false. "10016" is below 10017, so
     * false, even though it passes isNewMode's threshold.
     */
    public static boolean isNewNewMode() {
        try {
            return Integer.valueOf(BaseApplication.APPID) >= 10017 && !isXfsh();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isXfsh() {
        return isEquals(AppIdentify.xfsh);
    }

    public static boolean isLuqijiu() {
        return isEquals(AppIdentify.luqijiu);
    }

    public static boolean isWyc() {
        return isEquals(AppIdentify.wyc);
    }

    public static boolean isYxzc() {
        return isEquals(AppIdentify.yxzc);
    }
}
