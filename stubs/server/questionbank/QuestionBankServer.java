/*
 * Replacement of the question-bank server, for runs and tests on this machine: it answers the
 * app's form POSTs login, allSubjectInformation and upData from stubs/server/data.json, as
 * {"c":…,"m":"…","data":…}.
 */
package questionbank;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class QuestionBankServer {
	private final JSONObject data;
	private final HttpServer server;

	/** Serves on this machine's port, 0 for any free one. */
	public QuestionBankServer(int port) throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), UTF_8));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			String[] field = pair.split("=", 2);
			if (field.length == 2) {
				form.put(URLDecoder.decode(field[0], UTF_8), URLDecoder.decode(field[1], UTF_8));
			}
		}
		String path = exchange.getRequestURI().getPath();
		try {
			byte[] body = answer(path.substring(path.lastIndexOf('/') + 1), form).toString().getBytes(UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		} catch (Exception e) {
			exchange.sendResponseHeaders(404, -1);
		}
		exchange.close();
	}

	private JSONObject answer(String address, Map<String, String> form) throws JSONException {
		switch (address) {
		case "login": {
			JSONObject account = account("userName", form.get("userName"));
			if (account == null) {
				return reply(201, "账号不存在", null);
			} else if (!account.getString("passWord").equals(form.get("passWord"))) {
				return reply(202, "密码错误", null);
			} else if (!account.getString("categoryId").equals(form.get("categoryId"))) {
				return reply(203, "该账号不属于本题库", null);
			}
			JSONObject category = data.getJSONObject("categories").getJSONObject(account.getString("categoryId"));
			return reply(200, "登录成功", new JSONObject().put("customerId", account.getString("customerId"))
					.put("categoryName", category.getString("name")));
		}
		case "allSubjectInformation": {
			JSONObject account = account("customerId", form.get("customerId"));
			if (account == null) {
				return reply(201, "账号不存在", null);
			} else if (account.getString("city").isEmpty()) {
				return reply(205, "请选择城市", null);
			}
			JSONObject category = data.getJSONObject("categories").optJSONObject(String.valueOf(form.get("categoryId")));
			return reply(200, "", category == null ? new JSONArray() : category.getJSONArray("subjects"));
		}
		case "upData":
			return reply(200, "", data.getJSONObject("version"));
		default:
			throw new IllegalArgumentException(address);
		}
	}

	private JSONObject account(String key, String value) throws JSONException {
		JSONArray accounts = data.getJSONArray("accounts");
		for (int i = 0; i < accounts.length(); i++) {
			if (accounts.getJSONObject(i).getString(key).equals(value)) {
				return accounts.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject reply(int c, String m, Object data) throws JSONException {
		return new JSONObject().put("c", c).put("m", m).put("data", data == null ? JSONObject.NULL : data);
	}
}
