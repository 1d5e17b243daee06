/*
 * Wraps the push SDK: init starts it, and login then binds the user's push code as the alias.
 */
package com.velnemex.base.user.push;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送（极光推送）
 */
public class PushHelper {

    // 设置别名的序号
    private static final int SEQUENCE_ALIAS = 1;

    public static void init(Context context) {
        JPushInterface.init(context);
    }

    /**
     * 登录后把推送别名设为用户的推送码
     */
    public static void login(Context context, String pushCode) {
        // An empty or null code returns early and leaves any earlier alias in place.
        if (TextUtils.isEmpty(pushCode)) return;
        JPushInterface.setAlias(context, SEQUENCE_ALIAS, pushCode);
    }
}
