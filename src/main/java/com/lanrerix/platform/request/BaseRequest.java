/*
 * Drives one request. exec calls buildParams and getResultObj on the caller's thread. A cached
 * thread pool shared by all request types then sends the HttpRequest, parses the body as a JSON
 * object into a BaseItem, and lets parseData fill the result. Subclasses must set the URL and
 * parameters in buildParams, because exec sends whatever that method leaves in request.
 */
package com.lanrerix.platform.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.request.HttpRequest;
import com.lanrerix.platform.net.request.IResponseItem;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求基类：在后台线程发出 HTTP 请求，把 JSON 应答解析为 BaseItem 交给 parseData，
 * 再在主线程把结果交给回调；服务器连不上时回调仍得到 getResultObj 的结果
 */
public abstract class BaseRequest<T> {

	private static final ExecutorService executor = Executors.newCachedThreadPool();
	protected HttpRequest request = new HttpRequest();
	private final IReturnCallback<T> callBack;

	public BaseRequest(IReturnCallback<T> callBack) {
		this.callBack = callBack;
	}

	protected abstract T getResultObj();

	protected abstract void buildParams();

	protected abstract void parseData(T result, IResponseItem response);

	protected abstract String getTypeURL();

	public void exec() {
		buildParams();
		// The result is created before the background work, so the callback still gets an object
		// when parseData never runs. Its fields then keep their defaults, for example code 0.
		final T result = getResultObj();
		final Handler handler = new Handler(Looper.getMainLooper());
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// A body that is not a JSON object, such as an array or an HTML page, throws
					// JSONException and is only logged.
					final BaseItem data = new BaseItem(new JSONObject(request.send()));
					parseData(result, new IResponseItem() {
						@Override
						public Object getResultData() {
							return data;
						}
					});
				} catch (Exception e) {
					// Exceptions from parseData are caught here as well, which can leave the
					// result partly filled.
					Log.w("BaseRequest", getTypeURL() + " " + e);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A null callback is allowed, and the request still runs.
						if (callBack != null) {
							callBack.onReturn(result);
						}
					}
				});
			}
		});
	}
}
