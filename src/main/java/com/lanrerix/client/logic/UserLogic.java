/*
 * Turns user, balance, distribution, member and share calls into platform requests. Each working
 * method fills a Request object's fields, calls exec(), and reports the result through
 * BaseLogic.sendMessage under a UserMessage code that screens wait for. Simple queries pass the
 * reply helper from BaseLogic, given a success code, as their callback. login, LoadBusiness and
 * quickPay use their own callbacks that branch on result.code == 1. The WeChat API handle built in
 * the constructor is shared by getWxApi and quickPay.
 */
package com.lanrerix.client.logic;

import android.content.Context;

import com.lanrerix.client.common.ClientConfig;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.UserInfoModel;
import com.lanrerix.platform.base.logic.BaseLogic;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.balance.RequestBalance;
import com.lanrerix.platform.request.balance.RequestChargeList;
import com.lanrerix.platform.request.balance.RequestQuickPay;
import com.lanrerix.platform.request.balance.data.QuickPayResult;
import com.lanrerix.platform.request.distribution.RequestAccountinfo;
import com.lanrerix.platform.request.distribution.RequestAddOrEditAccount;
import com.lanrerix.platform.request.distribution.RequestCash;
import com.lanrerix.platform.request.distribution.RequestCashCode;
import com.lanrerix.platform.request.distribution.RequestDistributorMemberList;
import com.lanrerix.platform.request.distribution.RequestGradeinfo;
import com.lanrerix.platform.request.distribution.RequestMemberStatistics;
import com.lanrerix.platform.request.distribution.RequestRecord;
import com.lanrerix.platform.request.distribution.RequestUpdateGrade;
import com.lanrerix.platform.request.member.RequestAccomplishmentss;
import com.lanrerix.platform.request.member.RequestMember;
import com.lanrerix.platform.request.member.RequestRecommend;
import com.lanrerix.platform.request.setting.RequestAddMerchant;
import com.lanrerix.platform.request.setting.RequestLoadBusiness;
import com.lanrerix.platform.request.setting.data.LoadBusinessBean;
import com.lanrerix.platform.request.share.RequestSharemsg;
import com.lanrerix.platform.request.user.RequestLogin;
import com.lanrerix.platform.request.user.data.UserAuthResult;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 用户账号模块：每个请求的结果以界面等待的消息发出
 */
public class UserLogic extends BaseLogic implements IUserLogic {

	/**
	 * Built once per instance from ClientConfig.WeiXinAppID. quickPay sends payment requests
	 * through it, and getWxApi hands the same handle to callers.
	 */
	private IWXAPI wxApi;

	public UserLogic(Context context) {
		wxApi = WXAPIFactory.createWXAPI(context, ClientConfig.WeiXinAppID);
	}

	/** 把结果以 what 发出的回调 */
	@Override
	public void login(final String name, final String password) {
		// Only code 1 counts as success. Before LOGIN_SUCCESS is sent, the token, phone number and
		// password are written to PlatformConfig, so a screen reacting to the message can already
		// read the stored token. Any other code sends LOGIN_ERROR with the same result object and
		// stores nothing.
		RequestLogin request = new RequestLogin(new IReturnCallback<UserAuthResult>() {
			@Override
			public void onReturn(UserAuthResult result) {
				if (result.code == 1) {
					PlatformConfig.setValue("token", result.token);
					PlatformConfig.setValue("user_phoneno", name);
					PlatformConfig.setValue("user_password", password);
					sendMessage(UserMessage.LOGIN_SUCCESS, result);
				} else {
					sendMessage(UserMessage.LOGIN_ERROR, result);
				}
			}
		});
		// The name argument goes into the phone field. It is also the value saved as user_phoneno
		// on success.
		request.phone = name;
		request.password = password;
		request.exec();
	}

	@Override
	public void register(String name, String psd, String apsd) {
	}

	@Override
	public void findpassword(String mobile) {
	}

	@Override
	public void code(String mobile) {
	}

	@Override
	public void requestUser() {
	}

	@Override
	public void UpdateUser(UserInfoModel info) {
	}

	@Override
	public void requestRecommend() {
		// The response is passed on as REQUEST_RECOMMEND_SUCCESS by the reply helper. Here, as in
		// the other reply-based methods, only a success code is supplied.
		new RequestRecommend(reply(UserMessage.REQUEST_RECOMMEND_SUCCESS)).exec();
	}

	@Override
	public IWXAPI getWxApi() {
		return wxApi;
	}

	@Override
	public IWeiboShareAPI getSinaApi() {
		return null;
	}

	@Override
	public void share(int btab) {
	}

	@Override
	public void YoNCode() {
	}

	@Override
	public void UploadImage(String data) {
	}

	@Override
	public void SendOpinion(String msg, int type) {
	}

	@Override
	public void QHSJFunction(String couponID, String muid) {
	}

	@Override
	public void Admin(String name, String paperType) {
	}

	@Override
	public void RequestTypeList(String gid) {
	}

	/** 调用方传入 (weid, token) */
	@Override
	public void LoadBusiness(String weid, String token) {
		// Branches like login: code 1 sends LOAD_BUSINESS_SUCCESS, and any other code sends
		// LOAD_BUSINESS_ERROR. Both messages carry the whole LoadBusinessBean, and nothing is
		// stored locally.
		RequestLoadBusiness request = new RequestLoadBusiness(new IReturnCallback<LoadBusinessBean>() {
			@Override
			public void onReturn(LoadBusinessBean result) {
				if (result.code == 1) {
					sendMessage(UserMessage.LOAD_BUSINESS_SUCCESS, result);
				} else {
					sendMessage(UserMessage.LOAD_BUSINESS_ERROR, result);
				}
			}
		});
		request.weid = weid;
		request.token = token;
		request.exec();
	}

	/** 调用方传入会员级别 */
	@Override
	public void requestdistributormemberlist(String level) {
		// The level is sent as the string the caller gives, with no conversion.
		RequestDistributorMemberList request = new RequestDistributorMemberList(reply(UserMessage.REQUEST_MEMBERLIST_SUCCESS));
		request.level = level;
		request.exec();
	}

	@Override
	public void requestMember() {
		new RequestMember(reply(UserMessage.REQUEST_MEMBER_SUCCESS)).exec();
	}

	@Override
	public void gradeinfo() {
		new RequestGradeinfo(reply(UserMessage.REQUEST_GRADE_SUCCESS)).exec();
	}

	@Override
	public void updategrade(String grade) {
		RequestUpdateGrade request = new RequestUpdateGrade(reply(UserMessage.REQUEST_UPDATEGRADE_SUCCESS));
		request.grade = grade;
		request.exec();
	}

	@Override
	public void requestSign() {
	}

	/** 会员统计与会员中心同一消息值，由当前界面接收 */
	@Override
	public void memberstatistics() {
		// A screen that calls both requestMember and this method gets both replies under
		// REQUEST_MEMBER_SUCCESS, so it cannot tell them apart by message code alone.
		new RequestMemberStatistics(reply(UserMessage.REQUEST_MEMBER_SUCCESS)).exec();
	}

	@Override
	public void sign() {
	}

	@Override
	public void queryChargeList() {
		// The charge list comes back as CHONGZHI_LIST_SUCCESS.
		new RequestChargeList(reply(UserMessage.CHONGZHI_LIST_SUCCESS)).exec();
	}

	@Override
	public void queryBalance() {
		// The balance comes back as QUERY_BALANCE_SUCCESS.
		new RequestBalance(reply(UserMessage.QUERY_BALANCE_SUCCESS)).exec();
	}

	/** 调用方传入 (套餐id, 金额, 套餐名)：下单后交给微信支付 */
	@Override
	public void quickPay(String mid, String amount, String packageName) {
		// With code 1, the order's prepay id, nonce, timestamp and package value are copied into a
		// WeChat PayReq and sent through wxApi. QUICK_RC_CZ_SUCCESS is sent after every result,
		// failed ones included, so the receiving screen has to check result.code itself.
		RequestQuickPay request = new RequestQuickPay(new IReturnCallback<QuickPayResult>() {
			@Override
			public void onReturn(QuickPayResult result) {
				if (result.code == 1) {
					PayReq req = new PayReq();
					// This is the same ClientConfig.WeiXinAppID used to create wxApi, so the
					// request and the API handle name one app.
					req.appId = ClientConfig.WeiXinAppID;
					req.prepayId = result.prepayid;
					req.nonceStr = result.noncestr;
					req.timeStamp = result.timestamp;
					req.packageValue = result.packageValue;
					wxApi.sendReq(req);
				}
				sendMessage(UserMessage.QUICK_RC_CZ_SUCCESS, result);
			}
		});
		request.mid = mid;
		request.amount = amount;
		// The package name goes out as the request's title field.
		request.title = packageName;
		request.exec();
	}

	@Override
	public void validate(String phone, String code, String password, String verify) {
	}

	@Override
	public void RequestGetRechargeHistory(int nType, String rdid, String num) {
	}

	@Override
	public void RequestGetCallHistory(int nType, String ucb_id, String page) {
	}

	@Override
	public void requestPayType(String title, String fee) {
	}

	@Override
	public void QueryUserInfo() {
	}

	@Override
	public void ChongzhisuccessAd(String uid) {
	}

	/** 调用方按位置传入 (op, account_type, account_id, account_no, account_name, realname) */
	@Override
	public void addoreditaccount(String op, String accountType, String accountId, String accountNo, String accountName, String realname) {
		// The six arguments map in order onto the request's op, account_type, account_id,
		// account_no, account_name and realname fields. The reply arrives as
		// REQUEST_ADDOREDITACCOUNT_SUCCESS.
		RequestAddOrEditAccount request = new RequestAddOrEditAccount(reply(UserMessage.REQUEST_ADDOREDITACCOUNT_SUCCESS));
		request.op = op;
		request.account_type = accountType;
		request.account_id = accountId;
		request.account_no = accountNo;
		request.account_name = accountName;
		request.realname = realname;
		request.exec();
	}

	@Override
	public void account() {
		// Account info is passed on as REQUEST_ACCOUNT_SUCCESS.
		new RequestAccountinfo(reply(UserMessage.REQUEST_ACCOUNT_SUCCESS)).exec();
	}

	/** 调用方传入页码 */
	@Override
	public void cashrecord(String page) {
		// The page is passed through as a string; paging is left to the server and the calling
		// screen.
		RequestRecord request = new RequestRecord(reply(UserMessage.REQUEST_RECORD_SUCCESS));
		request.page = page;
		request.exec();
	}

	/** 调用方传入 (account_id, valid_code, coin_num) */
	@Override
	public void takecash(String accountId, String validCode, String coinNum) {
		RequestCash request = new RequestCash(reply(UserMessage.REQUEST_TAKECASH_SUCCESS));
		request.account_id = accountId;
		request.valid_code = validCode;
		request.phone_num = coinNum;
		request.exec();
	}

	@Override
	public void jifenduihuan() {
	}

	/** 调用方传入 (手机号, 用途) */
	@Override
	public void cashcode(String phone, String type) {
		// The phone number and purpose type are sent as given. The reply is
		// REQUEST_CASHCODE_SUCCESS.
		RequestCashCode request = new RequestCashCode(reply(UserMessage.REQUEST_CASHCODE_SUCCESS));
		request.phone = phone;
		request.type = type;
		request.exec();
	}

	@Override
	public void changePassword(String uid, String oldpw, String newpw) {
	}

	@Override
	public void recharge(String date, String fee) {
	}

	@Override
	public void updateAdvertisement(String id, String title, String shortdescription, String description, String content,
			int imgW, int imgH, String paytype, String paymoney) {
	}

	@Override
	public void deleteAdvertisement(String id, String payType, String payFee) {
	}

	@Override
	public void uplodAdvertisement(String title, String shortdescription, String description, String content,
			String planid, int imgW, int imgH) {
	}

	@Override
	public void ChangeShopPsw(String password) {
	}

	@Override
	public void incallad(String uid) {
	}

	/** 调用方传入 (会员id, 页码) */
	@Override
	public void requestAccomplishments(String memberId, String page) {
		// The member id goes into the request's id field together with the page. The reply arrives
		// as REQUEST_ACCOM_SUCCESS.
		RequestAccomplishmentss request = new RequestAccomplishmentss(reply(UserMessage.REQUEST_ACCOM_SUCCESS));
		request.id = memberId;
		request.page = page;
		request.exec();
	}

	/** 调用方传入 (卡号, 卡密码) */
	@Override
	public void requestAddMerchant(String cardNumber, String cardPassword) {
		// The card number and card password map onto the request's number and psw fields. The
		// reply is REQUEST_ADDMERCHANT_SUCCESS.
		RequestAddMerchant request = new RequestAddMerchant(reply(UserMessage.REQUEST_ADDMERCHANT_SUCCESS));
		request.number = cardNumber;
		request.psw = cardPassword;
		request.exec();
	}

	@Override
	public void requestPalyMoney(String Id) {
	}

	@Override
	public void sharemsg() {
		// Share content is passed on as REQUEST_SHARE_SUCCESS.
		new RequestSharemsg(reply(UserMessage.REQUEST_SHARE_SUCCESS)).exec();
	}
}
