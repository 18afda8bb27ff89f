/*
 * Builds org.json objects and arrays from typed values and maps, and renders the held object as
 * XML. Each instance holds one JSONObject and one JSONArray; the overloads without a target
 * argument write into these, while the others write into the object or array passed in. The
 * append_null flag decides whether a null value is skipped or stored as JSON null; overloads
 * without that parameter use the instance flag, which starts false. Only the no-argument
 * constructor creates both containers; each other constructor sets just one, leaving the other
 * null, so writes aimed at it are silently skipped.
 */
package it.zalderix.toolkit;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONString;
import org.json.XML;

public class toolKitJSON {

	/**
	 * Target of every appendArray overload that takes no array; stays null unless the no-argument
	 * constructor, initJSONArray or setJSONArray sets it.
	 */
	private JSONArray json_array = null;
	private JSONObject json_object = null;
	/**
	 * Default for every overload that takes no append_null argument; false means null values leave
	 * the key out entirely.
	 */
	private boolean append_null = false; 

	public toolKitJSON() {
		
		initJSONObject();
		initJSONArray();

	}

	/**
	 * Only the object is set here. If parsing fails, the message goes to standard error and both
	 * fields stay null, so later appends to the held object do nothing.
	 */
	public toolKitJSON(String json) {
		try {
			
			setJSONObject(new JSONObject(json));
			
		} catch (JSONException e) {
			System.err.println(e.getLocalizedMessage());
		}
	}

	public toolKitJSON(HashMap<String, String> map) {
		setJSONObject(new JSONObject(map));
	}
	
	public toolKitJSON(JSONObject object) {
		setJSONObject(object);
	}
	
	public toolKitJSON(JSONArray array) {
		setJSONArray(array);
	}

	public void initJSONObject() {
		setJSONObject(new JSONObject());
	}
	
	public void initJSONArray() {
		setJSONArray(new JSONArray());
	}
	
	public void setJSONObject(JSONObject json_object) {
		this.json_object = json_object;
	}
	
	public void setJSONArray(JSONArray json_array) {
		this.json_array = json_array;
	}
	
	public void setAppendNullValue(boolean append_null) {
		this.append_null = append_null;
	}
	
	/**
	 * Returns null for a null map. Each String, Boolean, Integer, BigDecimal, Long, JSONArray or
	 * JSONObject value is copied under its key; null and any other type go through the String-null
	 * path, so with the instance flag false {"a":"x","b":1.5} gives {"a":"x"}, the Double being
	 * dropped, and with it true gives {"a":"x","b":null}.
	 */
	public JSONObject generateObject(Map<String, Object> map) throws JSONException {
	
		JSONObject object = null;
		
		if (map != null) {
			
			object = new JSONObject();
			
			for (String key : map.keySet()) {
				
				Object value = map.get(key); 
				
				if (value == null) {
					
					// The cast picks the String overload; a bare null would match several
					// appendObject overloads and not compile.
					appendObject(object, key, (String) null);
					
				}else if (value instanceof String) {
					
					appendObject(object, key, (String)value);
					
				}else if (value instanceof Boolean) {
					
					appendObject(object, key, (Boolean)value);
					
				}else if (value instanceof Integer) {
					
					appendObject(object, key, (Integer)value);
					
				}else if (value instanceof BigDecimal) {
					
					appendObject(object, key, (BigDecimal)value);
				
				}else if (value instanceof Long) {
					
					appendObject(object, key, (Long)value);
					
				}else if (value instanceof JSONArray) {
					
					appendObject(object, key, (JSONArray)value);
					
				}else if (value instanceof JSONObject) {
					
					appendObject(object, key, (JSONObject)value);
				
				}else {
					
					appendObject(object, key, (String) null);
					
				}
				
			}
			
		}
		
		return object;
	}

	/**
	 * Writes only when object and key are non-null and the value is present or nulls are allowed;
	 * a null value then becomes JSONObject.NULL, which serializes as null. An existing key is
	 * replaced, as JSONObject.put does.
	 */
	public void appendObject(JSONObject object, String key, String value, boolean append_null) throws JSONException {

		if (object != null && key != null && (value != null || append_null)) {
			if (value != null) {
				object.put(key, value);
			} else {
				object.put(key, JSONObject.NULL);
			}
		}

	}

	public void appendObject(JSONObject object, String key, String value) throws JSONException {

		appendObject(object, key, value, this.append_null);

	}

	public void appendObject(JSONObject object, String key, Boolean value, boolean append_null) throws JSONException {

		if (object != null && key != null && (value != null || append_null)) {
			if (value != null) {
				object.put(key, value);
			} else {
				object.put(key, JSONObject.NULL);
			}
		}

	}

	public void appendObject(JSONObject object, String key, Boolean value) throws JSONException {

		appendObject(object, key, value, this.append_null);

	}

	public void appendObject(JSONObject object, String key, Integer value, boolean append_null) throws JSONException {

		if (object != null && key != null && (value != null || append_null)) {
			if (value != null) {
				object.put(key, value);
			} else {
				object.put(key, JSONObject.NULL);
			}
		}

	}

	public void appendObject(JSONObject object, String key, Integer value) throws JSONException {

		appendObject(object, key, value, this.append_null);

	}
	
	public void appendObject(JSONObject object, String key, Long value, boolean append_null) throws JSONException {

		if (object != null && key != null && (value != null || append_null)) {
			if (value != null) {
				object.put(key, value);
			} else {
				object.put(key, JSONObject.NULL);
			}
		}

	}

	public void appendObject(JSONObject object, String key, Long value) throws JSONException {

		appendObject(object, key, value, this.append_null);

	}
	
	public void appendObject(JSONObject object, String key, BigDecimal value, boolean append_null) throws JSONException {

		if (object != null && key != null && (value != null || append_null)) {
			if (value != null) {
				object.put(key, value);
			} else {
				object.put(key, JSONObject.NULL);
			}
		}

	}
	
	public void appendObject(JSONObject object, String key, BigDecimal value) throws JSONException {

		appendObject(object, key, value, this.append_null);

	}

	/**
	 * Unlike the scalar overloads, there is no append_null option here: a null nested object is
	 * always skipped.
	 */
	public void appendObject(JSONObject object, String key, JSONObject value) throws JSONException {

		if (object != null && key != null && value != null) {
			object.put(key, value);
		}

	}

	/**
	 * A null array is always skipped, whatever the append_null setting.
	 */
	public void appendObject(JSONObject object, String key, JSONArray value) throws JSONException {

		if (object != null && key != null && value != null) {
			object.put(key, value);
		}

	}

	/**
	 * The overloads from here on delegate to the held json_object; if it is null, the guard in the
	 * target method makes them no-ops.
	 */
	public void appendObject(String key, String value, boolean append_null) throws JSONException {

		appendObject(this.json_object, key, value, append_null);

	}

	public void appendObject(String key, String value) throws JSONException {

		appendObject(this.json_object, key, value, this.append_null);

	}

	public void appendObject(String key, Boolean value, boolean append_null) throws JSONException {

		appendObject(this.json_object, key, value, append_null);

	}

	public void appendObject(String key, Boolean value) throws JSONException {

		appendObject(this.json_object, key, value, this.append_null);

	}

	public void appendObject(String key, Integer value, boolean append_null) throws JSONException {

		appendObject(this.json_object, key, value, append_null);

	}

	public void appendObject(String key, Integer value) throws JSONException {

		appendObject(this.json_object, key, value, this.append_null);

	}
	
	public void appendObject(String key, Long value, boolean append_null) throws JSONException {

		appendObject(this.json_object, key, value, append_null);

	}

	public void appendObject(String key, Long value) throws JSONException {

		appendObject(this.json_object, key, value, this.append_null);

	}
	
	public void appendObject(String key, BigDecimal value, boolean append_null) throws JSONException {

		appendObject(this.json_object, key, value, append_null);

	}
	
	public void appendObject(String key, BigDecimal value) throws JSONException {

		appendObject(this.json_object, key, value, this.append_null);

	}
	
	public void appendObject(String key, JSONObject object) throws JSONException {

		appendObject(this.json_object, key, object);

	}
	
	public void appendObject(String key, JSONArray array) throws JSONException {

		appendObject(this.json_object, key, array);

	}

	/**
	 * Stores the text wrapped so that serialization emits it verbatim instead of as a quoted,
	 * escaped string; the caller must pass valid JSON. For example, value " [1,2] " serializes as
	 * "key":[1,2], trimmed and unquoted.
	 */
	public void appendJSONString(JSONObject object, String key, String value, boolean append_null) throws JSONException {

		if (object != null && key != null && (value != null || append_null)) {
			if (value != null) {
				object.put(key, new myJSONString(value));
			} else {
				object.put(key, JSONObject.NULL);
			}
		}

	}

	public void appendJSONString(JSONObject object, String key, String value) throws JSONException {

		appendJSONString(object, key, value, this.append_null);

	}

	public void appendJSONString(String key, String value, boolean append_null) throws JSONException {

		appendJSONString(this.json_object, key, value, append_null);

	}

	public void appendJSONString(String key, String value) throws JSONException {

		appendJSONString(this.json_object, key, value, this.append_null);

	}

	/**
	 * Wraps the single pair in a new one-entry object and adds that to the array: appending key
	 * "id" with "7" to [] yields [{"id":"7"}], and a null value with append_null true yields
	 * [{"id":null}]. The outer guard repeats the inner one so that no empty object is added when
	 * the value is skipped.
	 */
	public void appendArray(JSONArray array, String key, String value, boolean append_null) throws JSONException {

		if (array != null && key != null && (value != null || append_null)) {
			final JSONObject object = new JSONObject();
			appendObject(object, key, value, append_null);
			array.put(object);
		}

	}

	public void appendArray(JSONArray array, String key, String value) throws JSONException {

		appendArray(array, key, value, this.append_null);

	}

	public void appendArray(JSONArray array, String key, Boolean value, boolean append_null) throws JSONException {

		if (array != null && key != null && (value != null || append_null)) {
			final JSONObject object = new JSONObject();
			appendObject(object, key, value, append_null);
			array.put(object);
		}

	}

	public void appendArray(JSONArray array, String key, Boolean value) throws JSONException {

		appendArray(array, key, value, this.append_null);

	}

	public void appendArray(JSONArray array, String key, Integer value, boolean append_null) throws JSONException {

		if (array != null && key != null && (value != null || append_null)) {
			final JSONObject object = new JSONObject();
			appendObject(object, key, value, append_null);
			array.put(object);
		}

	}

	public void appendArray(JSONArray array, String key, Integer value) throws JSONException {

		appendArray(array, key, value, this.append_null);

	}

	/**
	 * Adds the given object as one element; null array or object means nothing is added.
	 */
	public void appendArray(JSONArray array, JSONObject object) throws JSONException {

		if (array != null && object != null) {
			array.put(object);
		}

	}

	/**
	 * Only String, Boolean and Integer values have held-array overloads.
	 */
	public void appendArray(String key, String value, boolean append_null) throws JSONException {

		appendArray(this.json_array, key, value, append_null);

	}

	public void appendArray(String key, String value) throws JSONException {

		appendArray(this.json_array, key, value, this.append_null);

	}

	public void appendArray(String key, Boolean value, boolean append_null) throws JSONException {

		appendArray(this.json_array, key, value, append_null);

	}

	public void appendArray(String key, Boolean value) throws JSONException {

		appendArray(this.json_array, key, value, this.append_null);

	}

	public void appendArray(String key, Integer value, boolean append_null) throws JSONException {

		appendArray(this.json_array, key, value, append_null);

	}

	public void appendArray(String key, Integer value) throws JSONException {

		appendArray(this.json_array, key, value, this.append_null);

	}

	public void appendArray(JSONObject object) throws JSONException {

		appendArray(this.json_array, object);

	}

	/**
	 * Merges into the held json_object rather than building a new one, replacing keys that already
	 * exist. Unlike generateObject, types without their own branch are stored via toString, so a
	 * Long 7 becomes the string "7" and a Double 1.5 the string "1.5". JSONObject and JSONArray
	 * values ignore append_null, and null values follow it.
	 */
	public void loadJSONObject(Map<String, ?> map, boolean append_null) throws JSONException {

		if (map != null) {

			for (Iterator<String> iter = map.keySet().iterator(); iter.hasNext();) {

				String key = iter.next();

				// The map lookup is repeated for each type test; each branch casts the value it
				// has just tested.
				if (map.get(key) instanceof String) {
					appendObject(key, (String) map.get(key), append_null);
				} else if (map.get(key) instanceof Boolean) {
					appendObject(key, (Boolean) map.get(key), append_null);
				} else if (map.get(key) instanceof Integer) {
					appendObject(key, (Integer) map.get(key), append_null);
				} else if (map.get(key) instanceof BigDecimal) {
					appendObject(key, (BigDecimal) map.get(key), append_null);
				} else if (map.get(key) instanceof JSONObject) {
					appendObject(key, (JSONObject) map.get(key));
				} else if (map.get(key) instanceof JSONArray) {
					appendObject(key, (JSONArray) map.get(key));
				} else if (map.get(key) != null) {
					appendObject(key, map.get(key).toString(), append_null);
				} else {
					appendObject(key, (String) null, append_null);
				}

			}

		}

	}

	public void loadJSONObject(Map<String, ?> map) throws JSONException {

		loadJSONObject(map, this.append_null);

	}

	public JSONObject getJSONObject() {
		return this.json_object;
	}

	/**
	 * Converts the held object with org.json's XML writer, each key becoming an element.
	 */
	public String getXML() throws JSONException {

		return XML.toString(this.json_object);

	}

	/**
	 * Same conversion, with the whole result wrapped in one element named tagName.
	 */
	public String getXML(String tagName) throws JSONException {

		return XML.toString(this.json_object, tagName);

	}

	public JSONArray getJSONArray() {
		return this.json_array;
	}

	/**
	 * Non-static inner class whose toJSONString result is written raw by org.json serializers; it
	 * is built only in appendJSONString, which never passes null text.
	 */
	private class myJSONString implements JSONString {

		private String value = null;

		public myJSONString(String text) {
			// Trimmed once here, so the serialized output has no surrounding whitespace.
			this.value = text.trim();
		}

		public String toJSONString() {
			return this.value;
		}

	}

}
