/*
 * Holds app-wide settings as static fields: layout counts, theme colours, article font sizes,
 * service endpoints, feature flags and storage key names. Endpoints come in two forms: relative
 * paths with no host, and absolute addresses on several hosts and path prefixes. The fields that
 * are not final can be reassigned at runtime by any code, so their values here are only starting
 * values. The one method, getUUID, builds a device identifier from the phone IMEI, or from the
 * system ANDROID_ID when no IMEI is available.
 */
package com.eldero.android.product.config;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.UtilsInit;

/**
 * 此处需要根据不同需求进行自定义配置
 */
public class BaseConfig {

	//首页跳转页路径
	public static String HOME_PACKAGE_URL = "com.eldero.android.product.base.indexFrame.activity.HomeSlideActivity";

	//应用频道统计列表展示数量
	public static int SHOWCOLUMNNUM = 8;

	//应用频道是否可删除的频道数量
	public static int CANDELETECOLUMNNUM = 1;

	//积金服务地址
	public static final String PROVIDENT_URL = "http://portal.example/jmportal/resources/lightapps/apps/accumulation_money/index.html";
	//社保服务地址
	public static final String SOCIAL_URL = "http://portal.example/jmportal/resources/lightapps/apps/social_security/index.html";
	//个税服务地址
	public static final String TAX_URL = "http://portal.example/jmportal/resources/lightapps/apps/income_tax/index.html";

	//获取channel存在的栏目id集合
	public final static String CHANNEL_NO = "3607000201";
	//主题使用的颜色，jmportal_list样式列表序号颜色，一级标题和导航栏颜色
	public static String[] COLOR_THREE = new String[]{"#EB413D", "#FF8D31", "#379BCD", "#E66466", "#0AAFAA"};
	//积金底色渐变色
	public static String COLOR_ONE = "#00558E";
	//积金底色渐变色
	public static String COLOR_TWO = "#00558E";
	//列表接口默认每页加载数量
	public static int LIST_COUNT = 10;
	//个人服务一级标题数量显示限制
	public static int COLUMNWITH_LIST_COUNT = 4;
	//后台左上角标题数量显示限制
	public static int BANNER_LIST_COUNT = 6;
	//后台左上角显示间隔
	public static int BANNER_INTERVAL = 4000;

	//资讯详情文体大小
	public static String GOL_ARTICALTEXT_S_FONTSIZE = "11px";
	/**
	 * The medium and large text sizes match the line heights below by their S/M/L suffix: 11px
	 * text goes with 24px lines, 15px with 27px and 20px with 32px.
	 */
	public static String GOL_ARTICALTEXT_M_FONTSIZE = "15px";
	public static String GOL_ARTICALTEXT_L_FONTSIZE = "20px";
	//资讯详情文体标题大小
	public static String GOL_ARTICAL_TITLE_FONTSIZE = "24px";
	//资讯详情文体发布时间大小
	public static String GOL_ARTICAL_DATE_FONTSIZE = "12px";

	//资讯详情text行间距大小
	public static String GOL_TEXT_LINEHEIGHT_S = "24px";
	/**
	 * Medium and large line heights; changing a size above without changing its matching line
	 * height here alters the spacing ratio, for example 15px text on 27px lines.
	 */
	public static String GOL_TEXT_LINEHEIGHT_M = "27px";
	public static String GOL_TEXT_LINEHEIGHT_L = "32px";

	//资讯详情text边距大小
	public static String GOL_ARTICAL_PADDINGSIZE = "16px";

	/* 服务地址列表 start */
	public static final String INFOLIST_API = "interfaces/infolist.do";//infolist列表
	/**
	 * Like the other "interfaces/..." entries, this is a relative path with no scheme or host,
	 * unlike the absolute addresses further down.
	 */
	public static final String APPLIST_API = "interfaces/getapplist.do";//infolist锁频接口
	public static final String SEARCH_INFOLIST_API = "interfaces/searchinfolist.do";//搜索列表
	/**
	 * Unlike its neighbours, this entry is a full address on the jmportal_xcx prefix, so it does
	 * not share the host of the relative paths.
	 */
	public static final String GZ_CATES_API = "http://portal.example/jmportal_xcx/interfaces/matterWork/queryMatterThemeList.do";//服务列表
	public static final String FIRST_API = "interfaces/first.do";//启动配置接口

	public static final String HOMEPAGE_API = "interfaces/getcomppage.do";//生活首页

	/**
	 * The channel paths chancates.do and cates.do are separate endpoints; the comment marks
	 * chancates as the older life-channel one.
	 */
	public static final String CHANCATES_API = "interfaces/chancates.do";//旧版生活频道
	public static final String CATES_API = "interfaces/cates.do";//全部频道
	public static final String VERSION_UPDATE_API = "interfaces/version.do";//版本更新
	public static final String SENDCODE_API = "interfaces/sendcode.do";//发送验证码
	public static final String REGIST_API = "interfaces/regist.do";//注册接口
	public static final String LOGIN_API = "interfaces/login.do";//登录接口
	public static final String UPDATE_PASS_API = "interfaces/updatepass.do";//修改密码
	public static final String UPLOAD_FEED_API = "interfaces/feedback/uploadfeed.do";//意见反馈
	public static final String OPINION_LIST_API = "interfaces/feedback/list.do";//反馈列表

	/**
	 * The collect, cancel, list and real-time status paths together cover the article favourite
	 * flow.
	 */
	public static final String COLLECT_API = "interfaces/collect.do";//收藏接口
	public static final String CANCEL_COLLECT_API = "interfaces/cancelCollect.do";//取消收藏
	public static final String COLLECT_LIST_API = "interfaces/inquireCollect.do";//收藏列表
	public static final String IS_COLLECT_API = "interfaces/realCollect.do";//实时收藏状态接口
	/**
	 * The constant name is spelled PARISE, and callers must use it as spelled.
	 */
	public static final String PARISE_API = "interfaces/goodadd.do";//点赞接口
	public static final String PARISE_NUM_API = "interfaces/infocount.do";//获取点赞数
	public static final String COMMENT_API = "interfaces/commentadd.do";//评论接口
	public static final String COMMENT_LIST_API = "interfaces/commentlist.do";//评论列表接口
	public static final String PIC_API = "interfaces/pic.do";//上传图片接口

	public static final String SPLASH_API = "interfaces/splash.do";//闪屏接口
	public static final String ARTICLE_API = "interfaces/infocontent.do";//文章详情

	/**
	 * Kept as a String and not final, so it holds the current search scope code "0" to "4" and can
	 * be changed at runtime.
	 */
	public static String SEARCH_TYPE = "0";//默认搜索全部0，政府服务 1，新闻资讯 2，互动交流 3，地方领导 4

	//资讯富文本详情地址
	public static final String GNARTICLE_API = "http://news.example/jmportal/interfaces/infocontent.do";
	//资讯列表
	public static final String GnINFOLIST_API = "http://news.example/jmportal/interfaces/infolist.do";

	/**
	 * This absolute address and the one below sit on the jmportal prefix, not jmportal_xcx.
	 */
	public static final String RECEIPT_API = "http://portal.example/jmportal/interfaces/info/receipt.do";//阅读完毕回调
	public static final String PUSHLIST_API = "http://portal.example/jmportal/interfaces/pushinfolist.do";//推送信息列表接口
	/* 服务地址列表 end */

	//获取服务的方向栏目Id,即services类型
	public static final String CARD_ALLCOLS_URL = "http://portal.example/jmportal_xcx/interfaces/getallcols.do";//获取全部最新频道列表的接口
	/**
	 * Pairs with CARD_ALLCOLS_URL above: that one lists all channels, this one lists the user's
	 * own channels.
	 */
	public static final String CARD_CATES_URL = "http://portal.example/jmportal_xcx/interfaces/cates.do";//获取我的频道的接口
	//获取事项列表
	public static final String WORK_URL = "http://portal.example/jmportal_xcx/interfaces/matterWork/queryMatterList.do";//获取政务服务列表的接口
	//获取事项详情
	public static final String WORK_CONTENT_URL = "http://portal.example/jmportal_xcx/interfaces/matterWork/queryMatter.do";//获取政务服务详情的接口
	//获取窗口
	public static final String WORK_DEPTMENT_URL = "http://portal.example/jmportal_xcx/interfaces/matterWork/queryMatterDeptList.do";//获取政务服务办事指南列表的接口
	//获取子项
	public static final String WORK_CHILDREN_URL = "http://portal.example/jmportal/interfaces/getzxlist.do";//获取政务服务子项的接口
	//获取我的收藏
	public static final String WORK_MINE_COLLECTION_URL = "http://portal.example/jmportal/interfaces/mysubscribeitem.do";//获取政务服务我的收藏列表的接口
	//政务服务搜索
	public static final String WORK_SEARCH_URL = "http://portal.example/jmportal_xcx/interfaces/matterWork/searchApp.do";//政务服务搜索
	// 政务服务收藏(添加)
	public static final String WORK_COLLECT_URL = "http://portal.example/jmportal/interfaces/subscribe.do";//政务服务收藏(添加)的接口
	// 政务服务取消收藏
	public static final String WORK_CANCEL_COLLECT_URL = "http://portal.example/jmportal/interfaces/cancelsubscribe.do";//政务服务取消收藏的接口

	//用户中心
	public static final String USER_LOGIN_URL = "https://portal.example/jmportal/interfaces/userlogin.do";//用户登录的接口
	/**
	 * A second login endpoint on the jmportal_xcx prefix, next to USER_LOGIN_URL on the jmportal
	 * prefix; the two names differ only by the _URL suffix.
	 */
	public static final String USER_LOGIN = "https://portal.example/jmportal_xcx/interfaces/userInfo/userLogin.do";//用户登录的接口
	public static final String USER_REGISTER_URL = "https://portal.example/jmportal/interfaces/userregister.do";//用户注册的接口
	public static final String USER_ACTIVATE_API = "https://portal.example/jmportal/interfaces/user/user_activate.do";//用户激活的接口
	public static final String RESET_PASSWORD_URL = "https://portal.example/jmportal/interfaces/resetpassword.do";//重置密码的接口
	/**
	 * As with the login pair, RESET_PASSWORD (jmportal_xcx) and RESET_PASSWORD_URL (jmportal) are
	 * two different endpoints.
	 */
	public static final String RESET_PASSWORD = "https://portal.example/jmportal_xcx/interfaces/userInfo/changeUser.do";//重置密码的接口
	public static final String UPDATE_PASSWORD_URL = "https://portal.example/jmportal/interfaces/updatepassword.do";//修改重置密码的接口
	public static final String MINE_COUNT_API = "http://portal.example/jmportal/interfaces/getAllCount.do";//获取个人中心的积分我的订阅我的收藏
	/**
	 * Uses a different host and path prefix from the rest of the user-centre addresses.
	 */
	public static final String SEND_CODE_URL = "http://203.0.113.20/jxzwfw/interfaces/sendinfomessage.do";//重置密码获取验证码

	//个人中心自定义
	public static final String PERSONAL_USER_REGISTER = "https://portal.example/jmportal_xcx/interfaces/userInfo/addUser.do";//个人注册
	public static final String USER_PHONE_LOGIN = "https://portal.example/jmportal_xcx/interfaces/userInfo/GrSimpleLoginByPhone.do";//个人手机号一键登录

	/**
	 * Not final, so sharing can be switched on at runtime; it starts off.
	 */
	public static boolean OPEN_SHARE = false;

	/**
	 * Kept as a String, so leading digits and the full length are kept exactly as written.
	 */
	public static final String AREA_CODE = "360700000000";

	public static boolean OPEN_COMMENT = true;

	/**
	 * Suppresses the Android lint warning about reading hardware identifiers such as the IMEI and
	 * ANDROID_ID.
	 */
	@SuppressLint("HardwareIds")
	public static String getUUID() {
		// PhoneUtils.getPhoneIMEI is called twice, once for the check and once for the returned
		// value. When the IMEI counts as empty, for example "", the method returns the ANDROID_ID
		// from Settings.Secure, read through the application context from UtilsInit.getApp().
		return StringUtils.isEmpty(PhoneUtils.getPhoneIMEI())
				? Settings.Secure.getString(UtilsInit.getApp().getContentResolver(),
				Settings.Secure.ANDROID_ID)
				: PhoneUtils.getPhoneIMEI();
	}

	//安全认证中心服务地址
	public static final String GET_SIGNATURE_OF_INSURANCE_TEST = "http://203.0.113.10/jmportal_xcx/interfaces/sbc/getSignTest.do";
	/**
	 * The production signing address; it differs from the TEST entry above only in getSign.do
	 * versus getSignTest.do.
	 */
	public static final String GET_SIGNATURE_OF_INSURANCE = "http://203.0.113.10/jmportal_xcx/interfaces/sbc/getSign.do";
	//身份认证地址
	public static final String GET_ALI_AUTHINFO = "http://portal.example/jmportal_xcx/interfaces/UserAuth/verifySign.do";
	/**
	 * Identity checks use two steps: verifySign.do above, then this verifyUserInfo.do.
	 */
	public static final String GET_ALI_USERINFO = "http://portal.example/jmportal_xcx/interfaces/UserAuth/verifyUserInfo.do";
	/**
	 * Not an address but a key string whose value is its own name, as is SIGN_NO below.
	 */
	public static final String IS_ALI_LOGIN = "IS_ALI_LOGIN";//是否是支付宝登陆
	public static final String SIGN_NO = "SIGN_NO";//支付宝登陆后唯一标识
	/*支付宝登陆 start*/
	public static final int FLAG_ALIPAY_LOGIN = 0;
	//增加社保卡签名
	public static final String ADD_USER_SIGNNO = "http://portal.example/jmportal_xcx/interfaces/social/saveSignNo.do";
	//查询用户信息
	public static final String SELECT_USER_SIGNNO = "http://portal.example/jmportal_xcx/interfaces/social/selSignNo.do";
	//删除
	public static final String DELETE_USER_SIGNNO = "http://portal.example/jmportal_xcx/interfaces/social/delSignNo.do";
	/*支付宝登陆 end*/
	//获取行为
	public static final String BURYPOINT_RESULT = "http://portal.example/jmportal_xcx/interfaces/matterWork/selColumnCountById.do";
	//上传行为
	public static final String REQUEST_COLUMN_BURYPOINT = "http://portal.example/jmportal_xcx/interfaces/matterWork/saveColumnCount.do";
	//验证码
	public static final String REQUEST_MESSAGE = "http://portal.example/jmportal_xcx/interfaces/sendmsg/sendmsg.do";
	//手机登陆
	public static final String REQUEST_MESSAGE_PHONELOGIN = "http://portal.example/jmportal_xcx/interfaces/userInfo/sendPhoneCode.do";
}
