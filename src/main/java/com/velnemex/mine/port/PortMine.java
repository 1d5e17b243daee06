/*
 * Holds endpoint addresses as constants, each built by appending a relative route to one shared
 * base address. The constants are grouped by feature: home views, membership upgrades and payment,
 * level-3 gifts, account verification, promotion, team, personal profile and deposit, and bank
 * cards. They are compile-time strings with no shared mutable state, so callers read them directly
 * in any order.
 */
package com.velnemex.mine.port;

@SuppressWarnings("SpellCheckingInspection")
public class PortMine {
	/**
	 * Every constant below is this prefix plus a route, so changing it moves all endpoints at
	 * once. It ends with a slash so routes join without a separator, for example "user/level"
	 * becomes the base followed by "user/level".
	 */
	private static final String PATH = "https://portal.example/Api/";

	//首页
	public static final String INDEX_NEW = PATH + "template/user_index";  //首页
	/**
	 * These home variants use specialView routes, while INDEX_NEW uses a template route.
	 */
	public static final String INDEX2 = PATH + "specialView/ucenter_youyouquan";
	public static final String INDEX3 = PATH + "specialView/ucnt679";
	public static final String INDEX3_WYC = PATH + "specialView/ucntwyc";
	public static final String INDEX4 = PATH + "specialView/uctcom";

	//升级
	public static final String GRADE = PATH + "user/level"; //个人升级详情
	public static final String GRADE_DETAILS = PATH + "SpecialView/wzf_vip"; //个人升级详细说明
	public static final String GRADE_FRIENDS = PATH + "user/privilege";  //(一级vip)好友升级
	public static final String GRADE_FRIENDS_INVITE_FIRST = PATH + "user/invite_pre";  //一级VIP升级 邀请
	public static final String GRADE_FRIENDS_INVITE = PATH + "user/invite";  //(一级vip)好友升级 邀请
	/**
	 * The index, order and pay routes share the recharge prefix and differ only in their last
	 * segment.
	 */
	public static final String GRADE_UPGRADE = PATH + "recharge/index";  //升级/缴费
	public static final String GRADE_UPGRADE_ORDER = PATH + "recharge/order"; //升级/缴费
	public static final String GRADE_UPGRADE_PAY = PATH + "recharge/pay"; //升级/缴费
	public static final String GRADE_GIFT = PATH + "recharge/gift"; //兑换有赠送

	//等级
	public static final String GRADE3_GIFT_LIST = PATH + "recharge/gtlist"; //等级3列表
	public static final String GRADE3_GIFT_DETAILS = PATH + "recharge/gtdetail"; //等级3详情
	public static final String GRADE3_GIFT_ORDER = PATH + "recharge/gtconfirm"; //等级3下单

	//审核
	public static final String APPROVE = PATH + "user/refresh_user"; //审核
	public static final String APPROVE_IMAGE = PATH + "user/user_certificate"; //审核上传审核图片
	public static final String APPROVE_IMAGE_EDIT = PATH + "user/user_certificate_edit"; //审核上传审核图片（编辑）
	/**
	 * Both OCR constants carry the same comment but point to different routes, user_auth and
	 * cert_face.
	 */
	public static final String APPROVE_OCR0 = PATH + "user/user_auth"; //审核身份证OCR识别
	public static final String APPROVE_OCR1 = PATH + "user/cert_face"; //审核身份证OCR识别

	//推广
	public static final String GENERALIZE = PATH + "user/promotion";  //推广
	public static final String GENERALIZE_DATABASE = PATH + "user/promotion_repository"; //客户资源库
	public static final String GENERALIZE_QRCODE = PATH + "user/qrcode"; //海报
	public static final String GENERALIZE_CARD = PATH + "specialView/card_profit";  //办卡
	public static final String GENERALIZE_REFUEL = PATH + "specialView/gas_profit";  //加油

	//我的团队
	public static final String TEAM = PATH + "user/team"; //我的团队
	public static final String TEAM_DETAIL = PATH + "user/detail"; //我的团队->详情
	public static final String TEAM_JUNIOR = PATH + "user/subteam";  //我的团队->我的下级
	public static final String TEAM_COUNT = PATH + "user/teamcount";  //我的团队->我的团队@首页

	//个人资料
	public static final String DEPOSIT = PATH + "user/user_settle"; //个人保证金和押金
	public static final String DEPOSIT_ACCOUNT = PATH + "user/user_settle_edit"; //个人押金账号编辑
	public static final String SERVICE = PATH + "user/customer_service"; //公司客服
	public static final String USER_DETAILS_EDIT = PATH + "user/user_edit"; //个人资料编辑

	//银行卡
	public static final String CREDIT = PATH + "credit/index"; //银行卡列表
	public static final String CREDIT_ADD = PATH + "credit/newcard"; //绑定银行卡
	public static final String CREDIT_DEL = PATH + "credit/unbind"; //解绑银行卡


}
