/*
 * Holds the logged-in user's token, phone number and four verification flags in a private
 * SharedPreferences file. saveLoginInfo and saveUserAuth write these values, and getUserAuth
 * rebuilds an InfoUserAuth with any missing flag read as false. isLogin treats a non-empty token
 * as logged in. logout removes the token and the flags but keeps the phone number, so getUserPhone
 * still returns the last login.
 */
package com.velnemex.base.tools.save;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velnemex.base.BaseApplication;
import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.info.InfoUserAuth;

/**
 * 登录用户信息（SharedPreferences）
 */
public class ToolsUser {
    private static final String NAME = "wannoo_user";
    private static final String TOKEN = "token";
    private static final String PHONE = "phone";
    private static final String AUTH = "auth_status";
    private static final String AUTH_CERT = "auth_status_cert";
    private static final String AUTH_FACE = "auth_status_face";
    private static final String AUTH_IMAGE = "auth_status_image";

    private static SharedPreferences sp() {
        return BaseApplication.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存登录信息（token、手机号）
     */
    public static void saveLoginInfo(InfoLogin info) {
        // The token and phone go through one editor, so they are applied together.
        sp().edit().putString(TOKEN, info.getToken()).putString(PHONE, info.getPhone()).apply();
    }

    /**
     * 保存认证状态
     */
    public static void saveUserAuth(InfoUserAuth auth) {
        sp().edit().putBoolean(AUTH, auth.isAuthStatus())
                .putBoolean(AUTH_CERT, auth.isAuthStatusCert())
                .putBoolean(AUTH_FACE, auth.isAuthStatusFace())
                .putBoolean(AUTH_IMAGE, auth.isAuthStatusImage())
                .apply();
    }

    public static InfoUserAuth getUserAuth() {
        SharedPreferences sp = sp();
        InfoUserAuth auth = new InfoUserAuth();
        // Defaults of false mean that a user with no saved state, including after logout, is
        // treated as unverified, which is what makes DialogApprove appear.
        auth.setAuthStatus(sp.getBoolean(AUTH, false));
        auth.setAuthStatusCert(sp.getBoolean(AUTH_CERT, false));
        auth.setAuthStatusFace(sp.getBoolean(AUTH_FACE, false));
        auth.setAuthStatusImage(sp.getBoolean(AUTH_IMAGE, false));
        return auth;
    }

    /**
     * 最后登录的手机号（退出登录后保留）
     */
    public static String getUserPhone() {
        return sp().getString(PHONE, "");
    }

    /**
     * 登录 token（未登录时为 ""）
     */
    public static String getToken() {
        return sp().getString(TOKEN, "");
    }

    public static boolean isLogin() {
        // A removed or never-saved token reads as "", so both cases count as logged out.
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * 退出登录：清除 token 和认证状态
     */
    public static void logout() {
        // PHONE is not removed, so getUserPhone keeps returning the last number after logout.
        sp().edit().remove(TOKEN).remove(AUTH).remove(AUTH_CERT).remove(AUTH_FACE).remove(AUTH_IMAGE).apply();
    }
}
