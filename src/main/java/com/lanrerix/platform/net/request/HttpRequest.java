/*
 * Collects a URL, an HTTP method and form parameters, and send then performs one blocking request
 * and returns the body decoded as UTF-8. Parameters are URL-encoded in insertion order. For GET
 * they go into the query string, and for POST they go into a form-encoded body. The redirect step
 * runs on every send, before the query is attached.
 */
package com.lanrerix.platform.net.request;

import com.lanrerix.platform.net.base.DataType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一个 HTTP 请求：地址、方法、参数。系统属性 lanrerix.server（如 http://127.0.0.1:8082）
 * 设置时，请求发往它的协议、主机和端口
 */
public class HttpRequest {

	private String url;
	private DataType.HttpMethod method = DataType.HttpMethod.GET;
	private int dataType = DataType.JSON;
	private int bodyType = DataType.JSON;
	/**
	 * LinkedHashMap keeps parameters in the order they were added, and adding a name again
	 * replaces its value in place.
	 */
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void setUrl(String url) {
		this.url = url;
	}

	public void setMethod(DataType.HttpMethod method) {
		this.method = method;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setBodyType(int bodyType) {
		this.bodyType = bodyType;
	}

	public void addParam(String name, String value) {
		// A null value is sent as an empty one, so a null page becomes "page=".
		params.put(name, value == null ? "" : value);
	}

	/** 发出请求，返回应答正文 */
	public String send() throws IOException {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (query.length() > 0) {
				query.append('&');
			}
			// URLEncoder turns a space into '+', so "a b" becomes "a+b".
			query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		String target = redirect(url);
		if (method == DataType.HttpMethod.GET) {
			// The separator depends on how the URL ends. "x.php?act=balance&" gets the query
			// appended directly, "x.php?a=1" first gets "&", and "x.php" first gets "?". With no
			// parameters, only the separator is added.
			target += (target.contains("?") ? (target.endsWith("?") || target.endsWith("&") ? "" : "&") : "?") + query;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
		// A connect taking longer than 10 s, or a read taking longer than 20 s, throws
		// SocketTimeoutException out of send.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		connection.setRequestMethod(method.name());
		if (method == DataType.HttpMethod.POST) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(query.toString().getBytes("UTF-8"));
			out.close();
		}
		// getInputStream throws IOException for HTTP status 400 and above, so send returns a body
		// only for lower status codes.
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		in.close();
		connection.disconnect();
		return body.toString("UTF-8");
	}

	/** 按 lanrerix.server 替换协议、主机和端口 */
	public static String redirect(String url) {
		String server = System.getProperty("lanrerix.server");
		if (server == null || server.isEmpty() || url == null) {
			return url;
		}
		int hostStart = url.indexOf("://") + 3;
		int pathStart = url.indexOf('/', hostStart);
		return server + (pathStart < 0 ? "" : url.substring(pathStart));
	}
}
