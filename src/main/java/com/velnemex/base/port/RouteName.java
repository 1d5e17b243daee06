/*
 * Keeps route names as string constants grouped by feature. The USER group builds slash-separated
 * paths from a group prefix. Every other group joins a package prefix ending in a dot with a class
 * name, giving fully qualified names such as com.velnemex.index.IndexFragment. Each prefix is
 * private to its nested class, so it cannot be reused from outside, and one MINE entry is written
 * out in full instead of using its prefix.
 */
package com.velnemex.base.port;

public class RouteName {

    /**
     * 用户
     */
    public static final class USER {

        /**
         * There is no trailing slash here; each USER entry supplies its own leading slash, so
         * LOGIN becomes this prefix followed by /login.
         */
        private static final String GROUP_NAME = "/wannooMain";

        // 首页
        public static final String INDEX = GROUP_NAME + "/index";

        // 登录
        public static final String LOGIN = GROUP_NAME + "/login";

        // 注册
        public static final String REGISTER = GROUP_NAME + "/register";

        // 忘记密码
        public static final String FORGET = GROUP_NAME + "/forget";
    }

    /**
     * 首页
     */
    public static final class INDEX {

        /**
         * The trailing dot lets a plain class name be appended; without it, package and class
         * would run together into one word.
         */
        private static final String GROUP_NAME = "com.velnemex.index.";

        // 首页
        public static final String INDEX = GROUP_NAME + "IndexFragment";

        // 新首页
        public static final String INDEX2 = GROUP_NAME + "NewIndexFragment";
    }

    /**
     * 购物车
     */
    public static final class MALL {

        /**
         * This group's package root differs from the other groups', so CART names a class outside
         * the com.velnemex tree.
         */
        private static final String GROUP_NAME = "com.valravio.mall.shoppingCart.";

        // 首页
        public static final String CART = GROUP_NAME + "RrgShoppingCartFragment";
    }

    /**
     * 赚钱
     */
    public static final class EARNINGS {

        /**
         * Constant suffixes do not follow class numbers: INDEX3 resolves to Earnings4Fragment.
         */
        private static final String GROUP_NAME = "com.velnemex.earnings.";

        // 赚钱页面
        public static final String INDEX = GROUP_NAME + "EarningsFragment";

        // 赚钱页面(微信视频赚钱)
        public static final String INDEX2 = GROUP_NAME + "Earnings2Fragment";

        // 赚钱页面(代理地推赚钱)
        public static final String INDEX3 = GROUP_NAME + "Earnings4Fragment";
    }

    /**
     * 我的
     */
    public static final class MINE {

        /**
         * Entries may add subpackages after this prefix, so GRADE becomes
         * com.velnemex.mine.activity.grade.MineGradeActivity, while INDEX_YOUWX ignores the prefix
         * and names another package directly.
         */
        private static final String GROUP_NAME = "com.velnemex.mine.";

        // 我的
        public static final String INDEX = GROUP_NAME + "MineFragment";

        // 我的
        public static final String INDEX2 = GROUP_NAME + "Mine2Fragment";

        // 微信视频注册跑码赚钱
        public static final String INDEX3 = GROUP_NAME + "Mine3Fragment";

        // 有微信版本
        public static final String INDEX_YOUWX = "com.velnemex.mall.UI.MallCenterFragment";

        // 推广码
        public static final String GENERALIZE = GROUP_NAME + "activity.generalize.MineGeneralizeFragment";

        // 星级
        public static final String GRADE = GROUP_NAME + "activity.grade.MineGradeActivity";

        // 星级(微信视频注册跑码赚钱)
        public static final String GRADE3 = GROUP_NAME + "activity.grade.MineGrade3Activity";

        // 海量信用．自主选择
        public static final String CREDIT_CHOICE = GROUP_NAME + "activity.credit.MineCreditChoiceActivity";

        // 押金
        public static final String DEPOSIT = GROUP_NAME + "activity.MineDepositActivity";

    }

    /**
     * 实名认证
     */
    public static final class APPROVE {

        /**
         * Account is the only constant here in mixed case, and code using it must spell it that
         * way.
         */
        private static final String GROUP_NAME = "com.velnemex.approve.";

        // 账号检测分流
        public static final String Account = GROUP_NAME + "ApproveFirstActivity";

        // 照片（第一版）
        public static final String PICTURE = GROUP_NAME + "ApprovePictureActivity";

        // 照片3
        public static final String FACE = GROUP_NAME + "ApproveThirdActivity";

    }

    /**
     * 消息
     */
    public static final class MESSAGE {

        /**
         * Points into the base module's own user.message package rather than a separate feature
         * package.
         */
        private static final String GROUP_NAME = "com.velnemex.base.user.message.";

        // 消息列表页
        public static final String INDEX = GROUP_NAME + "WannooMessageFragment";

    }

    /**
     * 进货
     */
    public static final class JPOS {
        /**
         * The JPOS group's prefix is spelled jfpos, and INDEX joins it with JfposActivity.
         */
        private static final String GROUP_NAME = "com.velnemex.jfpos.ui.";

        // 进货
        public static final String INDEX = GROUP_NAME + "JfposActivity";

    }
}
