/*
 * Stand-in for the weiwa backend, which can't be had. It answers the app's
 * index.php?r=api/<route>&json={...}&page={...} requests from in-memory tables seeded from
 * stubs/server/seed.json, with the reply envelope the app reads:
 * {"status":{"succeed":"1"|"0","message":"..."},"data":{...}}.
 * It speaks HTTP over a plain socket, because the JDK's HttpServer refuses the raw JSON the app
 * puts in its query strings. Run it alone with: java ... stubserver.StubServer [port] (see README).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

public class StubServer {

	/** A route's work: it returns the reply's data, or throws Fail with the message to answer. */
	public interface Route {
		JsonObject handle(Req q);
	}

	public static class Fail extends RuntimeException {
		public Fail(String message) {
			super(message);
		}
	}

	/** One request: its query parameters, the json and page objects, and the success message. */
	public static class Req {
		public final Map<String, String> params;
		public final JsonObject json;
		public String message = "操作成功";

		Req(Map<String, String> params) {
			this.params = params;
			this.json = parse(params.get("json"));
		}

		/** A value from the json object, or "" when it is missing. */
		public String str(String key) {
			JsonElement e = json.get(key);
			return e == null || e.isJsonNull() ? "" : e.getAsString();
		}

		public boolean has(String key) {
			return !str(key).isEmpty();
		}

		/** A required value: an empty one is refused. */
		public String need(String key) {
			if (!has(key)) {
				throw new Fail("缺少参数 " + key);
			}
			return str(key);
		}

		/** The rows of one page, as page={"pagenumber","pagesize"} asks (all rows without it). */
		public List<JsonObject> page(List<JsonObject> rows) {
			JsonObject page = parse(params.get("page"));
			if (!page.has("pagesize")) {
				return rows;
			}
			int size = page.get("pagesize").getAsInt();
			int number = page.has("pagenumber") ? page.get("pagenumber").getAsInt() : 1;
			int from = Math.min(rows.size(), Math.max(0, (number - 1) * size));
			return rows.subList(from, Math.min(rows.size(), from + size));
		}

		private static JsonObject parse(String text) {
			if (text == null || text.isEmpty()) {
				return new JsonObject();
			}
			return JsonParser.parseString(text).getAsJsonObject();
		}
	}

	public final Map<String, List<JsonObject>> tables = new HashMap<>();
	/** Text-message codes sent per phone (the stand-in writes them to its log instead). */
	public final Map<String, String> codes = new HashMap<>();
	/** Uploaded files by name. */
	public final Map<String, byte[]> files = new HashMap<>();
	public final Random random = new Random();
	/** While set, every API call is answered with this text, as a server under maintenance answers. */
	public volatile String page;
	private final Map<String, Route> routes = new HashMap<>();
	private final String seedPath;
	private ServerSocket socket;

	public StubServer(String seedPath) {
		this.seedPath = seedPath;
		reset();
		SiteRoutes.register(this);
		ArticleRoutes.register(this);
		TalkRoutes.register(this);
		CouponRoutes.register(this);
		ActivityRoutes.register(this);
		CoinRoutes.register(this);
		AddressRoutes.register(this);
		ShopRoutes.register(this);
		OrderRoutes.register(this);
		FriendRoutes.register(this);
		WalletRoutes.register(this);
	}

	public static void main(String[] args) throws IOException, InterruptedException {
		StubServer server = new StubServer(args.length > 1 ? args[1] : "stubs/server/seed.json");
		server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stub server at " + server.url());
		Thread.currentThread().join();
	}

	/** Sets the route's work, and returns the work it had. */
	public Route route(String name, Route route) {
		return routes.put(name, route);
	}

	/** Puts every table back to the seed. */
	public synchronized void reset() {
		page = null;
		tables.clear();
		codes.clear();
		files.clear();
		try {
			String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
			JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
			for (String name : seed.keySet()) {
				List<JsonObject> rows = new ArrayList<>();
				for (JsonElement row : seed.getAsJsonArray(name)) {
					rows.add(row.getAsJsonObject());
				}
				tables.put(name, rows);
			}
		} catch (IOException e) {
			throw new IllegalStateException("no seed at " + seedPath, e);
		}
	}

	public void start(int port) throws IOException {
		socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(() -> {
			while (!socket.isClosed()) {
				try {
					Socket client = socket.accept();
					Thread worker = new Thread(() -> serve(client));
					worker.setDaemon(true);
					worker.start();
				} catch (IOException e) {
					return;
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
	}

	public void stop() throws IOException {
		socket.close();
	}

	/** The server address, as the app's weiwa.server setting takes it. */
	public String url() {
		return "http://127.0.0.1:" + socket.getLocalPort() + "/";
	}

	// ---------------------------------------------------------------- tables

	public List<JsonObject> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	public List<JsonObject> rows(String name, Predicate<JsonObject> filter) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject row : table(name)) {
			if (filter.test(row)) {
				found.add(row);
			}
		}
		return found;
	}

	/** The table's rows whose columns equal the values the request sends for these keys. */
	public List<JsonObject> match(String name, Req q, String... keys) {
		return rows(name, r -> {
			for (String key : keys) {
				if (q.has(key) && !q.str(key).equals(get(r, key))) {
					return false;
				}
			}
			return true;
		});
	}

	public int count(String name, String key, String value) {
		return rows(name, r -> value.equals(get(r, key))).size();
	}

	/** The rows newest first, that is by falling id. */
	public static List<JsonObject> newest(List<JsonObject> rows, String idKey) {
		rows.sort((a, b) -> Integer.parseInt(get(b, idKey)) - Integer.parseInt(get(a, idKey)));
		return rows;
	}

	/** A copy of the row with its member's name and picture. */
	public JsonObject withMember(JsonObject row, String memberKey) {
		JsonObject copy = row.deepCopy();
		JsonObject member = find("member", "member_id", get(row, memberKey));
		for (String key : new String[] { "member_username", "member_nickname", "member_headpic" }) {
			copy.addProperty(key, member == null ? "" : get(member, key));
		}
		return copy;
	}

	/** Routes <prefix>/get<List> and <prefix>/delete: a member's favourites shown through the view, and deleting them by favorite_id. */
	public void favorites(String prefix, String list, String table, java.util.function.BiFunction<JsonObject, Req, JsonObject> view) {
		route(prefix + "/get" + list, q -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject favorite : newest(match(table, q, "member_id"), "favorite_id")) {
				JsonObject row = view.apply(favorite, q);
				row.addProperty("favorite_id", get(favorite, "favorite_id"));
				rows.add(row);
			}
			return data("favoritelist", array(rows));
		});
		route(prefix + "/delete", q -> {
			List<String> ids = java.util.Arrays.asList(q.need("favorite_id").split(","));
			table(table).removeIf(r -> ids.contains(get(r, "favorite_id")));
			q.message = "删除成功";
			return null;
		});
	}

	/** The first row whose key holds the value, or null. */
	public JsonObject find(String name, String key, String value) {
		for (JsonObject row : table(name)) {
			if (value.equals(get(row, key))) {
				return row;
			}
		}
		return null;
	}

	/** Like find, but a missing row is refused with the message. */
	public JsonObject need(String name, String key, String value, String message) {
		JsonObject row = find(name, key, value);
		if (row == null) {
			throw new Fail(message);
		}
		return row;
	}

	/** Adds the row under the next free id in idKey and returns it. */
	public JsonObject insert(String name, String idKey, JsonObject row) {
		int max = 0;
		for (JsonObject other : table(name)) {
			max = Math.max(max, Integer.parseInt(get(other, idKey)));
		}
		row.addProperty(idKey, String.valueOf(max + 1));
		table(name).add(row);
		return row;
	}

	public static String get(JsonObject row, String key) {
		JsonElement e = row.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** Adds amount to a numeric column of the row. */
	public static void add(JsonObject row, String key, double amount) {
		double value = get(row, key).isEmpty() ? 0 : Double.parseDouble(get(row, key));
		double sum = value + amount;
		row.addProperty(key, sum == Math.rint(sum) ? String.valueOf((long) sum) : String.format("%.2f", sum));
	}

	public static JsonObject data(String key, JsonElement value) {
		JsonObject data = new JsonObject();
		data.add(key, value);
		return data;
	}

	public static JsonObject data(String key, String value) {
		JsonObject data = new JsonObject();
		data.addProperty(key, value);
		return data;
	}

	public static JsonArray array(List<JsonObject> rows) {
		JsonArray array = new JsonArray();
		for (JsonObject row : rows) {
			array.add(row);
		}
		return array;
	}

	// ---------------------------------------------------------------- HTTP

	private void serve(Socket client) {
		try (Socket s = client) {
			InputStream in = s.getInputStream();
			String requestLine = readLine(in);
			if (requestLine.isEmpty()) {
				return;
			}
			int length = 0;
			for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
				if (header.toLowerCase().startsWith("content-length:")) {
					length = Integer.parseInt(header.substring(15).trim());
				}
			}
			byte[] body = in.readNBytes(length);
			// The target is everything between the method and the version: the app sends raw text.
			String target = requestLine.substring(requestLine.indexOf(' ') + 1, requestLine.lastIndexOf(' '));
			Map<String, String> params = query(target.contains("?") ? target.substring(target.indexOf('?') + 1) : "");
			String reply;
			int code = 200;
			if (page != null) {
				reply = page;
			} else if (target.startsWith("/index.php") && params.containsKey("r")) {
				reply = answer(params.get("r").replaceFirst("^api/", ""), params, body);
			} else {
				code = 404;
				reply = "{}";
			}
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			OutputStream out = s.getOutputStream();
			out.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found")
					+ "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + bytes.length
					+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
			out.write(bytes);
			out.flush();
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
		}
	}

	synchronized String answer(String name, Map<String, String> params, byte[] body) {
		System.out.println("[stub server] " + name + " " + params);
		JsonObject status = new JsonObject();
		JsonObject reply = new JsonObject();
		Route route = routes.get(name);
		try {
			if (route == null) {
				throw new Fail("no route " + name);
			}
			Req q = new Req(params);
			q.params.put("body", new String(body, StandardCharsets.ISO_8859_1));
			JsonObject data = route.handle(q);
			status.addProperty("succeed", "1");
			status.addProperty("message", q.message);
			reply.add("status", status);
			reply.add("data", data == null ? new JsonObject() : data);
		} catch (Fail f) {
			status.addProperty("succeed", "0");
			status.addProperty("message", f.getMessage());
			reply.add("status", status);
		}
		return reply.toString();
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
			if (c != '\r') {
				line.write(c);
			}
		}
		return line.toString(StandardCharsets.ISO_8859_1);
	}

	/** Splits a query; a value that starts with '{' runs to its matching '}', '&' inside included. */
	static Map<String, String> query(String q) {
		Map<String, String> params = new HashMap<>();
		int i = 0;
		while (i < q.length()) {
			int eq = q.indexOf('=', i);
			int amp = q.indexOf('&', i);
			if (eq < 0 || (amp >= 0 && amp < eq)) {
				i = amp < 0 ? q.length() : amp + 1;
				continue;
			}
			int end = eq + 1;
			if (end < q.length() && q.charAt(end) == '{') {
				int depth = 0;
				boolean quoted = false;
				for (; end < q.length(); end++) {
					char c = q.charAt(end);
					if (c == '"' && q.charAt(end - 1) != '\\') {
						quoted = !quoted;
					} else if (!quoted && c == '{') {
						depth++;
					} else if (!quoted && c == '}' && --depth == 0) {
						end++;
						break;
					}
				}
			} else {
				end = q.indexOf('&', end);
				end = end < 0 ? q.length() : end;
			}
			params.put(decode(q.substring(i, eq)), decode(q.substring(eq + 1, end)));
			i = end + 1;
		}
		return params;
	}

	/** Percent-decoding as PHP does it ('+' is a space); the raw text holds UTF-8 bytes. */
	static String decode(String raw) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 0; i < raw.length(); i++) {
			char c = raw.charAt(i);
			if (c == '%' && i + 2 < raw.length()) {
				bytes.write(Integer.parseInt(raw.substring(i + 1, i + 3), 16));
				i += 2;
			} else {
				bytes.write(c == '+' ? ' ' : c);
			}
		}
		return bytes.toString(StandardCharsets.UTF_8);
	}
}
