/*
 * Filled by RequestInteraction; adlsit, classList and linklist each stay null when their entry is
 * missing from data.
 */
package com.lanrerix.platform.request.market.interact.data;

import com.lanrerix.client.model.AdModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 互动页：轮播广告、互动入口、便民链接
 */
public class ShopInteractionResult extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<AdModel> adlsit;
	public ArrayList<InteractionBodyModel> classList;
	public ArrayList<InteractionBodyModel> linklist;
}
