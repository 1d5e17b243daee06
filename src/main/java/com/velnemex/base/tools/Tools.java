/*
 * Static shortcuts: ToolsUser for login state and logout, and BuildConfig for the application id
 * and the build flavor.
 */
package com.velnemex.base.tools;

import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.funny.BuildConfig;

/**
 * 常用工具
 */
public class Tools {

    /**
     * 是否已登录（保存的 token 不为空）
     */
    public static boolean isLogin() {
        return ToolsUser.isLogin();
    }

    /**
     * 退出登录（清除 token 和认证状态，保留手机号用于下次登录）
     */
    public static void Logout() {
        ToolsUser.logout();
    }

    /**
     * 应用包名，用于按类名跳转界面
     */
    public static String getApplicationId() {
        return BuildConfig.APPLICATION_ID;
    }

    /**
     * Returns the same flavor that selects BaseApplication.APPID.
     */
    public static String getFLAVOR() {
        return BuildConfig.FLAVOR;
    }
}
