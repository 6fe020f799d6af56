/*
 * Wraps a JSONObject and reads values by a path split on '|', walking through nested objects
 * before it reads the last key. The typed getters turn missing values into null or 0 instead of
 * throwing, and arrays come back as lists of BaseItem or of strings.
 */
package com.lanrerix.platform.base.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 对象；用 "|" 连接的键逐层进入嵌套对象，如 "data|address|id"
 */
public class BaseItem {

	private final JSONObject json;

	public BaseItem(JSONObject json) {
		this.json = json;
	}

	/**
	 * Every segment but the last must name a nested object, and the walk returns null as soon as
	 * one is missing or is not an object. A JSON null at the end also becomes null, so "data|id"
	 * on {"data":{"id":null}} gives null.
	 */
	private Object find(String path) {
		String[] keys = path.split("\\|");
		JSONObject current = json;
		for (int i = 0; i < keys.length - 1; i++) {
			current = current.optJSONObject(keys[i]);
			if (current == null) {
				return null;
			}
		}
		Object value = current.opt(keys[keys.length - 1]);
		return value == JSONObject.NULL ? null : value;
	}

	/**
	 * Non-string values are converted with toString, so a stored 5 gives "5".
	 */
	public String getString(String path) {
		Object value = find(path);
		return value == null ? null : value.toString();
	}

	/**
	 * intValue truncates numbers, so 3.9 gives 3. Strings are trimmed and then parsed, so " 42 "
	 * gives 42, while a missing value or text such as "abc" gives 0.
	 */
	public int getInt(String path) {
		Object value = find(path);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return value == null ? 0 : Integer.parseInt(value.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** 数组中的对象 */
	public List<BaseItem> getItems(String path) {
		// Returns null when the path is absent or is not an array. Elements that are not objects
		// are skipped, so the list can be shorter than the array.
		Object value = find(path);
		if (!(value instanceof JSONArray)) {
			return null;
		}
		JSONArray array = (JSONArray) value;
		List<BaseItem> items = new ArrayList<BaseItem>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.optJSONObject(i);
			if (object != null) {
				items.add(new BaseItem(object));
			}
		}
		return items;
	}

	/** 对象为 BaseItem，数组为其中的字符串 */
	public Object get(String path) {
		// Scalars are returned as org.json holds them, for example as a String, Number or Boolean.
		// Array elements go through optString, so an object inside an array comes back as its JSON
		// text.
		Object value = find(path);
		if (value instanceof JSONObject) {
			return new BaseItem((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List<String> strings = new ArrayList<String>();
			for (int i = 0; i < array.length(); i++) {
				strings.add(array.optString(i));
			}
			return strings;
		}
		return value;
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
