// Stand-in for the shop's web API, used by the tests and the README example: the shop acts
// (shop home and ads, shop sign-in, interaction page, activity area, goods search, the group's
// exchange mall and its merchants, the cart, WeChat payment confirmation).
package com.lanrerix.webapi;

import static com.lanrerix.webapi.WebApiServer.fail;
import static com.lanrerix.webapi.WebApiServer.find;
import static com.lanrerix.webapi.WebApiServer.ok;
import static com.lanrerix.webapi.WebApiServer.page;

import com.lanrerix.webapi.WebApiServer.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

class ShopActs {

	private static final String[] GOODS_FIELDS = { "id", "weid", "credit", "title", "description", "marketprice", "productprice",
			"viewcount", "recount", "shop_type", "sales", "max_phone_fee", "dikouMoney", "gradeid" };

	private static final String[] SHOP_FIELDS = { "uid", "name", "displayorder", "status", "city", "address", "star",
			"consumer_price", "is_credit", "max_phone_fee", "proportion_money", "is_dikou", "is_discount" };

	static void register(WebApiServer server) {
		server.register("shop_home", ShopActs::shopHome);
		server.register("shop_ad", ShopActs::shopAd);
		server.register("shop_login", ShopActs::shopLogin);
		server.register("shop_my", ShopActs::shopMy);
		server.register("interaction", ShopActs::interaction);
		server.register("activity_area", ShopActs::activityArea);
		server.register("goods_search", ShopActs::goodsSearch);
		server.register("jituan", ShopActs::jituan);
		server.register("merchant_list", ShopActs::merchantList);
		server.register("cart", ShopActs::cart);
		server.register("cart_add", ShopActs::cartAdd);
		server.register("wxpayback", ShopActs::wxpayback);
	}

	/** A shop's home: name, carousel (ads of type 201), top categories, specials, recommended goods. */
	static JSONObject shopHome(Call c) throws Exception {
		c.signedIn(-9);
		JSONObject shop = find(c.state().getJSONArray("shops"), "weid", String.valueOf(c.param("weid")));
		if (shop == null) {
			return fail(0, "商户不存在");
		}
		JSONArray top = new JSONArray();
		for (JSONObject ad : ads(c, shop.getString("weid"), "201")) {
			top.put(new JSONObject().put("title", ad.getString("title")).put("thumb", c.url(ad.getString("thumb")))
					.put("link", ad.getString("url")));
		}
		JSONArray categories = c.state().getJSONArray("categories");
		JSONArray category = new JSONArray();
		for (int i = 0; i < categories.length(); i++) {
			JSONObject cate = categories.getJSONObject(i);
			if (cate.getString("parentid").equals("0")) {
				category.put(new JSONObject().put("id", cate.getString("id")).put("name", cate.getString("name"))
						.put("parentid", "0").put("weid", shop.getString("weid")).put("shop_type", "0")
						.put("thumb", c.url("img/cate" + cate.getString("id") + ".png")));
			}
		}
		JSONArray special = new JSONArray(c.state().getJSONArray("specials").toString());
		for (int i = 0; i < special.length(); i++) {
			special.getJSONObject(i).put("thumb", c.url(special.getJSONObject(i).getString("thumb")));
		}
		JSONObject line = find(c.state().getJSONArray("lines"), "weid", shop.getString("weid"));
		JSONObject data = new JSONObject();
		data.put("wechatsName", shop.getString("name"));
		data.put("ads", ads(c, shop.getString("weid"), null).isEmpty() ? "0" : "1");
		data.put("zhuanxianpeizi", line != null && line.getString("status").equals("1") ? "1" : "0");
		data.put("top", top);
		data.put("category", category);
		data.put("special", special);
		data.put("goods", page(activityGoods(c, shop.getString("weid"), c.param("shop_type"), "isrecommand"), "1"));
		return ok(data);
	}

	/** The shop's fixed ads, each with its type (202 welfare, 203 buy, 204 coupon, 205 privilege). */
	static JSONObject shopAd(Call c) throws Exception {
		JSONArray data = new JSONArray();
		for (JSONObject ad : ads(c, String.valueOf(c.param("weid")), null)) {
			int type = ad.getInt("type");
			if (type >= 202 && type <= 205) {
				data.put(new JSONObject(ad.toString()).put("thumb", c.url(ad.getString("thumb"))));
			}
		}
		return ok(data);
	}

	/** Signs the user in to one of the shops on the user's list, issuing a shop token. */
	static JSONObject shopLogin(Call c) throws Exception {
		JSONObject user = c.signedIn(-9);
		String weid = String.valueOf(c.param("weid"));
		JSONObject shop = find(c.state().getJSONArray("shops"), "weid", weid);
		boolean mine = false;
		for (int i = 0; i < user.getJSONArray("weids").length(); i++) {
			mine |= user.getJSONArray("weids").getString(i).equals(weid);
		}
		if (shop == null || !mine) {
			return fail(0, "您还不是该商户的会员");
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		c.state().getJSONObject("shoptokens").put(token, new JSONObject().put("uid", user.getString("id")).put("weid", weid));
		return ok(new JSONObject().put("shop_token", token).put("business_name", shop.getString("name")));
	}

	/** The signed-in shop's "mine" page: its name and the user's orders there. */
	static JSONObject shopMy(Call c) throws Exception {
		JSONObject login = c.param("shop_token") == null ? null : c.state().getJSONObject("shoptokens").optJSONObject(c.param("shop_token"));
		if (login == null) {
			return fail(-9, "请先登录商户");
		}
		JSONObject shop = find(c.state().getJSONArray("shops"), "weid", login.getString("weid"));
		JSONArray orders = c.state().getJSONArray("orders");
		int count = 0;
		for (int i = 0; i < orders.length(); i++) {
			JSONObject o = orders.getJSONObject(i);
			if (o.getString("uid").equals(login.getString("uid")) && o.getString("weid").equals(login.getString("weid"))) {
				count++;
			}
		}
		return ok(new JSONObject().put("weid", shop.getString("weid")).put("business_name", shop.getString("name"))
				.put("ordercount", String.valueOf(count)));
	}

	/** The interaction page: the shop's ads of type 301, the interaction entries and the service links. */
	static JSONObject interaction(Call c) throws Exception {
		JSONObject data = new JSONObject(c.state().getJSONObject("interaction").toString());
		for (String key : new String[] { "classlist", "linklist" }) {
			for (int i = 0; i < data.getJSONArray(key).length(); i++) {
				JSONObject entry = data.getJSONArray(key).getJSONObject(i);
				entry.put("thumb", c.url(entry.getString("thumb")));
			}
		}
		JSONArray adlist = new JSONArray();
		for (JSONObject ad : ads(c, String.valueOf(c.param("weid")), "301")) {
			adlist.put(new JSONObject().put("title", ad.getString("title")).put("url", ad.getString("url"))
					.put("thumb", c.url(ad.getString("thumb"))));
		}
		if (adlist.length() > 0) {
			data.put("adlist", adlist);
		}
		return ok(data);
	}

	/** The shop's goods in one activity (field: isrecommand, isdiscount, isnew, istime), paged. */
	static JSONObject activityArea(Call c) throws Exception {
		return ok(page(activityGoods(c, c.param("weid"), c.param("shop_type"), String.valueOf(c.param("field"))), c.param("page")));
	}

	/** The shop's goods whose title or description holds the keyword, paged. */
	static JSONObject goodsSearch(Call c) throws Exception {
		String key = c.param("keyword") == null ? "" : c.param("keyword");
		JSONArray goods = c.state().getJSONArray("goods");
		JSONArray list = new JSONArray();
		for (int i = 0; i < goods.length(); i++) {
			JSONObject g = goods.getJSONObject(i);
			if ((c.param("weid") == null || c.param("weid").equals(g.getString("weid")))
					&& (g.getString("title").contains(key) || g.getString("description").contains(key))) {
				list.put(goods(c, g));
			}
		}
		return ok(page(list, c.param("page")));
	}

	/**
	 * The group's exchange mall (weid, e.g. "1"): its carousel, the merchant categories, the merchants
	 * in the city (address) nearest first and paged, and the recommended merchants.
	 */
	static JSONObject jituan(Call c) throws Exception {
		c.signedIn(9);
		String city = c.param("address") == null || c.param("address").equals("null") ? null : c.param("address");
		List<JSONObject> near = new ArrayList<JSONObject>();
		List<JSONObject> recommended = new ArrayList<JSONObject>();
		JSONArray shops = c.state().getJSONArray("shops");
		for (int i = 0; i < shops.length(); i++) {
			JSONObject shop = shops.getJSONObject(i);
			if (shop.getString("status").equals("1")) {
				recommended.add(shop);
				if (city == null || shop.getString("city").equals(city)) {
					near.add(shop);
				}
			}
		}
		near.sort(Comparator.comparingDouble(shop -> metres(c, shop)));
		recommended.sort((a, b) -> Integer.compare(a.optInt("displayorder"), b.optInt("displayorder")));
		JSONArray wechats = new JSONArray();
		for (JSONObject shop : near) {
			wechats.put(wechat(c, shop));
		}
		JSONObject data = new JSONObject();
		data.put("wechats", page(wechats, c.param("page")));
		if (c.param("page") == null) {
			JSONArray top = new JSONArray();
			for (JSONObject ad : ads(c, String.valueOf(c.param("weid")), "201")) {
				top.put(new JSONObject().put("title", ad.getString("title")).put("thumb", c.url(ad.getString("thumb")))
						.put("link", ad.getString("url")));
			}
			JSONArray category = new JSONArray();
			JSONArray categories = c.state().getJSONArray("businesscategories");
			for (int i = 0; i < categories.length(); i++) {
				JSONObject cate = categories.getJSONObject(i);
				category.put(new JSONObject().put("id", cate.getString("id")).put("name", cate.getString("name"))
						.put("parentid", "0").put("shop_type", "1").put("thumb", c.url(cate.getString("thumb"))));
			}
			JSONArray remwechats = new JSONArray();
			for (int i = 0; i < recommended.size() && i < 5; i++) {
				remwechats.put(wechat(c, recommended.get(i)));
			}
			data.put("top", top);
			data.put("category", category);
			data.put("remwechats", remwechats);
		}
		return ok(data);
	}

	/** The merchants of one merchant category (id), nearest first, paged. */
	static JSONObject merchantList(Call c) throws Exception {
		c.signedIn(9);
		JSONObject cate = find(c.state().getJSONArray("businesscategories"), "id", String.valueOf(c.param("id")));
		if (cate == null) {
			return fail(0, "商家类别不存在");
		}
		List<JSONObject> shops = new ArrayList<JSONObject>();
		for (int i = 0; i < cate.getJSONArray("weids").length(); i++) {
			JSONObject shop = find(c.state().getJSONArray("shops"), "weid", cate.getJSONArray("weids").getString(i));
			if (shop.getString("status").equals("1")) {
				shops.add(shop);
			}
		}
		shops.sort(Comparator.comparingDouble(shop -> metres(c, shop)));
		JSONArray list = new JSONArray();
		for (JSONObject shop : shops) {
			JSONObject item = wechat(c, shop).put("weid", shop.getString("weid")).put("business_category_id", cate.getString("id"));
			list.put(item);
		}
		return ok(page(list, c.param("page")));
	}

	/** The user's cart, by shop (weid) and goods type (shop_type) when given, with its count and sum. */
	static JSONObject cart(Call c) throws Exception {
		JSONObject user = c.signedIn(-9);
		JSONArray carts = c.state().getJSONArray("carts");
		JSONArray list = new JSONArray();
		int total = 0;
		double money = 0;
		for (int i = 0; i < carts.length(); i++) {
			JSONObject row = carts.getJSONObject(i);
			JSONObject g = find(c.state().getJSONArray("goods"), "id", row.getString("goodsid"));
			if (row.getString("uid").equals(user.getString("id"))
					&& (c.param("weid") == null || c.param("weid").equals(g.getString("weid")))
					&& (c.param("shop_type") == null || c.param("shop_type").equals(g.getString("shop_type")))) {
				JSONObject option = find(g.getJSONArray("options"), "id", row.getString("optionid"));
				String price = option == null ? g.getString("marketprice") : option.getString("marketprice");
				JSONObject line = copy(g, new String[] { "weid", "title", "shop_type", "unit" });
				line.put("id", row.getString("id"));
				line.put("goodsid", g.getString("id"));
				line.put("optionid", row.getString("optionid"));
				line.put("optionname", option == null ? "" : option.getString("title"));
				line.put("total", row.getString("total"));
				line.put("marketprice", price);
				line.put("totalprice", String.format("%.2f", Double.parseDouble(price) * row.getInt("total")));
				line.put("thumb", c.url(g.getString("thumb")));
				list.put(line);
				total += row.getInt("total");
				money += Double.parseDouble(price) * row.getInt("total");
			}
		}
		JSONObject data = new JSONObject();
		data.put("total", String.valueOf(total));
		data.put("money", String.format("%.2f", money));
		data.put("list", list);
		return ok(data);
	}

	/** Puts one of a goods (in the option, when it has options) into the user's cart. */
	static JSONObject cartAdd(Call c) throws Exception {
		JSONObject user = c.signedIn(-9);
		JSONObject g = find(c.state().getJSONArray("goods"), "id", String.valueOf(c.param("goodsid")));
		if (g == null) {
			return fail(0, "商品不存在");
		}
		String optionid = "";
		if (g.getJSONArray("options").length() > 0) {
			JSONObject option = find(g.getJSONArray("options"), "id", String.valueOf(c.param("optionid")));
			if (option == null) {
				return fail(0, "请选择商品规格");
			} else if (option.getInt("stock") <= 0) {
				return fail(0, "库存不足");
			}
			optionid = option.getString("id");
		}
		JSONArray carts = c.state().getJSONArray("carts");
		for (int i = 0; i < carts.length(); i++) {
			JSONObject row = carts.getJSONObject(i);
			if (row.getString("uid").equals(user.getString("id")) && row.getString("goodsid").equals(g.getString("id"))
					&& row.getString("optionid").equals(optionid)) {
				row.put("total", String.valueOf(row.getInt("total") + 1));
				return ok();
			}
		}
		carts.put(new JSONObject().put("id", WebApiServer.nextId(c.state())).put("uid", user.getString("id"))
				.put("goodsid", g.getString("id")).put("optionid", optionid).put("total", "1"));
		return ok();
	}

	/** WeChat has paid the user's orders that the orderid covers (see OrderActs.payment): they now wait for delivery. */
	static JSONObject wxpayback(Call c) throws Exception {
		List<JSONObject> orders = OrderActs.payment(c, c.signedIn(-9));
		JSONObject refused = OrderActs.refusal(orders);
		if (refused != null) {
			return refused;
		}
		for (JSONObject o : orders) {
			o.put("status", "1");
			o.put("transid", "WX" + o.getString("ordersn"));
		}
		return ok().put("msg", "支付成功");
	}

	/** The ads of a shop, of one type when given. */
	private static List<JSONObject> ads(Call c, String weid, String type) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray ads = c.state().getJSONArray("shopads");
		for (int i = 0; i < ads.length(); i++) {
			JSONObject ad = ads.getJSONObject(i);
			if (ad.getString("weid").equals(weid) && (type == null || ad.getString("type").equals(type))) {
				list.add(ad);
			}
		}
		return list;
	}

	/** The goods of a shop (and goods type, when given) in one activity. */
	private static JSONArray activityGoods(Call c, String weid, String shopType, String field) throws Exception {
		JSONArray ids = c.state().getJSONObject("activity").optJSONArray(field);
		JSONArray list = new JSONArray();
		for (int i = 0; ids != null && i < ids.length(); i++) {
			JSONObject g = find(c.state().getJSONArray("goods"), "id", ids.getString(i));
			if ((weid == null || weid.equals(g.getString("weid"))) && (shopType == null || shopType.equals(g.getString("shop_type")))) {
				list.put(goods(c, g));
			}
		}
		return list;
	}

	/** A goods as lists show it, with its new and discount marks. */
	private static JSONObject goods(Call c, JSONObject g) throws Exception {
		JSONObject item = copy(g, GOODS_FIELDS);
		item.put("thumb", c.url(g.getString("thumb")));
		item.put("isnew", inActivity(c, "isnew", g) ? "1" : "0");
		item.put("isdiscount", inActivity(c, "isdiscount", g) ? "1" : "0");
		return item;
	}

	private static boolean inActivity(Call c, String field, JSONObject g) throws Exception {
		JSONArray ids = c.state().getJSONObject("activity").getJSONArray(field);
		for (int i = 0; i < ids.length(); i++) {
			if (ids.getString(i).equals(g.getString("id"))) {
				return true;
			}
		}
		return false;
	}

	/** A shop as the mall lists it. */
	private static JSONObject wechat(Call c, JSONObject shop) throws Exception {
		return copy(shop, SHOP_FIELDS).put("belong_to_weid", shop.getString("weid")).put("thumb", c.url(shop.getString("thumb")))
				.put("distance", distance(c, shop));
	}

	/** The great-circle distance in whole metres from the request's longitude and latitude to the shop; empty without them. */
	static String distance(Call c, JSONObject shop) {
		double metres = metres(c, shop);
		return metres < 0 ? "" : String.valueOf(Math.round(metres));
	}

	/** The great-circle distance in metres, or -1 when the request sends no coordinates. */
	private static double metres(Call c, JSONObject shop) {
		String lng = c.param("longitude");
		String lat = c.param("latitude");
		if (lng == null || lat == null || lng.equals("null") || lat.equals("null")) {
			return -1;
		}
		double lat1 = Math.toRadians(Double.parseDouble(lat));
		double lat2 = Math.toRadians(shop.optDouble("latitude"));
		double dLng = Math.toRadians(shop.optDouble("longitude") - Double.parseDouble(lng));
		double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	private static JSONObject copy(JSONObject from, String[] keys) throws Exception {
		JSONObject to = new JSONObject();
		for (String key : keys) {
			to.put(key, from.getString(key));
		}
		return to;
	}
}
