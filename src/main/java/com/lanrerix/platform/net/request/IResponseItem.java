package com.lanrerix.platform.net.request;

/**
 * 应答：解析后的数据（JSON 应答为 BaseItem）
 */
public interface IResponseItem {

	Object getResultData();
}
