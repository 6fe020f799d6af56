// Stand-in for the shop's web API, used by the tests and the README example: the distribution acts
// (payout accounts, cash-out and its records, grades, member lists).
package com.lanrerix.webapi;

import static com.lanrerix.webapi.WebApiServer.fail;
import static com.lanrerix.webapi.WebApiServer.find;
import static com.lanrerix.webapi.WebApiServer.ok;
import static com.lanrerix.webapi.WebApiServer.page;

import com.lanrerix.webapi.WebApiServer.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class DistributionActs {

	static void register(WebApiServer server) {
		server.register("get_fansaccount", DistributionActs::getFansaccount);
		server.register("update_fansaccount", DistributionActs::updateFansaccount);
		server.register("fanstakecash", DistributionActs::fanstakecash);
		server.register("fanstakecashlist", DistributionActs::fanstakecashlist);
		server.register("get_gradeinfo", DistributionActs::getGradeinfo);
		server.register("update_grade", DistributionActs::updateGrade);
		server.register("my_memberlist", DistributionActs::myMemberlist);
	}

	static JSONObject getFansaccount(Call c) throws Exception {
		JSONObject user = c.signedIn(-9);
		JSONObject config = new JSONObject();
		config.put("phone_fee_scale", c.state().getJSONObject("config").getString("phone_fee_scale"));
		JSONObject data = new JSONObject();
		data.put("config", config);
		data.put("account", mine(c.state().getJSONArray("accounts"), user));
		return ok(data);
	}

	/** op add, update (account_id) or delete (account_id). */
	static JSONObject updateFansaccount(Call c) throws Exception {
		JSONObject user = c.signedIn(-9);
		JSONArray accounts = c.state().getJSONArray("accounts");
		String op = String.valueOf(c.param("op"));
		JSONObject account;
		if (op.equals("add")) {
			account = new JSONObject();
			account.put("id", WebApiServer.nextId(c.state()));
			account.put("uid", user.getString("id"));
			accounts.put(account);
		} else {
			account = find(mine(accounts, user), "id", String.valueOf(c.param("account_id")));
			if (account == null || !(op.equals("update") || op.equals("delete"))) {
				return fail(0, "帐户不存在");
			}
		}
		if (op.equals("delete")) {
			for (int i = 0; i < accounts.length(); i++) {
				if (accounts.getJSONObject(i) == account) {
					accounts.remove(i);
				}
			}
			return ok();
		}
		for (String key : new String[] { "account_type", "account_no", "account_name", "realname" }) {
			account.put(key, c.param(key) == null ? account.optString(key) : c.param(key));
		}
		account.put("content", (account.getString("account_type").equals("1") ? account.getString("account_name") : "支付宝")
				+ " " + account.getString("account_no"));
		return ok();
	}

	/** Cashes out phone_num coins to one of the user's accounts, with the code act=cashcode issued. */
	static JSONObject fanstakecash(Call c) throws Exception {
		JSONObject user = c.signedIn(-9);
		JSONObject account = find(mine(c.state().getJSONArray("accounts"), user), "id", String.valueOf(c.param("account_id")));
		JSONObject codes = c.state().getJSONObject("codes");
		int coins = c.param("phone_num") == null ? 0 : Integer.parseInt(c.param("phone_num"));
		if (account == null) {
			return fail(0, "请选择一个帐户");
		} else if (!codes.optString(user.getString("mobile")).equals(c.param("valid_code"))) {
			return fail(0, "验证码错误");
		} else if (coins <= 0 || coins > user.getInt("phone_fee")) {
			return fail(0, "金币不足");
		}
		codes.remove(user.getString("mobile"));
		user.put("phone_fee", String.valueOf(user.getInt("phone_fee") - coins));
		JSONObject cash = new JSONObject();
		cash.put("id", WebApiServer.nextId(c.state()));
		cash.put("uid", user.getString("id"));
		cash.put("account_id", account.getString("id"));
		cash.put("ordertime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		cash.put("phone_num", String.valueOf(coins));
		cash.put("money", String.format("%.2f", coins / c.state().getJSONObject("config").getDouble("phone_fee_scale")));
		cash.put("status", "0");
		c.state().getJSONArray("cashes").put(cash);
		return ok();
	}

	/** The user's cash records, newest first, paged. */
	static JSONObject fanstakecashlist(Call c) throws Exception {
		JSONArray cashes = mine(c.state().getJSONArray("cashes"), c.signedIn(-9));
		JSONArray newest = new JSONArray();
		for (int i = cashes.length() - 1; i >= 0; i--) {
			newest.put(cashes.get(i));
		}
		return ok(page(newest, c.param("page")));
	}

	static JSONObject getGradeinfo(Call c) throws Exception {
		JSONObject user = c.signedIn(-9);
		JSONArray grades = new JSONArray(c.state().getJSONArray("grades").toString());
		for (int i = 0; i < grades.length(); i++) {
			grades.getJSONObject(i).put("thumb", c.url(grades.getJSONObject(i).getString("thumb")));
		}
		JSONObject data = new JSONObject();
		data.put("gradecode", user.getString("grade"));
		data.put("myOwnUrl", c.url(user.getString("recommend")));
		data.put("gradeinfo", grades);
		return ok(data);
	}

	/** Raises the user's grade, paying the grade's goldcoin price in coins. */
	static JSONObject updateGrade(Call c) throws Exception {
		JSONObject user = c.signedIn(-9);
		JSONObject grade = find(c.state().getJSONArray("grades"), "code", String.valueOf(c.param("grade")));
		if (grade == null || grade.getInt("code") <= user.getInt("grade")) {
			return fail(0, "不能升级到该等级");
		} else if (grade.getInt("goldcoin") > user.getInt("phone_fee")) {
			return fail(0, "金币不足");
		}
		user.put("phone_fee", String.valueOf(user.getInt("phone_fee") - grade.getInt("goldcoin")));
		user.put("grade", grade.getString("code"));
		return ok();
	}

	/** Without op the counts per level; op list: the members of a level; op detail: a user's direct members. */
	static JSONObject myMemberlist(Call c) throws Exception {
		JSONObject user = c.signedIn(-9);
		JSONArray grades = c.state().getJSONArray("grades");
		String op = c.param("op");
		if (op == null) {
			JSONObject counts = new JSONObject();
			int total = 0;
			for (int level = 1; level <= 3; level++) {
				int count = members(c.state(), user.getString("id"), level).length();
				counts.put("vipcount" + level, String.valueOf(count));
				total += count;
			}
			counts.put("totalcount", String.valueOf(total));
			return ok(new JSONArray().put(counts));
		}
		boolean detail = op.equals("detail");
		String id = detail && c.param("id") != null ? c.param("id") : user.getString("id");
		int level = detail || c.param("level") == null ? 1 : Integer.parseInt(c.param("level"));
		JSONArray list = page(members(c.state(), id, level), c.param("page"));
		JSONArray memberlist = new JSONArray();
		for (int i = 0; i < list.length(); i++) {
			JSONObject member = list.getJSONObject(i);
			JSONObject item = new JSONObject();
			item.put("mobile", member.getString("mobile"));
			if (detail) {
				item.put("id", member.getString("id"));
				item.put("expired_time", member.getString("expired_time"));
				item.put("lastrechargetime", member.getString("lastrechargetime"));
				item.put("membercount", String.valueOf(members(c.state(), member.getString("id"), 1).length()));
				item.put("rechargecount", member.getString("rechargecount"));
			} else {
				item.put("headimage", c.url(member.getString("headimage")));
				item.put("from_user2", member.getString("from_user2"));
				item.put("gradename", find(grades, "code", member.getString("grade")).getString("name"));
				item.put("age", member.getString("age"));
			}
			memberlist.put(item);
		}
		return ok(new JSONObject().put("memberlist", memberlist));
	}

	/** The users `level` steps below the user uid (1: those whose parent is uid). */
	static JSONArray members(JSONObject state, String uid, int level) throws Exception {
		JSONArray users = state.getJSONArray("users");
		List<String> parents = new ArrayList<String>();
		parents.add(uid);
		JSONArray found = new JSONArray();
		for (int l = 1; l <= level; l++) {
			found = new JSONArray();
			List<String> next = new ArrayList<String>();
			for (int i = 0; i < users.length(); i++) {
				if (parents.contains(users.getJSONObject(i).getString("parent"))) {
					found.put(users.getJSONObject(i));
					next.add(users.getJSONObject(i).getString("id"));
				}
			}
			parents = next;
		}
		return found;
	}

	/** The records of the array that belong to the user. */
	private static JSONArray mine(JSONArray records, JSONObject user) throws Exception {
		JSONArray result = new JSONArray();
		for (int i = 0; i < records.length(); i++) {
			if (records.getJSONObject(i).getString("uid").equals(user.getString("id"))) {
				result.put(records.getJSONObject(i));
			}
		}
		return result;
	}
}
