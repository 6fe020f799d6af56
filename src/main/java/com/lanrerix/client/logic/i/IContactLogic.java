package com.lanrerix.client.logic.i;

import android.content.Context;

import com.lanrerix.platform.base.logic.IBaseLogic;

import java.util.ArrayList;

/**
 * 联系人模块
 */
public interface IContactLogic extends IBaseLogic {

	/**
	 * 读取手机联系人
	 */
	void loadContact();

	/**
	 * 获取专线信息
	 */
	void PostLine();

	/**
	 * 写入专线联系人：名为 name，号码为 liststr；已有时换成新号码
	 */
	void addPlatformLine(Context context, ArrayList<String> liststr, String name);
}
