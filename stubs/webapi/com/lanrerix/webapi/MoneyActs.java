// Stand-in for the shop's web API, used by the tests and the README example: the member's money acts
// (balance, recharge packages, recharge orders paid through WeChat, gold details).
package com.lanrerix.webapi;

import static com.lanrerix.webapi.WebApiServer.fail;
import static com.lanrerix.webapi.WebApiServer.find;
import static com.lanrerix.webapi.WebApiServer.nextId;
import static com.lanrerix.webapi.WebApiServer.ok;
import static com.lanrerix.webapi.WebApiServer.page;

import com.lanrerix.webapi.WebApiServer.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.UUID;

class MoneyActs {

	static void register(WebApiServer server) {
		server.register("balance", MoneyActs::balance);
		server.register("chargelist", MoneyActs::chargelist);
		server.register("quickpay", MoneyActs::quickpay);
		server.register("golddetails", MoneyActs::golddetails);
	}

	/** Gold, the monthly package's days left (0: none) and its expiry. */
	static JSONObject balance(Call c) throws Exception {
		JSONObject user = c.signedIn(-9);
		String expired = user.getString("expired_time");
		long days = expired.isEmpty() ? 0 : Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(expired)));
		JSONObject data = new JSONObject();
		data.put("user_fee", user.getString("phone_fee"));
		data.put("phone_fee", String.valueOf(days));
		data.put("phone_expired_time", expired);
		return ok(data);
	}

	static JSONObject chargelist(Call c) throws Exception {
		c.signedIn(-9);
		return ok(c.state().getJSONArray("charges"));
	}

	/** A recharge order of the package, still to pay, and the prepay parameters WeChat pays it by. */
	static JSONObject quickpay(Call c) throws Exception {
		JSONObject user = c.signedIn(-9);
		JSONObject charge = find(c.state().getJSONArray("charges"), "id", String.valueOf(c.param("mid")));
		if (charge == null) {
			return fail(0, "套餐不存在");
		}
		JSONObject order = new JSONObject();
		order.put("id", nextId(c.state()));
		order.put("uid", user.getString("id"));
		order.put("mid", charge.getString("id"));
		order.put("title", charge.getString("title"));
		order.put("amount", charge.getString("price"));
		order.put("status", "0");
		c.state().getJSONArray("recharges").put(order);
		JSONObject data = new JSONObject();
		data.put("prepayid", "wx" + order.getString("id"));
		data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
		data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		data.put("package", "Sign=WXPay");
		return ok(data);
	}

	/** The user's gold entries, paged. */
	static JSONObject golddetails(Call c) throws Exception {
		JSONObject user = c.signedIn(-9);
		JSONArray golds = c.state().getJSONArray("golds");
		JSONArray list = new JSONArray();
		for (int i = 0; i < golds.length(); i++) {
			if (golds.getJSONObject(i).getString("uid").equals(user.getString("id"))) {
				list.put(golds.getJSONObject(i));
			}
		}
		return ok(page(list, c.param("page")));
	}
}
