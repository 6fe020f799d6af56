// Stand-in for the shop's web API (webapi.php?act=...), used by the tests and the README example:
// a plain JDK HttpServer on 127.0.0.1 answering from in-memory state seeded from /webapi-seed.json.
package com.lanrerix.webapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class WebApiServer {

	public interface Act {
		JSONObject handle(Call call) throws Exception;
	}

	/** One request: its parameters, the signed-in user and the server's state. */
	public static class Call {
		private final WebApiServer server;
		private final Map<String, String> params;
		private final String base;

		Call(WebApiServer server, Map<String, String> params, String base) {
			this.server = server;
			this.params = params;
			this.base = base;
		}

		/** The parameter's value; null when absent or empty. */
		public String param(String name) {
			String value = params.get(name);
			return value == null || value.isEmpty() ? null : value;
		}

		/** The user signed in with the request's token, or null. */
		public JSONObject user() {
			String id = param("token") == null ? null : server.tokens.get(param("token"));
			return id == null ? null : find(state().optJSONArray("users"), "id", id);
		}

		/** The signed-in user; without one the act answers fail(code, ...). */
		public JSONObject signedIn(int code) throws Reply {
			JSONObject user = user();
			if (user == null) {
				throw new Reply(fail(code, "请先登录"));
			}
			return user;
		}

		public JSONObject state() {
			return server.state;
		}

		public WebApiServer server() {
			return server;
		}

		/** Absolute address on this server of a path such as "img/goods101.png". */
		public String url(String path) {
			return path == null || path.isEmpty() || path.startsWith("http") ? path : base + "/" + path;
		}
	}

	/** Thrown by an act to answer at once with the given reply. */
	public static class Reply extends Exception {
		final JSONObject reply;

		Reply(JSONObject reply) {
			this.reply = reply;
		}
	}

	private final HttpServer http;
	private final Map<String, Act> acts = new HashMap<String, Act>();
	final Map<String, String> tokens = new HashMap<String, String>();
	private final Map<String, String> queries = new HashMap<String, String>();
	final JSONObject state;
	private byte[] png;

	private WebApiServer(int port) throws Exception {
		InputStream in = WebApiServer.class.getResourceAsStream("/webapi-seed.json");
		state = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
		in.close();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		UserActs.register(this);
		DistributionActs.register(this);
		MarketActs.register(this);
		ShopActs.register(this);
		MoneyActs.register(this);
		OrderActs.register(this);
	}

	public static WebApiServer start(int port) {
		try {
			WebApiServer server = new WebApiServer(port);
			server.http.start();
			return server;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** Registers an act by name, or by "name:op" for one op of an act (tried first). */
	public void register(String act, Act handler) {
		acts.put(act, handler);
	}

	/** The last verification code issued by act=cashcode for the phone, or null. */
	public synchronized String lastCode(String phone) {
		return state.optJSONObject("codes").optString(phone, null);
	}

	/** The query string in the URL of the act's last request, or null. */
	public synchronized String lastQuery(String act) {
		return queries.get(act);
	}

	String issueToken(String userId) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, userId);
		return token;
	}

	public static JSONObject ok(Object data) {
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("code", 1);
		reply.put("msg", "成功");
		if (data != null) {
			reply.put("data", data);
		}
		return new JSONObject(reply);
	}

	public static JSONObject ok() {
		return ok(null);
	}

	public static JSONObject fail(int code, String msg) {
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("code", code);
		reply.put("msg", msg);
		return new JSONObject(reply);
	}

	/** The first object in the array whose key has the value, or null. */
	public static JSONObject find(JSONArray array, String key, String value) {
		for (int i = 0; i < array.length(); i++) {
			if (array.optJSONObject(i).optString(key).equals(value)) {
				return array.optJSONObject(i);
			}
		}
		return null;
	}

	/** Page (from 1, 10 a page) of a list. */
	public static JSONArray page(JSONArray list, String page) {
		int from = (page == null ? 0 : Integer.parseInt(page) - 1) * 10;
		JSONArray result = new JSONArray();
		for (int i = Math.max(from, 0); i < list.length() && i < from + 10; i++) {
			result.put(list.opt(i));
		}
		return result;
	}

	/** A new id for a record in the state. */
	public static String nextId(JSONObject state) throws JSONException {
		JSONObject config = state.getJSONObject("config");
		int id = config.getInt("nextid");
		config.put("nextid", id + 1);
		return String.valueOf(id);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		String type;
		if (path.startsWith("/img/")) {
			body = placeholder();
			type = "image/png";
		} else {
			Map<String, String> params = new HashMap<String, String>();
			parse(exchange.getRequestURI().getRawQuery(), params);
			parse(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"), params);
			String host = exchange.getRequestHeaders().getFirst("Host");
			Call call = new Call(this, params, host == null ? getUrl() : "http://" + host);
			body = answer(call, params.get("act"), params.get("op"), exchange.getRequestURI().getRawQuery()).toString().getBytes("UTF-8");
			type = "application/json; charset=utf-8";
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private synchronized JSONObject answer(Call call, String act, String op, String query) {
		queries.put(act, query);
		Act handler = acts.get(act + ":" + op);
		if (handler == null) {
			handler = acts.get(act);
		}
		if (handler == null) {
			return fail(0, "unknown act " + act);
		}
		try {
			return handler.handle(call);
		} catch (Reply r) {
			return r.reply;
		} catch (Exception e) {
			return fail(0, e.toString());
		}
	}

	private static void parse(String query, Map<String, String> params) throws IOException {
		if (query == null) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	/** A 64x64 plain grey PNG, made once. */
	private synchronized byte[] placeholder() throws IOException {
		if (png == null) {
			int size = 64;
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			DeflaterOutputStream deflate = new DeflaterOutputStream(raw);
			for (int y = 0; y < size; y++) {
				deflate.write(0);
				for (int x = 0; x < size * 3; x++) {
					deflate.write(0xC0);
				}
			}
			deflate.close();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' });
			chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
					.put((byte) 0).put((byte) 0).put((byte) 0).array());
			chunk(out, "IDAT", raw.toByteArray());
			chunk(out, "IEND", new byte[0]);
			png = out.toByteArray();
		}
		return png;
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes("US-ASCII"));
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(type.getBytes("US-ASCII"));
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
