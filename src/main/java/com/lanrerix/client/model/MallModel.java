/*
 * Holds only the name of one locally supplied points-mall category.
 */
package com.lanrerix.client.model;

/**
 * 积分商城分类（本地数据）
 */
public class MallModel {
	public String name;
}
