// Stand-in for the shop's web API, used by the tests and the README example: the market acts
// (category goods list, goods detail, merchant search, checkout, the user's orders).
package com.lanrerix.webapi;

import static com.lanrerix.webapi.WebApiServer.fail;
import static com.lanrerix.webapi.WebApiServer.find;
import static com.lanrerix.webapi.WebApiServer.ok;
import static com.lanrerix.webapi.WebApiServer.page;

import com.lanrerix.webapi.WebApiServer.Call;

import org.json.JSONArray;
import org.json.JSONObject;

class MarketActs {

	private static final String[] LIST_FIELDS = { "id", "weid", "credit", "title", "description", "marketprice", "productprice",
			"viewcount", "recount", "max_phone_fee", "dikouMoney", "gradeid", "commission", "shop_type", "sales", "max_commission" };

	static void register(WebApiServer server) {
		server.register("cate_children", MarketActs::cateChildren);
		server.register("goods_detail", MarketActs::goodsDetail);
		server.register("searchWechats", MarketActs::searchWechats);
		server.register("checkout", MarketActs::checkout);
		server.register("user:orders", MarketActs::orders);
	}

	/** The sub-categories beside category id and its goods (of its sub-categories too), paged. */
	static JSONObject cateChildren(Call c) throws Exception {
		c.signedIn(9);
		JSONArray categories = c.state().getJSONArray("categories");
		JSONObject cate = find(categories, "id", String.valueOf(c.param("id")));
		if (cate == null) {
			return fail(0, "分类不存在");
		}
		String top = cate.getString("parentid").equals("0") ? cate.getString("id") : cate.getString("parentid");
		JSONArray children = new JSONArray();
		for (int i = 0; i < categories.length(); i++) {
			if (categories.getJSONObject(i).getString("parentid").equals(top)) {
				children.put(new JSONObject().put("id", categories.getJSONObject(i).getString("id"))
						.put("name", categories.getJSONObject(i).getString("name")));
			}
		}
		JSONArray goods = c.state().getJSONArray("goods");
		JSONArray list = new JSONArray();
		for (int i = 0; i < goods.length(); i++) {
			JSONObject g = goods.getJSONObject(i);
			JSONObject gcate = find(categories, "id", g.getString("cate"));
			boolean inCate = g.getString("cate").equals(cate.getString("id")) || gcate.getString("parentid").equals(cate.getString("id"));
			if (inCate && (c.param("shop_type") == null || c.param("shop_type").equals(g.getString("shop_type")))) {
				JSONObject item = copy(g, LIST_FIELDS);
				list.put(item.put("thumb", c.url(g.getString("thumb"))));
			}
		}
		JSONObject data = new JSONObject();
		data.put("category", children);
		data.put("goods_list", page(list, c.param("page")));
		return ok(data);
	}

	static JSONObject goodsDetail(Call c) throws Exception {
		c.signedIn(-9);
		JSONObject g = find(c.state().getJSONArray("goods"), "id", String.valueOf(c.param("id")));
		if (g == null) {
			return fail(0, "商品不存在");
		}
		JSONObject shop = find(c.state().getJSONArray("shops"), "weid", g.getString("weid"));
		JSONObject data = copy(g, new String[] { "id", "weid", "title", "marketprice", "productprice", "costprice", "description",
				"sales", "credit", "type", "max_phone_fee", "sendtype", "dikouMoney", "gradeid" });
		data.put("content_url", c.url("goods/" + g.getString("id") + ".html"));
		data.put("share_url", c.url("goods/" + g.getString("id") + ".html"));
		data.put("share_urlopping", c.url("goods/" + g.getString("id") + ".html"));
		data.put("address", shop.getString("address"));
		data.put("phone", shop.getString("phone"));
		data.put("shopname", shop.getString("name"));
		JSONArray pics = new JSONArray();
		for (int i = 0; i < g.getJSONArray("piclist").length(); i++) {
			pics.put(c.url(g.getJSONArray("piclist").getString(i)));
		}
		data.put("piclist", pics);
		data.put("specs", g.getJSONArray("specs"));
		if (g.getJSONArray("options").length() > 0) {
			data.put("options", g.getJSONArray("options"));
		}
		return ok(data);
	}

	/** Merchants whose name, or one of whose goods' title, holds searchkey, paged. */
	static JSONObject searchWechats(Call c) throws Exception {
		String key = c.param("searchkey") == null ? "" : c.param("searchkey");
		JSONArray shops = c.state().getJSONArray("shops");
		JSONArray goods = c.state().getJSONArray("goods");
		JSONArray list = new JSONArray();
		for (int i = 0; i < shops.length(); i++) {
			JSONObject shop = shops.getJSONObject(i);
			JSONObject match = null;
			for (int j = 0; j < goods.length() && match == null; j++) {
				JSONObject g = goods.getJSONObject(j);
				if (g.getString("weid").equals(shop.getString("weid")) && (g.getString("title").contains(key) || shop.getString("name").contains(key))) {
					match = g;
				}
			}
			if (match != null) {
				JSONObject item = copy(shop, new String[] { "weid", "uid", "name", "displayorder", "status", "city", "address", "star",
						"consumer_price", "is_credit", "max_phone_fee", "proportion_money", "is_dikou", "is_discount", "businessArea" });
				item.put("thumb", c.url(shop.getString("thumb")));
				item.put("distance", ShopActs.distance(c, shop));
				item.put("goods_title", match.getString("title"));
				item.put("goods_marketprice", match.getString("marketprice"));
				item.put("goods_productprice", match.getString("productprice"));
				item.put("goods_credit", match.getString("credit"));
				list.put(item);
			}
		}
		return ok(page(list, c.param("page")));
	}

	/** op=display: the order to settle for one goods (id) in one option (itemid), or without id for the user's cart; kept for op=submit. */
	static JSONObject checkout(Call c) throws Exception {
		JSONObject user = c.signedIn(-9);
		JSONArray rows = OrderActs.rows(c, user);
		if (rows == null) {
			return fail(0, "商品不存在");
		}
		OrderActs.checkouts(c).put(user.getString("id"), rows);
		JSONArray wechats = OrderActs.wechats(c, user, rows);
		int total = 0;
		double money = 0;
		for (int i = 0; i < wechats.length(); i++) {
			total += wechats.getJSONObject(i).getInt("total");
			money += wechats.getJSONObject(i).getDouble("money");
		}
		JSONObject cart = new JSONObject();
		cart.put("total", String.valueOf(total));
		cart.put("money", String.format("%.2f", money));
		cart.put("wechats", wechats);
		JSONArray goods = c.state().getJSONArray("goods");
		JSONArray change = new JSONArray();
		for (int i = 0; i < goods.length(); i++) {
			JSONObject g = goods.getJSONObject(i);
			if (g.getString("shop_type").equals("1") && find(wechats, "weid", g.getString("weid")) != null) {
				JSONObject item = copy(g, new String[] { "id", "weid", "credit", "title", "type", "description", "marketprice",
						"productprice", "viewcount", "recount", "shop_type", "sendtype" });
				item.put("thumb", c.url(g.getString("thumb")));
				item.put("belong_to_weid", g.getString("weid"));
				item.put("optionname", "");
				item.put("optionid", "");
				change.put(item);
			}
		}
		JSONObject data = new JSONObject();
		JSONObject address = defaultAddress(c, user);
		if (address != null) {
			data.put("address", address);
		}
		data.put("cart", cart);
		data.put("sendtype", c.state().getJSONArray("sendtypes"));
		data.put("changeGoods", change);
		return ok(data);
	}

	/** op=orders: the user's orders, newest first, by status and shop_type when given, paged. */
	static JSONObject orders(Call c) throws Exception {
		JSONObject user = c.signedIn(-9);
		JSONArray orders = c.state().getJSONArray("orders");
		JSONArray list = new JSONArray();
		for (int i = orders.length() - 1; i >= 0; i--) {
			JSONObject o = orders.getJSONObject(i);
			if (o.getString("uid").equals(user.getString("id"))
					&& (c.param("status") == null || c.param("status").equals(o.getString("status")))
					&& (c.param("shop_type") == null || c.param("shop_type").equals(o.getString("shop_type")))) {
				list.put(o);
			}
		}
		list = page(list, c.param("page"));
		JSONArray data = new JSONArray();
		for (int i = 0; i < list.length(); i++) {
			data.put(order(c, user, list.getJSONObject(i)));
		}
		return ok(data);
	}

	/** An order as the order list shows it: its own fields, sums, names and goods lines. */
	static JSONObject order(Call c, JSONObject user, JSONObject o) throws Exception {
		JSONObject item = new JSONObject(o.toString());
		item.remove("goods");
		item.remove("uid");
		JSONArray lines = new JSONArray();
		double sum = 0;
		for (int i = 0; i < o.getJSONArray("goods").length(); i++) {
			JSONObject line = new JSONObject(o.getJSONArray("goods").getJSONObject(i).toString());
			JSONObject g = find(c.state().getJSONArray("goods"), "id", line.getString("goodsid"));
			JSONObject option = find(g.getJSONArray("options"), "id", line.getString("optionid"));
			line.put("weid", o.getString("weid"));
			line.put("orderid", o.getString("id"));
			line.put("optionname", option == null ? "" : option.getString("title"));
			line.put("title", g.getString("title"));
			line.put("thumb", c.url(g.getString("thumb")));
			line.put("shop_type", g.getString("shop_type"));
			sum += line.getDouble("price") * line.getInt("total");
			lines.put(line);
		}
		JSONObject address = find(c.state().getJSONArray("addresses"), "id", o.getString("addressid"));
		JSONObject parent = find(c.state().getJSONArray("users"), "id", user.getString("parent"));
		String total = String.format("%.2f", sum + o.getDouble("dispatchprice") - o.optDouble("dikou", 0));
		item.put("goodsList", lines);
		item.put("goodsprice", String.format("%.2f", sum));
		item.put("price", total);
		item.put("totalFee", total);
		item.put("from_user", user.getString("mobile"));
		item.put("wechatsName", find(c.state().getJSONArray("shops"), "weid", o.getString("weid")).getString("name"));
		item.put("belong_to_weid", o.getString("weid"));
		item.put("statusDesc", c.state().getJSONObject("orderstatus").optString(o.getString("status")));
		item.put("username", address == null ? user.getString("from_user2") : address.getString("realname"));
		item.put("mobile", address == null ? user.getString("mobile") : address.getString("mobile"));
		item.put("top_id", parent == null ? "0" : parent.getString("id"));
		return item;
	}

	/** The user's default address (else the first one), or null. */
	static JSONObject defaultAddress(Call c, JSONObject user) throws Exception {
		JSONArray addresses = c.state().getJSONArray("addresses");
		JSONObject first = null;
		for (int i = 0; i < addresses.length(); i++) {
			JSONObject a = addresses.getJSONObject(i);
			if (a.getString("uid").equals(user.getString("id")) && a.getString("deleted").equals("0")) {
				if (a.getString("isdefault").equals("1")) {
					return a;
				}
				first = first == null ? a : first;
			}
		}
		return first;
	}

	private static JSONObject copy(JSONObject from, String[] keys) throws Exception {
		JSONObject to = new JSONObject();
		for (String key : keys) {
			to.put(key, from.getString(key));
		}
		return to;
	}
}
