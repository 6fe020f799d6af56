/*
 * Carries an authentication result as public fields: session token, account credentials, payment
 * keys, SIP settings, share texts, an ad list and several links. Its only behavior is toString,
 * which joins a subset of these fields into one line.
 */
package com.lanrerix.platform.request.user.data;

import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.ad.data.AdItem;

import java.util.ArrayList;

public class UserAuthResult extends CommonResult {
	public String token;
	public String account;
	public String password;
	public String tel;
	public String wwwsite;
	public String smsflag;
	public String validatecode;
	public String number;
	public String alipaypartner;
	public String alipayseller;
	public String alipayrsaprivate;
	public String alipayrsapublic;
	public String scplmkey;
	public String scplmcpid;
	public String host;
	public String hotline;
	public String weixinkey;
	public String storefront;
	public String showcallprex;
	public String hidecallprex;
	public String msg;
	public String updateUrl;
	/**
	 * An int with no initializer, so it reads 0 until assigned.
	 */
	public int updateType;
	/**
	 * Starts at -100 so that an instance whose code was never assigned reads as an interface read
	 * error rather than as 0.
	 */
	public int code = -100;// code,-100表示接口读取错误
	public int licensestatus;//是否是第一次提示服务协议
	public String sipip;
	public String sipport;
	public String sipacct;
	public String sippwd;
	public String phone_fee;
	public String expired_time;
	public String phone_expired_time;
	public String appver;// Android版本
	public String audio;// 音频地址
	public String rollmsg;// 滚动消息 可跳转
	public String smsshare;// 短信分享内容
	public String msisdn;
	public String is_verify;
	public String weixinshare;
	public String weixinfriendshare;
	public String weiboshare;
	public String weibokey;
	public String qqshare;
	public String qqtitle;
	public String qqimgurl;
	public String qqurl;
	public String qzoneshare;
	public String qzonetitle;
	public String qzoneimgurl;
	public String qzoneurl;
	/**
	 * Starts as an empty list, so readers can iterate it without a null check even when no ads
	 * were set.
	 */
	public ArrayList<AdItem> adList = new ArrayList<AdItem>();
	public String adsver;
	public String merchantsurl;// 商家委员会
	public String brandurl;// 品牌委员会
	public String moreappurl;// 更多应用下载链接
	public String hiringurl;// 招聘信息

	@Override
	public String toString() {
		// Covers only the account, payment and contact fields. hotline, storefront and scplmkey
		// are appended with no labels or separators, so their values run straight on after the
		// hidecallprex value.
		return "UserAuthResult [account=" + account + ", number=" + number
				+ ", password=" + password + ", validatecode=" + validatecode
				+ ", smsflag=" + smsflag + ", alipaypartner=" + alipaypartner
				+ ", alipayseller=" + alipayseller + ", alipayrsaprivate="
				+ alipayrsaprivate + ", alipayrsapublic=" + alipayrsapublic
				+ ", weixinkey=" + weixinkey + ", tel=" + tel + ", wwwsite="
				+ wwwsite + ", showcallprex=" + showcallprex
				+ ", hidecallprex=" + hidecallprex + hotline + storefront
				+ scplmkey + "]";
	}

}
