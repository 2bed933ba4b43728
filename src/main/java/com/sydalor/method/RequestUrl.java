/*
 * Builds a URL-encoded form from the map, posts it with five-second connect and read timeouts, and
 * reads the whole body. A status other than 200, or any exception, gives null, while a 200 with an
 * empty body gives "". The call blocks, so callers run it off the main thread, as UpData does.
 */
package com.sydalor.method;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

/**
 * Posts a form to the server, UTF-8, and returns the answer's text, or null when there is none.
 */
public class RequestUrl {
	public static String sendData(String url, Map<String, Object> data, Context context) {
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, Object> entry : data.entrySet()) {
				// The separator goes before every pair except the first. {a=1, b="x y"} gives
				// a=1&b=x+y, in the map's own iteration order.
				if (form.length() > 0) {
					form.append('&');
				}
				// String.valueOf turns a null value into the four characters null before encoding.
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Only 200 counts as an answer; any other status, even another 2xx, gives null.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// The \A delimiter matches only at the start of the input, so next() returns the whole
			// body as one token.
			Scanner answer = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
			return answer.hasNext() ? answer.next() : "";
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
