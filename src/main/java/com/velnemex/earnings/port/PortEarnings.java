/*
 * Gathers the endpoint URLs for the earnings screens as string constants, each built from the base
 * path plus a route. They are compile-time constants, so Java inlines them into the calling
 * classes, and a change here only takes effect in a caller after that caller is recompiled too.
 */
package com.velnemex.earnings.port;

public class PortEarnings {

    /**
     * Base for every endpoint below. Each route is appended without a leading slash, so the
     * trailing slash here must stay.
     */
    private static final String PATH = "https://api.shop.example/Api/";

    /**
     * 我的收益
     */
    public static final String INDEX_LOGIN = PATH + "income/index";
    public static final String INDEX_LOGOUT = PATH + "template/income_nologin";
    public static final String INDEX2_LOGIN = PATH + "specialView/vipsection";
    public static final String INDEX3_LOGIN = PATH + "specialView/vip679";
    public static final String INDEX4_LOGIN = PATH + "specialView/vipcom";

    /**
     * 我的收益-详情
     */
    public static final String INCOME = PATH + "income/my_income";

    /**
     * 我的收益-来源
     */
    public static final String INCOME_SOURCE = PATH + "income/income_source";
    public static final String INCOME_SOURCE_QUERY = PATH + "income/income_query";
    public static final String INCOME_SOURCE_DETAILS = PATH + "income/income_detail";

    /**
     * 我的收益-提现
     */
    public static final String INCOME_WITHDRAW_BEFORE = PATH + "income/withdraw_before";
    public static final String INCOME_WITHDRAW = PATH + "income/withdraw";

    /**
     * 收钱吧账户
     */
    public static final String ACCOUNT = PATH + "channel/bind_channel_list";
    public static final String ACCOUNT_HISTORY = PATH + "channel/bind_log";
    public static final String ACCOUNT_REBIND = PATH + "channelpay/rebind";

    /**
     * 收钱吧账单
     */
    public static final String BILL = PATH + "channel/order_query";
    public static final String BILL_DETAILS = PATH + "channel/order_detail";
    public static final String BILL_CATEGORY = PATH + "channel/order_category";

    /**
     * 通道
     */
    public static final String PAY_TYPE = PATH + "channel/pay_type";//支付方式
    public static final String CHANNEL = PATH + "channel/channel_list";//通道列表

    /**
     * 线下充值
     */
    public static final String CHECK_MONEY = PATH + "channelpay/check_money";
    /**
     * These two routes share the channelpay/ prefix with ACCOUNT_REBIND, unlike the channel/
     * routes above.
     */
    public static final String GET_ORDER = PATH + "channelpay/order";
}
