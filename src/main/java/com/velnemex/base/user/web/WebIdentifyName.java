/*
 * Maps each route identifier that can end a web URL to the fully qualified class name of the
 * native activity opened for it. WebRoute.getActivityEnum resolves the identifier with valueOf, so
 * each constant name must match the URL segment exactly, case included. Several identifiers share
 * one class, such as the order and qrcode-screen entries, so the identifier itself is the only
 * thing that tells them apart. Constants built with the two-argument constructor also carry a
 * canLogout flag; the others keep false.
 */
package com.velnemex.base.user.web;

public enum WebIdentifyName {
    mall(true, "com.velnemex.base.user.MainActivity"),                            //商城
    prom(true, "com.velnemex.mine.activity.generalize.MineGeneralizeActivity"),          //推广
    income(true, "com.velnemex.earnings.EarningsActivity"),                        //收益
    ucenter(true, "com.velnemex.base.user.MainActivity"),                    //我的
    mucenter("com.velnemex.mall.UI.MallCenterActivity"),                 //商城中心
    /**
     * The order entries all name the same class; only the constant name differs between them.
     */
    order0("com.velnemex.mall.UI.OrderListIndexActivity"),               //全部订单
    order1("com.velnemex.mall.UI.OrderListIndexActivity"),               //待付款
    order2("com.velnemex.mall.UI.OrderListIndexActivity"),               //待发货
    order3("com.velnemex.mall.UI.OrderListIndexActivity"),               //待收货
    order5("com.velnemex.mall.UI.OrderListIndexActivity"),               //已完成
    order41("com.buy9580.mallcenter.UI.Buy9580RefundIndexActivity"),                           //退款/售后
    address("com.velnemex.mall.UI.AddressActivity"),                     //地址管理
    cart("com.valravio.mall.shoppingCart.Activity:RrgShoppingCartActivity"),    //购物车
    collection("com.velnemex.mall.UI.CollectionIndexActivity"),          //我的收藏
    goods("com.velnemex.mall.UI.GoodsDetailActivity"),                           //商品详情
    message("com.velnemex.base.user.message.WannooMessageActivity"),             //消息
    qrcode("com.velnemex.mine.activity.generalize.MineGeneralizeQrcodeActivity"),        //二维码
    bk("com.velnemex.mine.activity.generalize.MineGeneralizeQrcodeActivity"),            //厨神
    loan("com.velnemex.mine.activity.generalize.MineGeneralizeQrcodeActivity"),          //金融
    mqr("com.velnemex.mine.activity.generalize.MineGeneralizeQrcodeActivity"),           //个人二维码
    imagetext("com.velnemex.mine.activity.generalize.MineGeneralizeDatabaseActivity"),   //图片和文字
    hdcashier("com.velnemex.jfpos.ui.JfposActivity"),                            //人人付系统
    cashier("com.velnemex.earnings.activity.gathering.EarningsGatheringActivity"),       //我的收款
    customer("com.buy9580.customer.UI.CustomerValidationActivity"),                    //扫一扫
    bill("com.velnemex.earnings.activity.income.EarningsIncomeBillActivity"),                  //提现明细
    trade("com.velnemex.earnings.activity.income.EarningsIncomeActivity"),                //交易明细
    level("com.velnemex.mine.activity.grade.MineGradeActivity"),                   //人气等级
    team("com.velnemex.mine.activity.team.MineTeamActivity"),                   //我的团队
    card("com.velnemex.earnings.activity.gathering.EarningsGatheringAccountActivity"),    //我的银行卡
    credit("com.velnemex.mine.activity.credit.MineCreditActivity"),                        //积分
    server(true, "com.velnemex.mine.activity.MineServiceActivity"),                     //客服
    setting(true, "com.velnemex.mine.activity.setting.MineSettingActivity"),                        //设置
    person("com.velnemex.mine.activity.details.MineDetailsActivity"),                            //信息
    upgrade("com.velnemex.mine.activity.grade.MineGradeActivity"),                //升级
    charge("com.velnemex.mine.activity.grade.MineGradeUpgradeActivity"),          //充值
    withdraw("com.velnemex.earnings.activity.income.EarningsIncomeWithdrawActivity"),  //提现
    category("com.velnemex.category.UI.CateGoryIndexActivity"),                  //分类
    cardprofit("com.velnemex.mine.activity.generalize.MineGeneralizeCardActivity"),      //省钱卡收入
    gasqr("com.velnemex.mine.activity.generalize.MineGeneralizeQrcodeActivity"),         //加气站二维码
    gasprofit("com.velnemex.mine.activity.generalize.MineGeneralizeRefuelActivity"),     //加气站收益
    approve("com.velnemex.approve.ApproveFirstActivity"),
    face("com.velnemex.approve.ApproveThirdActivity");

    /**
     * Class name returned by getName, which WebRoute.getActivityPath passes on as the target path.
     */
    private String name;
    /**
     * Set only by the two-argument constructor; constants built without it keep Java's default
     * false.
     */
    private boolean canLogout;

    /**
     * Used by the constants that keep the default canLogout of false.
     */
    WebIdentifyName(String name) {
        this.name = name;
    }

    WebIdentifyName(boolean canLogout, String name) {
        this.canLogout = canLogout;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Changes the shared enum constant itself, so the new name affects every later lookup of that
     * identifier in the process.
     */
    public void setName(String name) {
        this.name = name;
    }

}
