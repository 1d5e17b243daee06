/*
 * Passes a user id to the Bugly crash reporter so that later crash reports carry it.
 */
package com.velnemex.base.tools.bugly;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Bugly 崩溃上报
 */
public class ToolsBugly {

    /**
     * 崩溃信息关联的用户（登录的手机号）
     */
    public static void setUserId(String userId) {
        CrashReport.setUserId(userId);
    }
}
