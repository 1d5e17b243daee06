/*
 * Keeps fingerprint login settings in a private SharedPreferences file: an on/off flag that reads
 * as on until something writes it, plus the phone number and hashed password saved for fingerprint
 * login. haveUserFingerprint is true only when both saved strings are non-empty, since the getters
 * default to empty strings.
 */
package com.velnemex.base.tools.fingerprint;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velnemex.base.BaseApplication;

/**
 * 指纹登录的设置：是否开启，以及最后一次密码登录的手机号和加密后的密码
 */
public class ToolsFingerprint {
    private static final String NAME = "wannoo_fingerprint";
    private static final String OPEN = "open";
    private static final String PHONE = "phone";
    private static final String PSD = "psd";

    private static SharedPreferences sp() {
        return BaseApplication.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 是否开启指纹登录（默认开启）
     */
    public static boolean haveOpenFingerprint() {
        return sp().getBoolean(OPEN, true);
    }

    /**
     * 是否保存过可用于指纹登录的帐号
     */
    public static boolean haveUserFingerprint() {
        return !TextUtils.isEmpty(getUserFingerprintPhone())
                && !TextUtils.isEmpty(getUserFingerprintPsd());
    }

    /**
     * @param psd 加密后的密码（ToolsEncrypt.getPassword）
     */
    public static void saveUserFingerprint(String phone, String psd) {
        // apply writes to disk asynchronously, but the new values are visible to the getters
        // straight away.
        sp().edit().putString(PHONE, phone).putString(PSD, psd).apply();
    }

    public static String getUserFingerprintPhone() {
        return sp().getString(PHONE, "");
    }

    public static String getUserFingerprintPsd() {
        return sp().getString(PSD, "");
    }
}
