// Stand-in for the shop's web API, used by the tests and the README example: what a checkout settles
// (one goods or the cart, by shop), submitting it as one order per shop, and their WeChat pay parameters.
package com.lanrerix.webapi;

import static com.lanrerix.webapi.WebApiServer.fail;
import static com.lanrerix.webapi.WebApiServer.find;
import static com.lanrerix.webapi.WebApiServer.ok;

import com.lanrerix.webapi.WebApiServer.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

class OrderActs {

	private static final String APPID = "wx0000000000000000";
	private static final String PARTNERID = "1900000109";

	static void register(WebApiServer server) {
		server.register("checkout:submit", OrderActs::submit);
		server.register("wxpay", OrderActs::wxpay);
	}

	/** What a checkout settles: one of goods id in option itemid, else the user's cart rows; null for an unknown goods. */
	static JSONArray rows(Call c, JSONObject user) throws Exception {
		JSONArray rows = new JSONArray();
		if (c.param("id") == null) {
			JSONArray carts = c.state().getJSONArray("carts");
			for (int i = 0; i < carts.length(); i++) {
				if (carts.getJSONObject(i).getString("uid").equals(user.getString("id"))) {
					rows.put(carts.getJSONObject(i));
				}
			}
			return rows;
		}
		if (find(c.state().getJSONArray("goods"), "id", c.param("id")) == null) {
			return null;
		}
		String optionid = c.param("itemid") == null ? "" : c.param("itemid");
		return rows.put(new JSONObject().put("goodsid", c.param("id")).put("optionid", optionid).put("total", "1"));
	}

	/** The rows by shop as a checkout shows them: each shop's count, sum, deduction and delivery fee, and its goods lines. */
	static JSONArray wechats(Call c, JSONObject user, JSONArray rows) throws Exception {
		JSONArray wechats = new JSONArray();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			JSONObject g = find(c.state().getJSONArray("goods"), "id", row.getString("goodsid"));
			JSONObject option = find(g.getJSONArray("options"), "id", row.getString("optionid"));
			String price = option == null ? g.getString("marketprice") : option.getString("marketprice");
			int total = row.getInt("total");
			JSONObject wechat = find(wechats, "weid", g.getString("weid"));
			if (wechat == null) {
				JSONObject shop = find(c.state().getJSONArray("shops"), "weid", g.getString("weid"));
				wechat = new JSONObject().put("weid", shop.getString("weid")).put("title", shop.getString("name")).put("money", 0)
						.put("total", 0).put("max_phone_fee", 0).put("dikou_money", 0).put("proportion_money", shop.getString("proportion_money"))
						.put("unit", g.getString("unit")).put("is_valid", shop.getString("is_dikou"))
						.put("dispatchprice", shop.getString("dispatchprice")).put("goods", new JSONArray());
				wechats.put(wechat);
			}
			JSONObject line = new JSONObject();
			for (String key : new String[] { "weid", "shop_type", "title", "unit" }) {
				line.put(key, g.getString(key));
			}
			line.put("id", g.getString("id"));
			line.put("goodsid", g.getString("id"));
			line.put("goodstype", g.getString("type"));
			line.put("from_user", user.getString("mobile"));
			line.put("total", String.valueOf(total));
			line.put("optionid", option == null ? "" : option.getString("id"));
			line.put("optionname", option == null ? "" : option.getString("title"));
			line.put("marketprice", price);
			line.put("totalprice", money(Double.parseDouble(price) * total));
			line.put("thumb", c.url(g.getString("thumb")));
			wechat.getJSONArray("goods").put(line);
			wechat.put("total", String.valueOf(wechat.getInt("total") + total));
			wechat.put("money", money(wechat.getDouble("money") + Double.parseDouble(price) * total));
			wechat.put("max_phone_fee", money(wechat.getDouble("max_phone_fee") + g.getDouble("max_phone_fee") * total));
			wechat.put("dikou_money", money(wechat.getDouble("dikou_money") + g.getDouble("dikouMoney") * total));
			wechat.put("dikou_money_msg", "最多可抵扣" + wechat.getString("dikou_money") + "元");
		}
		return wechats;
	}

	/** The rows of each user's last checkout, by user id, for op=submit. */
	static JSONObject checkouts(Call c) throws Exception {
		if (!c.state().has("checkouts")) {
			c.state().put("checkouts", new JSONObject());
		}
		return c.state().getJSONObject("checkouts");
	}

	/**
	 * op=submit: the user's last checkout becomes one order per shop waiting for payment, each with its own goods and
	 * delivery fee, to the address and by the send type given, less the deduction of each shop named in dikou (weids,
	 * comma-joined); the cart rows ordered leave the cart. It answers the first order's id, which pays for them all.
	 */
	static JSONObject submit(Call c) throws Exception {
		JSONObject user = c.signedIn(-9);
		JSONArray rows = checkouts(c).optJSONArray(user.getString("id"));
		if (rows == null || rows.length() == 0) {
			return fail(0, "没有要结算的商品");
		}
		JSONArray wechats = wechats(c, user, rows);
		List<String> dikou = Arrays.asList(String.valueOf(c.param("dikou")).split(","));
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		String sendtype = c.param("sendtype") == null ? "" : c.param("sendtype");
		String payid = null;
		for (int i = 0; i < wechats.length(); i++) {
			JSONObject wechat = wechats.getJSONObject(i);
			String id = WebApiServer.nextId(c.state());
			payid = payid == null ? id : payid;
			boolean deducted = wechat.getString("is_valid").equals("1") && dikou.contains(wechat.getString("weid"));
			JSONArray lines = new JSONArray();
			for (int j = 0; j < wechat.getJSONArray("goods").length(); j++) {
				JSONObject line = wechat.getJSONArray("goods").getJSONObject(j);
				lines.put(new JSONObject().put("id", WebApiServer.nextId(c.state())).put("goodsid", line.getString("goodsid"))
						.put("optionid", line.getString("optionid")).put("total", line.getString("total"))
						.put("price", line.getString("marketprice")).put("createtime", time));
			}
			JSONObject first = wechat.getJSONArray("goods").getJSONObject(0);
			JSONObject order = new JSONObject().put("id", id).put("payid", payid).put("uid", user.getString("id")).put("weid", wechat.getString("weid"))
					.put("ordersn", "SN" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", Integer.parseInt(id)))
					.put("status", "0").put("sendtype", sendtype).put("paytype", "2").put("transid", "").put("goodstype", first.getString("goodstype"))
					.put("remark", "").put("addressid", c.param("addressid") == null ? "" : c.param("addressid")).put("expresscom", "")
					.put("expresssn", "").put("express", "").put("dispatchprice", wechat.getString("dispatchprice")).put("dispatch", sendtype)
					.put("createtime", time).put("shop_type", first.getString("shop_type")).put("exchange_code", "").put("is_exchange", "0")
					.put("sent_number", "0").put("delay", "0").put("confirmtime", "")
					.put("dikou", deducted ? wechat.getString("dikou_money") : money(0)).put("goods", lines);
			c.state().getJSONArray("orders").put(order);
		}
		JSONArray carts = c.state().getJSONArray("carts");
		for (int i = carts.length() - 1; i >= 0; i--) {
			if (find(rows, "id", carts.getJSONObject(i).getString("id")) != null) {
				carts.remove(i);
			}
		}
		checkouts(c).remove(user.getString("id"));
		return ok(new JSONObject().put("orderid", payid));
	}

	/** The user's orders that one payment covers (orderid: an order's id or ordersn, or the id a submit answered). */
	static List<JSONObject> payment(Call c, JSONObject user) throws Exception {
		List<JSONObject> paid = new ArrayList<JSONObject>();
		JSONArray orders = c.state().getJSONArray("orders");
		String id = c.param("orderid");
		for (int i = 0; i < orders.length(); i++) {
			JSONObject o = orders.getJSONObject(i);
			if (o.getString("uid").equals(user.getString("id")) && id != null
					&& (id.equals(o.getString("id")) || id.equals(o.getString("ordersn")) || id.equals(o.optString("payid", null)))) {
				paid.add(o);
			}
		}
		return paid;
	}

	/** Why the orders of a payment can't be paid, or null when all of them wait for it. */
	static JSONObject refusal(List<JSONObject> orders) throws Exception {
		if (orders.isEmpty()) {
			return fail(0, "订单不存在");
		}
		for (JSONObject o : orders) {
			if (!o.getString("status").equals("0")) {
				return fail(0, "订单已支付");
			}
		}
		return null;
	}

	/** The WeChat pay parameters of the user's orders waiting for payment that the orderid covers, signed. */
	static JSONObject wxpay(Call c) throws Exception {
		List<JSONObject> orders = payment(c, c.signedIn(-9));
		JSONObject refused = refusal(orders);
		if (refused != null) {
			return refused;
		}
		String[] keys = { "appid", "noncestr", "package", "partnerid", "prepayid", "timestamp" };
		String[] values = { APPID, UUID.randomUUID().toString().replace("-", ""), "Sign=WXPay", PARTNERID,
				"wx" + orders.get(0).getString("ordersn"), String.valueOf(System.currentTimeMillis() / 1000) };
		JSONObject data = new JSONObject();
		StringBuilder signed = new StringBuilder();
		for (int k = 0; k < keys.length; k++) {
			data.put(keys[k], values[k]);
			signed.append(keys[k]).append('=').append(values[k]).append('&');
		}
		byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.append("key=").append(PARTNERID).toString().getBytes("UTF-8"));
		return ok(data.put("sign", String.format("%032X", new BigInteger(1, md5))));
	}

	private static String money(double value) {
		return String.format("%.2f", value);
	}
}
