/*
 * Checks how toolKitJSON builds JSON. Appended values collect in one object, where null values are
 * dropped unless a true third argument keeps them, and each appendArray call adds a one-key object
 * to the array. Maps become objects either with their value types kept (generateObject) or with
 * every value as a string (loadJSONObject), and the object can also be rendered as XML.
 */
package it.zalderix.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class toolKitJSONTest {

	@Test
	public void appendsSkipNullsUnlessAsked() {
		toolKitJSON json = new toolKitJSON();
		json.appendObject("a", (String) null);
		json.appendObject("b", true);
		json.appendObject("c", 3);
		// The true third argument keeps the null, so "d" is written as JSON null instead of being
		// left out like "a".
		json.appendObject("d", (Integer) null, true);
		json.appendJSONString("e", "{\"x\":1}");
		assertFalse(json.getJSONObject().has("a"));
		assertEquals("{\"b\":true,\"c\":3,\"d\":null,\"e\":{\"x\":1}}", json.getJSONObject().toString());
		json.appendArray("k", "v");
		// The null value is dropped here too, so the array still holds the single object
		// {"k":"v"}.
		json.appendArray("n", (String) null);
		assertEquals("[{\"k\":\"v\"}]", json.getJSONArray().toString());
	}

	@Test
	public void buildsFromMapsAndAsXml() {
		toolKitJSON json = new toolKitJSON();
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("s", "t");
		map.put("l", 5L);
		map.put("d", new BigDecimal("1.5"));
		map.put("x", 2.5);
		JSONObject generated = json.generateObject(map);
		assertEquals(5L, generated.get("l"));
		// The Double entry 2.5 is left out by generateObject, while String, Long and BigDecimal
		// entries are kept.
		assertFalse(generated.has("x"));
		json.loadJSONObject(map);
		assertEquals("5", json.getJSONObject().get("l"));
		assertEquals("2.5", json.getJSONObject().get("x"));
		assertTrue(json.getXML("r").startsWith("<r>"));
		assertTrue(json.getXML().contains("<s>t</s>"));
	}
}
