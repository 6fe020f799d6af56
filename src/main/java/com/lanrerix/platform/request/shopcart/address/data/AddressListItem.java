/*
 * Address list reply: code, msg and the addresses as AdressListModel entries, with addresslist
 * null until assigned.
 */
package com.lanrerix.platform.request.shopcart.address.data;

import com.lanrerix.client.model.AdressListModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 地址列表
 */
public class AddressListItem extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<AdressListModel> addresslist;
}
