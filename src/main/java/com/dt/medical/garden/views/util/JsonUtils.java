/*
 * Turns JSON text into an object of a given class with Gson, or reads the top-level "data" field
 * as an int, boolean or string with org.json. The three getters catch JSONException, print the
 * stack trace and return a fallback of -1, false or "" instead.
 */
package com.dt.medical.garden.views.util;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	public static Object gson(String json, Class<?> type){
		// A null or empty string returns null without calling Gson. The order of the checks is
		// harmless, because "".equals(null) is false.
		if("".equals(json)||json==null){
			return null;
		}else{
		Gson gson=new Gson();
		Object object = gson.fromJson(json, type);
		return object;
		}
	}
	/**
	 * 获取json中data里面的值
	 * @param json
	 * @return
	 */
	public static int getJsonInt(String json) {
		// The -1 stays when parsing fails or "data" is missing or not numeric, so a caller cannot
		// tell it from a real -1 in "data".
		int i = -1;
		final JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			i=jsonObject.getInt("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}
	/**
	 * 获取json中data里面的值
	 * @param json
	 * @return
	 */
	public static boolean getJsonBoolean(String json) {
		boolean i = false;
		final JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			i=jsonObject.getBoolean("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}
	/**
	 * 获取json中data里面的值
	 * @param json
	 * @return
	 */
	public static String getJsonStringn(String json) {
		String i = "";
		final JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			i=jsonObject.getString("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return i;
	}
}
