/*
 * Holds the JSON data-type code that requests pass in, and the GET and POST methods that
 * HttpRequest can send.
 */
package com.lanrerix.platform.net.base;

/**
 * 请求与应答的数据类型、HTTP 方法
 */
public class DataType {

	public static final int JSON = 1;

	public enum HttpMethod {
		GET, POST
	}
}
