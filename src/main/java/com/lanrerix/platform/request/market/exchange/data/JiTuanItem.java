/*
 * Result holder for a page of points-mall merchants, filled by RequestJiTuanPage with code, msg
 * and wechatsList.
 */
package com.lanrerix.platform.request.market.exchange.data;

import com.lanrerix.client.model.WechatsListModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 积分商城商家，分页
 */
public class JiTuanItem extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<WechatsListModel> wechatsList;
}
