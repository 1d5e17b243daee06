/*
 * Enum of app variants, each with a numeric string id that AppName compares with
 * BaseApplication.APPID. No constant uses the two-argument constructor, so packageName stays null
 * unless setPackageName is called.
 */
package com.velnemex.base.app;

/**
 * The ids skip some numbers, such as 10012, which matters to the numeric threshold checks in
 * AppName.
 */
public enum AppIdentify {
    // 每次新增时请注意 AppName 类
    funny("10000"),
    juhuitong("10001"),
    miaotong("10002"),
    tibei("10003"),
    bkd("10006"),
    hctx("10007"),
    weizhifu("10008"),
    byht("10009"),
    yyquan("10010"),
    maiqj("10011"),
    rryk("10013"),
    youwx("10016"),
    luqijiu("10017"),
    xfsh("10018"),
    wyc("10019"),
    yxzc("10020");

    // AppId
    private String appId;
    // 包名
    private String packageName;

    AppIdentify(String appId) {
        this.appId = appId;
    }

    AppIdentify(String appId, String packageName) {
        this.appId = appId;
        this.packageName = packageName;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Enum constants are single shared instances, so this changes the id for every user of the
     * constant for the rest of the process.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
