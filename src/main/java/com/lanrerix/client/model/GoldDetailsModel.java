/*
 * One gold-coin detail row: time, description and income, all as strings.
 */
package com.lanrerix.client.model;

/**
 * 金币明细
 */
public class GoldDetailsModel {
	public String m_time;
	public String desc;
	public String income;
}
