/*
 * Holds the client's built-in settings: storage paths derived from external storage, server
 * endpoints, ids, and feature switches, plus a few non-final static fields that act as shared
 * state within one process. ClientApplication creates the Path directories and copies several of
 * these values into PlatformConfig at startup.
 */
package com.lanrerix.client.common;

import android.os.Environment;

import java.io.File;

public class ClientConfig {

	/**
	 * These paths are computed once, when Path is first loaded; for example, external storage at
	 * /storage/emulated/0 gives ClientDir /storage/emulated/0/.lanrerix/. The image and ad cache
	 * paths end with a separator, so a file name can be appended directly.
	 */
	public static class Path {
		public static final String SDCardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		public static final String ClientDir = SDCardDir + File.separator +".lanrerix" + File.separator;
		public static final String NoMediaPath = ClientDir + File.separator +".nomedia";

		public static final String ClientCacheDir = ClientDir + File.separator +"Cache";
		public static final String ClientCacheImageDir = ClientCacheDir + File.separator + "image" + File.separator;
		public static final String ClientCacheAdDir = ClientCacheDir + File.separator +"adminAd" + File.separator;

		public static final String ClientDownloadDir = ClientDir + File.separator + "Download";

		/**
		 * Both files sit in the cache directory that ClientApplication creates at startup.
		 */
		public static final String UserCameraPicPath = ClientCacheDir + File.separator + "camera.jpg";
		public static final String UserClipPicPath = ClientCacheDir + File.separator + "head.jpg";
	}

	/**
	 * ServerUrl and ServerShopUrl become the services_url and services_url_shop keys in
	 * PlatformConfig.
	 */
	public static final String ServerUrl = "http://203.0.113.10:8082/webapi.php";
	public static final String ServerUrl_8 = "http://203.0.113.20:9999/";
	public static final String ServerShopUrl = "http://shop.vendor.example:8081/";
	public static final String ServerShopUrlNew = "http://store.partner.example/";
	public static final String AlipayNotifyPath = "lanrerix/alipay_notify.jsp";
	
	
	public static final String WeiXinAppID = "";///// 填写你的微信开发平台APPID
	public static final String WXPayBack_url = "http://203.0.113.30/payment/WxpayAPIv3/example/confirmpay.php";
	
	/**
	 * Stored at startup as client_market_appid; Mcid below becomes client_mcid.
	 */
	public static final String Market_Appid = "1000";
	public static final String Mcid = "";
	
	
	// 使用参数名/参数值传输
    /** 平台列表 **/
	public static final String platform = "newicallapi";
	/** 企业id **/
	public static final String weid = "19";
	/** 子模块 **/
	public static final String submodule = "coofshanglian";
	/** 商家登陆url **/
	public static final String shangjiadenglu = "http://203.0.113.10:8081/index.php";
	/** 商家商铺类型 **/
	public static final String shop_type  = "0";
	
	
	public static final int    AlipaySeriesType     = 2;	//提现账号类型
	
	public static final boolean CLIENT_MODE_CHAYE_MENU   = true;			//找茶业版-六个界面
	
	
	
	
	/**
	 * Because these switches are final constants, their values are fixed when the code is compiled
	 * and cannot change at runtime.
	 */
	public static final boolean CLIENT_MODE_ADMIN_AD      = true;			//客户端显示管理员广告
	public static final boolean CLIENT_MODE_LOCAL_CHARGE  = false;				//客户端本地充值
	public static final boolean CLIENT_MODE_LOCAL_SHARE   = false;				//客户端共享好友
	public static final boolean CLIENT_MODE_WEBSITE       = false;				//官网
	public static final boolean CLIENT_MODE_FEEDBACK      = false;				//意见反馈
	public static final boolean CLIENT_MODE_SIGNIN        = true;				//注册登录
	public static final boolean CLIENT_MODE_JINBI         = false;			    //金币版
	
	public static final boolean CLIENT_MODE_SIP         = true;			    	//SIP云呼叫
	public static final boolean CLIENT_MODE_CHARGE_RECORD = false;				//充值返现用户版
	public static final boolean CLIENT_MODE_CALLWAIT_RING = true;
	public static final boolean CLIENT_MODE_CHOOSE_SOFT = true;
	public static final boolean CLIENT_MODE_CALL_RECORD = false;
	/**
	 * Unlike the switches above, this field is not final, so code can change it while running; the
	 * change lasts only until the process ends.
	 */
	public static boolean CLIENT_MODE_VERIFICATION = true;      //点击加号  测试时 需要false
	
	/**
	 * Mutable static fields like this are shared by all code in the process and go back to their
	 * initial values when it restarts.
	 */
	public static String DELETEID = "";
	public static final boolean YuyueAdd           = false;
	public static final String YuyueHaoma         = "";
	
	
	public static boolean TIME_IN_SYSCALL = false;//系统拨打通话时长
	public static boolean TIME_IN_CALLBACK =false ;////回拨通话时长
	
	/** 广播的标识 **/
	public static final String LIULIANG_ACTION = "com.lanrerix.shop.action.liuliang";

	/**
	 * 解绑管理员在登陆时使用
	 */
	public static String AdminAccount;
	/**
	 * AdminPassword and AdminAccount stay null until something assigns them.
	 */
	public static String AdminPassword;

	/**
	 * Stays 0 until code assigns a height.
	 */
	public static int KeyboardAdHeight  = 0;
	/** 版本更新是否关闭 **/
	public static boolean ISLOAD = false;

}
