package com.lanrerix.client.model;

import com.lanrerix.platform.request.market.order.data.OrderAddress;

/**
 * 地址列表条目：与 OrderAddress 相同的字段
 */
public class AdressListModel extends OrderAddress {
}
