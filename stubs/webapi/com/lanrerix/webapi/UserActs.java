// Stand-in for the shop's web API, used by the tests and the README example: the user's acts
// (sign-in, verification code, member centre, merchants, share texts, dedicated line).
package com.lanrerix.webapi;

import static com.lanrerix.webapi.WebApiServer.fail;
import static com.lanrerix.webapi.WebApiServer.find;
import static com.lanrerix.webapi.WebApiServer.ok;

import com.lanrerix.webapi.WebApiServer.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Random;

class UserActs {

	static void register(WebApiServer server) {
		server.register("login", UserActs::login);
		server.register("cashcode", UserActs::cashcode);
		server.register("myaccountinfo", UserActs::myaccountinfo);
		server.register("myrecommended", UserActs::myrecommended);
		server.register("business:display", UserActs::business);
		server.register("chongzhi", UserActs::chongzhi);
		server.register("share_cat", UserActs::shareCat);
		server.register("zhuanxian", UserActs::zhuanxian);
	}

	static JSONObject login(Call c) throws Exception {
		JSONObject user = find(c.state().getJSONArray("users"), "mobile", String.valueOf(c.param("phone")));
		if (user == null || !user.getString("password").equals(c.param("password"))) {
			return fail(0, "手机号或密码错误");
		}
		JSONObject data = new JSONObject();
		data.put("token", c.server().issueToken(user.getString("id")));
		for (String key : new String[] { "id", "mobile", "weid", "from_user2", "grade" }) {
			data.put(key, user.getString(key));
		}
		return ok(data);
	}

	/** Issues a verification code for the phone (kept in the state: no SMS is sent). */
	static JSONObject cashcode(Call c) throws Exception {
		String phone = c.param("mobile") != null ? c.param("mobile") : c.param("phone");
		if (phone == null) {
			phone = c.signedIn(-9).getString("mobile");
		}
		c.state().getJSONObject("codes").put(phone, String.valueOf(100000 + new Random().nextInt(900000)));
		return ok();
	}

	static JSONObject myaccountinfo(Call c) throws Exception {
		JSONObject user = c.signedIn(-9);
		JSONObject data = new JSONObject();
		for (String key : new String[] { "phone_fee", "recommended_fee", "exchange_fee", "from_user2", "sex", "birthday", "weixin" }) {
			data.put(key, user.getString(key));
		}
		data.put("headimage", c.url(user.getString("headimage")));
		data.put("shareurl", c.url(user.getString("recommend")));
		data.put("share", share(c, user));
		return ok(data);
	}

	static JSONObject myrecommended(Call c) throws Exception {
		JSONObject user = c.signedIn(-9);
		JSONObject members = new JSONObject();
		JSONObject recharges = new JSONObject();
		for (int level = 1; level <= 3; level++) {
			JSONArray list = DistributionActs.members(c.state(), user.getString("id"), level);
			int recharged = 0;
			for (int i = 0; i < list.length(); i++) {
				recharged += list.getJSONObject(i).getInt("rechargecount");
			}
			members.put("count" + level, String.valueOf(list.length()));
			recharges.put("count" + level, String.valueOf(recharged));
		}
		JSONObject parent = find(c.state().getJSONArray("users"), "id", user.getString("parent"));
		JSONArray ads = new JSONArray();
		for (int i = 0; i < c.state().getJSONArray("ads").length(); i++) {
			JSONObject ad = new JSONObject(c.state().getJSONArray("ads").getJSONObject(i).toString());
			ads.put(ad.put("thumb", c.url(ad.getString("thumb"))));
		}
		JSONObject data = new JSONObject();
		data.put("membercount", members);
		data.put("rechargecount", recharges);
		data.put("share", share(c, user));
		data.put("info", parent == null ? "无" : parent.getString("from_user2") + " " + parent.getString("mobile"));
		data.put("adlist", ads);
		return ok(data);
	}

	/** op=display: the merchants the user can switch to. */
	static JSONObject business(Call c) throws Exception {
		JSONObject user = c.signedIn(-9);
		JSONArray data = new JSONArray();
		JSONArray weids = user.getJSONArray("weids");
		for (int i = 0; i < weids.length(); i++) {
			JSONObject shop = find(c.state().getJSONArray("shops"), "weid", weids.getString(i));
			JSONObject item = new JSONObject();
			for (String key : new String[] { "weid", "type", "level", "name" }) {
				item.put(key, shop.getString(key));
			}
			data.put(item);
		}
		return ok(data);
	}

	/** A merchant's card number and password add that merchant to the user's list. */
	static JSONObject chongzhi(Call c) throws Exception {
		JSONObject user = c.signedIn(-9);
		JSONArray shops = c.state().getJSONArray("shops");
		for (int i = 0; i < shops.length(); i++) {
			JSONObject shop = shops.getJSONObject(i);
			JSONObject card = find(shop.getJSONArray("cards"), "number", String.valueOf(c.param("ka_number")));
			if (card != null && card.getString("password").equals(c.param("ka_pass"))) {
				JSONArray weids = user.getJSONArray("weids");
				boolean added = false;
				for (int j = 0; j < weids.length(); j++) {
					added |= weids.getString(j).equals(shop.getString("weid"));
				}
				if (!added) {
					weids.put(shop.getString("weid"));
				}
				JSONObject data = new JSONObject();
				data.put("info", "已添加商家：" + shop.getString("name"));
				data.put("weid", shop.getString("weid"));
				return ok(data);
			}
		}
		return fail(0, "卡号或密码错误");
	}

	static JSONObject shareCat(Call c) throws Exception {
		JSONObject texts = c.state().getJSONObject("share").optJSONObject(String.valueOf(c.param("cate_id")));
		return texts == null ? fail(0, "没有分享内容") : ok(texts);
	}

	static JSONObject zhuanxian(Call c) throws Exception {
		JSONObject line = find(c.state().getJSONArray("lines"), "weid", String.valueOf(c.param("weid")));
		if (line == null) {
			return fail(0, "没有专线");
		}
		JSONObject data = new JSONObject(line.toString());
		return ok(data.put("thumb", c.url(data.getString("thumb"))));
	}

	private static JSONObject share(Call c, JSONObject user) throws Exception {
		JSONObject text = c.state().getJSONObject("sharetext");
		JSONObject share = new JSONObject();
		share.put("url", c.url(user.getString("recommend")));
		share.put("title", text.getString("title"));
		share.put("desc", text.getString("desc"));
		share.put("thumb", c.url(text.getString("thumb")));
		return share;
	}
}
