/*
 * Lists server endpoint addresses as string constants, each formed by joining the shared PATH
 * prefix with a path segment. The constants are grouped into nested classes for account actions,
 * identity checks and recharge. All values are compile-time constants, so the compiler copies them
 * into the code that uses them. A change to PATH therefore reaches other classes only once they
 * are recompiled.
 */
package com.velnemex.base.port;

/**
 * 接口地址
 */
public class Port {

    /**
     * Every segment below starts without a slash, so this prefix must keep its trailing slash for
     * the joined addresses to be well formed.
     */
    public static final String PATH = "https://api.example/Api/";

    /**
     * 登录用户
     */
    public static final class USER {

        // 注册
        public static final String REGISTER0 = PATH + "public/register_prep";
        /**
         * The 0-suffixed entry and this one are separate endpoints that share only the public
         * segment.
         */
        public static final String REGISTER = PATH + "public/register";

        // 忘记密码
        public static final String FORGET0 = PATH + "public/forget_phone";
        /**
         * Pairs with FORGET0 above; both sit under the public segment but end in different path
         * parts.
         */
        public static final String FORGET = PATH + "public/forget_pwd";

        // 登录
        public static final String LOGIN = PATH + "public/login";
        // 登录背景
        public static final String LOGIN_BACKGROUND = PATH + "public/login_bgimg";
        // 登录注册须知协议
        public static final String PROTOCOL = PATH + "public/register_agreement";

        // 退出
        public static final String LOGOUT = PATH + "public/logout";

        // 校验
        public static final String VERIFICATION = PATH + "index/verify";

        // 修改密码
        public static final String CHANGE = PATH + "public/edit_pwd";

        // 获取城市地址
        public static final String REGION = PATH + "region/index";

        // 关于我们
        public static final String ABOUT = PATH + "public/aboutus";

        // 注册条款
        public static final String CLAUSE = PATH + "public/ystk";

        // 银行列表
        public static final String BANK = PATH + "bank/bank_list";

        // 短信
        public static final String SMS = PATH + "sms/send_sms";

        // 银行
        public static final String BANK_BY_NO = PATH + "bank/get_bank";
        /**
         * Shares the bank segment with BANK_BY_NO, and both differ from the bank_list path used by
         * BANK.
         */
        public static final String BRANCH = PATH + "bank/get_branch";

        // 支付密码
        public static final String WITHDRAW_PASSWORD = PATH + "public/set_pay_pwd";

        // 忘记支付密码
        public static final String WITHDRAW_PASSWORD_FORGET = PATH + "public/forget_pay_pwd";
        /**
         * A separate endpoint from WITHDRAW_PASSWORD_FORGET, sharing its path with an added sms
         * suffix.
         */
        public static final String WITHDRAW_PASSWORD_FORGET_SMS = PATH + "public/forget_pay_pwd_sms";

        // 修改支付密码
        public static final String WITHDRAW_PASSWORD_CHANGE = PATH + "public/edit_pay_pwd";

        // 版本信息
        public static final String UPGRADE = PATH + "public/version";

        // 升级
        public static final String UPDATE = PATH + "update/version";

        // 上传
        public static final String UPLOAD = PATH + "file/upload";

        // 消息
        public static final String MESSAGE_UNREAD = PATH + "msgManage/unread";
        /**
         * Segments are sent exactly as written, so casing matters: MESSAGE_UNREAD starts its
         * segment in lower case, while this entry and MESSAGE do not.
         */
        public static final String MESSAGE_LIST = PATH + "MsgManage/msg_list";
        public static final String MESSAGE = PATH + "MsgManage/index";

    }

    /**
     * 用户认证
     */
    public static final class MINE {
        // 个人认证
        public static final String APPROVE = PATH + "user/user_auth";
        // OCR扫描次数信息
        public static final String APPROVE_RESIDUE = PATH + "ocr/check_residue";
        // OCR扫描识别
        public static final String APPROVE_OCR = PATH + "ocr/send_ocr";
        // 人脸识别
        public static final String APPROVE_FACE2 = PATH + "ocr/send_face";  // 人脸认证
        /**
         * The two face entries point to different segments, ocr and user, although their comments
         * read the same.
         */
        public static final String APPROVE_FACE = PATH + "user/cert_face";  // 人脸认证
    }

    /**
     * 充值
     */
    public static final class RECHARGE {
        //升级充值
        public static final String GRADE_UPGRADE_PAY = PATH + "recharge/pay";
    }
}
