/*
 * Receives a request's result object once per exec, after the request finishes.
 */
package com.lanrerix.platform.request;

/**
 * 请求结果回调，在主线程调用
 */
public interface IReturnCallback<T> {

	void onReturn(T result);
}
