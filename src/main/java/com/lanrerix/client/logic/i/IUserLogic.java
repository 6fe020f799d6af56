/*
 * Declares the user account operations a logic class offers, from login and registration through
 * recharge, cash withdrawal, advertisements and distribution members. Every method returns void
 * except getWxApi and getSinaApi, which hand out the WeChat and Weibo SDK API objects, so callers
 * get no request result back from the call itself.
 */
package com.lanrerix.client.logic.i;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.lanrerix.client.model.UserInfoModel;
import com.lanrerix.platform.base.logic.IBaseLogic;

/**
 * 用户账号模块
 * @ClassName: IUserLogic
 * 
 */
public interface IUserLogic extends IBaseLogic {

    public void login(String name, String password);

    /**
     * Takes the password twice, as psd and apsd, beside the name.
     */
    public void register(String name, String psd, String apsd);
    
    public void findpassword(String mobile);
    
    public void code(String mobile);

    /**
     * 获取个人用户总信息
     */
    void requestUser();

    /**
     * Takes a whole UserInfoModel rather than separate fields.
     */
    void UpdateUser(UserInfoModel info);
    
    /**
     * 获得我的推荐人
     * @Title: requestRecommend 
     */
    void requestRecommend();
    
     /**
      * 获得微信 请求API
      * @return
      */
     public IWXAPI getWxApi();
     
     /**
      * 获得新浪请求API
      * @return
      */
     public IWeiboShareAPI getSinaApi();
     
     /**
      * 微信分享
      * @param btab 1.微信好友 2.微信朋友圈 3.新浪朋友圈
      */
     void share(int btab);
    
    /**
     * 获得邀请码接口
     * @Title: YoNCode
     */
    public void YoNCode();

    /**
     * 上传图片接口
     * @Title: UploadImage
     */
	public void UploadImage(String data);



	/**
	 * 发送意见反馈（参数2，1意见反馈，2系统消息）
	 * @Title: SendOpinion 
	 */
	void SendOpinion(String msg, int type);
    
    /**
     * 查询用户可获积分
     */
    void QHSJFunction(String couponID,String muid);

    /**
     * 商户认证
     */
    void Admin(String name,String paperType); 
    
    /**
     * 获得商户经营类别
     */
    void RequestTypeList(String gid);

    /**
     * 获得商户档位
     */
    void LoadBusiness(String weid,String token);

    /**
	 * 获得分销会员列表
	 * @param level
	 */
	void requestdistributormemberlist(String level);

	void requestMember();
    
    /**
     * 会员等级提示
     */
    void gradeinfo();
    /**
     * 开通代理个人
     * @param grade
     */
    void updategrade(String grade);
    
    
    /**
     * 首页签到
     */
    void requestSign();
    /**
     * 会员统计
     */
    void memberstatistics();
    /**
     * 签到
     */
    void sign();
    
    /**
	 * 获取充值列表
	 */
	void queryChargeList();
	void queryBalance();
	/**
	 * Amounts here and in recharge, takecash and requestPayType are passed as String, not as a
	 * number type, so callers format them before the call.
	 */
	void quickPay(String mid, String amount, String packageName);
	
	/**
	 * Takes phone, code, password and verify, all as String.
	 */
	void validate(String phone, String code, String password, String verify);
	/**
	 * 获得充值历史
	 * @param nType 全部为1，充值记录为2
	 * @param rdid  
	 * @param num
	 */
	void RequestGetRechargeHistory(int nType,String rdid,String num);
	
	/**
	 * 获取通话记录
	 * @param nType  传 1
	 * @param ucb_id
	 * @param page
	 */
	public void RequestGetCallHistory(int nType,String ucb_id,String page);
	public void requestPayType(String title, String fee);
	
	void QueryUserInfo();
	void ChongzhisuccessAd(String uid);
	/**
	 * The op argument travels with the account fields in one method whose name covers both adding
	 * and editing.
	 */
	void addoreditaccount(String op, String accountType, String accountId, String accountNo, String accountName, String realname);
	void account();
	void cashrecord(String page);
	/**
	 * Takes the coin count as a String alongside an account id and a validation code.
	 */
	void takecash(String accountId, String validCode, String coinNum);
	public void jifenduihuan();
	void cashcode(String phone,String type);
	void changePassword(String uid, String oldpw, String newpw);
	void recharge(String date, String fee);
	/**
	 * Unlike uplodAdvertisement, the update form takes an id plus paytype and paymoney; both take
	 * image width and height as int.
	 */
	void updateAdvertisement(String id,String title, String shortdescription,String description,String content,int imgW,int imgH,String paytype,String paymoney);
	/**
	 * Deleting takes a pay type and fee along with the id.
	 */
	void deleteAdvertisement(String id,String payType, String payFee);
	void uplodAdvertisement(String title, String shortdescription,String description,String content,String planid,int imgW,int imgH);
	/**
     * 更改商户手机登录密码
     */
	void ChangeShopPsw(String password);
	/**
     * 商城分享
     */
	void incallad(String uid);
	/**
     * 微分销成就榜
     */
	void requestAccomplishments(String memberId, String page);
	/**
     * 添加分销会员
     */
	void requestAddMerchant(String cardNumber, String cardPassword);
	/**
     * 付款
     */
	void requestPalyMoney(String Id);
	/**
     * 微分销
     */
	void sharemsg();
}
