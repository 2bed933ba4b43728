/*
 * Parses the data object of a login answer; missing keys become empty strings through optString
 * rather than failing.
 */
package com.sydalor.utils;

import com.sydalor.data.LoginJsonData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the data of a login answer; null when it isn't JSON.
 */
public class LoginJsonDataUtils {
	public static LoginJsonData parseJson(String json) {
		try {
			JSONObject object = new JSONObject(json);
			return new LoginJsonData(object.optString("customerId"), object.optString("categoryName"));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
