package com.lanrerix.platform.base.data;

/**
 * 请求结果的基类
 */
public class CommonResult {
}
