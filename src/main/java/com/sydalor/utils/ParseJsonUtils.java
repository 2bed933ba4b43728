/*
 * Unlike m and data, c is read with getInt, so an answer without a numeric c yields null.
 */
package com.sydalor.utils;

import com.sydalor.data.ReturnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a server answer {"c":…,"m":"…","data":…}; null when it isn't JSON.
 */
public class ParseJsonUtils {
	public static ReturnData parseJson(String json) {
		try {
			JSONObject object = new JSONObject(json);
			// optString returns data as text, so an object or array in data arrives as its JSON
			// string for a second parse.
			return new ReturnData(object.getInt("c"), object.optString("m"), object.optString("data"));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
