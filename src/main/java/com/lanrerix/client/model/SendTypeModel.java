package com.lanrerix.client.model;

/**
 * 积分兑换发货方式
 */
public class SendTypeModel {
    /**
     * Both values are kept as strings, the id included.
     */
    public String sendid;//发货方式
    public String sendname;//	发货名称
}
