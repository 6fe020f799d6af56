package com.lanrerix.client.ui.membership.money;

import com.lanrerix.client.model.WechatsListModel;

/**
 * 推荐商家：与 WechatsListModel 相同的字段
 */
public class HomeRemwechatsModel extends WechatsListModel {
}
