/*
 * Checks how BaseItem reads a parsed reply through pipe-separated key paths, each segment stepping
 * into a nested object. Arrays come back as BaseItem lists for objects and as plain string lists
 * for strings. Numbers read either as strings or as ints. A missing segment anywhere, or a JSON
 * null, gives null, and getInt gives 0.
 */
package com.lanrerix.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanrerix.platform.base.data.BaseItem;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class BaseItemTest {

	private final BaseItem item = new BaseItem(new JSONObject(
			"{\"code\":\"1\",\"data\":{\"address\":{\"id\":7},\"piclist\":[\"a.png\",\"b.png\"],"
			+ "\"specs\":[{\"title\":\"颜色\"},{\"title\":\"尺码\"}],\"none\":null}}"));

	public BaseItemTest() throws Exception {
	}

	@Test
	public void nestedKeysWalkIntoObjects() {
		assertEquals("7", item.getString("data|address|id"));
		assertEquals(7, item.getInt("data|address|id"));
		assertEquals(1, item.getInt("code"));
		assertEquals("7", ((BaseItem) item.get("data|address")).getString("id"));
	}

	@Test
	public void arraysGiveObjectsOrStrings() {
		List<BaseItem> specs = item.getItems("data|specs");
		assertEquals(2, specs.size());
		assertEquals("尺码", specs.get(1).getString("title"));
		assertEquals(Arrays.asList("a.png", "b.png"), item.get("data|piclist"));
	}

	@Test
	public void absentKeysGiveNullAndZero() {
		assertNull(item.getString("data|missing"));
		assertNull(item.getString("missing|id"));
		// An explicit JSON null reads as null, not as the text "null".
		assertNull(item.getString("data|none"));
		assertEquals(0, item.getInt("data|missing"));
		assertNull(item.getItems("data|missing"));
		assertNull(item.get("data|address|missing"));
	}
}
