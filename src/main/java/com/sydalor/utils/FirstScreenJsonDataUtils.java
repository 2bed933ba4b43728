/*
 * Turns a JSON array of objects into FirstScreenJsonData items, in array order.
 */
package com.sydalor.utils;

import com.sydalor.data.FirstScreenJsonData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the subject list of an answer; null when it isn't a JSON array.
 */
public class FirstScreenJsonDataUtils {
	public static List<FirstScreenJsonData> parseJson(String json) {
		try {
			JSONArray array = new JSONArray(json);
			List<FirstScreenJsonData> list = new ArrayList<FirstScreenJsonData>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				// optString makes a missing key an empty string. getJSONObject throws for an
				// element that is not an object, which makes the whole result null.
				list.add(new FirstScreenJsonData(object.optString("subjectId"), object.optString("subjectName")));
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
