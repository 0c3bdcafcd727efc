package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the vendor's REST server (the app's BaseSyncActivity.serverUrl, pointed here by the
 * debug_host setting). A small HTTP server on 127.0.0.1 that keeps its rows in memory.
 *
 * Requests: POST, body {"data":[{...}, ...]} (RESTRequestEntity as Gson writes it), any
 * leading "/api" of the path ignored. Credentials: HTTP Basic ("Authorization: Basic
 * base64(username:password)") of a user stored by /signup_with_family or /user; every path except
 * /signup_with_family checks them. Replies are always HTTP 200 with {"code":"200","msg":...,"data":[...]}
 * ("data" left out when empty) or an error {"code":"400"|"401"|"403"|"404"|"409","msg":...}, as
 * RestClient reads them. Rows carry the caller's family and are seen only by that family.
 *
 * Paths:
 * - /signup_with_family: creates a family and its guardian user (username unique); data [{user_id, family_id}].
 * - /user: adds a user (a kid) to the caller's family (familyid must be the caller's); data [{id}].
 * - /device: registers a device of a user of the family (username); data [{id}].
 * - /T for T in sitelist, keyword, restrictedtime, purchase: stores each element as a new row; data [{id} ...].
 * - /T/remove (device, sitelist, keyword, restrictedtime): removes the rows with the given ids, all or
 *   none (404 on an unknown id); data [{id} ...].
 * - /device/update: sets the given fields of a registered device (404 if unknown);
 *   /installedapp/update: sets the fields of the app with that id, creating it if new;
 *   /devicesettings/update: sets the settings of the device named by deviceid; data [{id} ...].
 * - /purchase/query: the purchase rows matching the where clause in "query" (comparisons with = != LIKE,
 *   AND, OR, parentheses); data = the rows.
 *
 * Start standalone: java stubserver.VendorServer [port] (default 8765).
 */
public class VendorServer {

	private HttpServer server;
	private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
	private final Map<String, Integer> lastIds = new HashMap<String, Integer>();

	public static VendorServer start(int port) {
		VendorServer s = new VendorServer();
		try {
			s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		s.server.createContext("/", s::serve);
		s.server.start();
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) {
		VendorServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		System.out.println("Vendor server stand-in on 127.0.0.1:" + s.port());
	}

	/** Copies of the stored rows of a table (user, family, device, sitelist, keyword, ...). */
	public synchronized List<JsonObject> rows(String table) {
		List<JsonObject> copy = new ArrayList<JsonObject>();
		for (JsonObject row : table(table)) {
			copy.add(row.deepCopy());
		}
		return copy;
	}

	private void serve(HttpExchange ex) throws IOException {
		JsonObject reply;
		try {
			String path = ex.getRequestURI().getPath().replaceFirst("^/api(?=/)", "");
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			JsonElement json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
			JsonArray data = json.isJsonObject() && json.getAsJsonObject().has("data")
					? json.getAsJsonObject().getAsJsonArray("data") : new JsonArray();
			reply = handle(path, ex.getRequestHeaders().getFirst("Authorization"), data);
		} catch (Fault f) {
			reply = new JsonObject();
			reply.addProperty("code", f.code);
			reply.addProperty("msg", f.getMessage());
		} catch (RuntimeException e) {
			reply = new JsonObject();
			reply.addProperty("code", "400");
			reply.addProperty("msg", "Bad request: " + e.getMessage());
		}
		byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private synchronized JsonObject handle(String path, String auth, JsonArray data) throws Fault {
		if (data.size() == 0) {
			throw new Fault("400", "No data sent");
		}
		JsonArray result = new JsonArray();
		String msg;
		if (path.equals("/signup_with_family")) {
			for (JsonElement e : data) {
				JsonObject user = e.getAsJsonObject().deepCopy();
				checkNewUser(user);
				JsonObject family = insert("family", new JsonObject(), 0);
				int familyId = family.get("id").getAsInt();
				user.addProperty("role_to_family", "Guardian");
				JsonObject row = insert("user", user, familyId);
				JsonObject ids = new JsonObject();
				ids.addProperty("user_id", row.get("id").getAsInt());
				ids.addProperty("family_id", familyId);
				result.add(ids);
			}
			return ok("Account created", result);
		}
		int family = authenticate(auth);
		String[] parts = path.substring(1).split("/");
		String table = parts[0];
		String op = parts.length > 1 ? parts[1] : "";
		if (parts.length > 2 || !List.of("user", "device", "sitelist", "keyword", "restrictedtime",
				"installedapp", "devicesettings", "purchase").contains(table)) {
			throw new Fault("404", "No such call: " + path);
		}
		if (op.isEmpty() && !table.equals("installedapp") && !table.equals("devicesettings")) {
			for (JsonElement e : data) {
				JsonObject item = e.getAsJsonObject().deepCopy();
				if (table.equals("user")) {
					checkNewUser(item);
					if (item.has("familyid") && item.get("familyid").getAsInt() != family) {
						throw new Fault("403", "Not your family: " + item.get("familyid"));
					}
				} else if (table.equals("device")) {
					JsonObject owner = find("user", "username", str(item, "username"), family);
					if (owner == null) {
						throw new Fault("404", "No such user: " + str(item, "username"));
					}
					item.addProperty("user_id", owner.get("id").getAsInt());
				}
				result.add(idOf(insert(table, item, family)));
			}
			msg = "Added " + result.size();
		} else if (op.equals("remove") && !table.equals("user")) {
			List<JsonObject> gone = new ArrayList<JsonObject>();
			for (JsonElement e : data) {
				JsonObject row = find(table, "id", str(e.getAsJsonObject(), "id"), family);
				if (row == null) {
					throw new Fault("404", "No such " + table + " id: " + str(e.getAsJsonObject(), "id"));
				}
				gone.add(row);
			}
			for (JsonObject row : gone) {
				table(table).remove(row);
				result.add(idOf(row));
			}
			msg = "Removed " + result.size();
		} else if (op.equals("update") && List.of("device", "installedapp", "devicesettings").contains(table)) {
			String key = table.equals("devicesettings") ? "deviceid" : "id";
			for (JsonElement e : data) {
				JsonObject item = e.getAsJsonObject();
				JsonObject row = find(table, key, str(item, key), family);
				if (row == null && table.equals("device")) {
					throw new Fault("404", "No such device id: " + str(item, "id"));
				}
				if (row == null) {
					row = key.equals("id") ? insert(table, item.deepCopy(), family, item.get("id").getAsInt())
							: insert(table, item.deepCopy(), family);
				}
				for (Map.Entry<String, JsonElement> field : item.entrySet()) {
					if (!field.getKey().equals("id")) {
						row.add(field.getKey(), field.getValue().deepCopy());
					}
				}
				result.add(idOf(row));
			}
			msg = "Updated " + result.size();
		} else if (op.equals("query") && table.equals("purchase")) {
			String query = str(data.get(0).getAsJsonObject(), "query");
			for (JsonObject row : table(table)) {
				if (row.get("_family").getAsInt() == family && new Where(query, row).matches()) {
					JsonObject copy = row.deepCopy();
					copy.remove("_family");
					result.add(copy);
				}
			}
			msg = result.size() == 0 ? "No purchase found" : "Found " + result.size();
		} else {
			throw new Fault("404", "No such call: " + path);
		}
		return ok(msg, result);
	}

	private int authenticate(String auth) throws Fault {
		if (auth != null && auth.startsWith("Basic ")) {
			String[] cred = new String(Base64.getDecoder().decode(auth.substring(6).trim()),
					StandardCharsets.UTF_8).split(":", 2);
			for (JsonObject user : table("user")) {
				if (cred.length == 2 && cred[0].equals(str(user, "username")) && cred[1].equals(str(user, "password"))) {
					return user.get("_family").getAsInt();
				}
			}
		}
		throw new Fault("401", "Wrong username or password");
	}

	private void checkNewUser(JsonObject user) throws Fault {
		String name = str(user, "username");
		if (name == null || name.isEmpty() || str(user, "password") == null) {
			throw new Fault("400", "Username and password are required");
		}
		if (find("user", "username", name, -1) != null) {
			throw new Fault("409", "Username already exists: " + name);
		}
	}

	private List<JsonObject> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<JsonObject>());
	}

	private JsonObject insert(String table, JsonObject row, int family) {
		return insert(table, row, family, lastIds.getOrDefault(table, 0) + 1);
	}

	private JsonObject insert(String table, JsonObject row, int family, int id) {
		lastIds.put(table, Math.max(id, lastIds.getOrDefault(table, 0)));
		row.addProperty("id", id);
		row.addProperty("_family", family);
		table(table).add(row);
		return row;
	}

	/** The row of the family (any family when -1) whose field has the value, or null. */
	private JsonObject find(String table, String field, String value, int family) {
		for (JsonObject row : table(table)) {
			if ((family == -1 || row.get("_family").getAsInt() == family) && value != null
					&& value.equals(str(row, field))) {
				return row;
			}
		}
		return null;
	}

	private static String str(JsonObject o, String field) {
		JsonElement e = o.get(field);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private static JsonObject idOf(JsonObject row) {
		JsonObject id = new JsonObject();
		id.add("id", row.get("id"));
		return id;
	}

	private static JsonObject ok(String msg, JsonArray data) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", "200");
		reply.addProperty("msg", msg);
		if (data.size() > 0) {
			reply.add("data", data);
		}
		return reply;
	}

	private static class Fault extends Exception {
		final String code;

		Fault(String code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	/** Evaluates a where clause (field = / != / LIKE value, AND, OR, parentheses) on one row. */
	private static class Where {
		private static final Pattern TOKEN = Pattern.compile("\\s*('(?:[^']|'')*'|\\(|\\)|!=|=|[\\w.%-]+)");
		private final List<String> tokens = new ArrayList<String>();
		private final JsonObject row;
		private int pos;

		Where(String query, JsonObject row) {
			Matcher m = TOKEN.matcher(query);
			while (m.find()) {
				tokens.add(m.group(1));
			}
			this.row = row;
		}

		boolean matches() {
			boolean result = or();
			if (pos != tokens.size()) {
				throw new IllegalArgumentException("unexpected " + tokens.get(pos));
			}
			return result;
		}

		private boolean or() {
			boolean result = and();
			while (pos < tokens.size() && tokens.get(pos).equalsIgnoreCase("OR")) {
				pos++;
				result |= and();
			}
			return result;
		}

		private boolean and() {
			boolean result = term();
			while (pos < tokens.size() && tokens.get(pos).equalsIgnoreCase("AND")) {
				pos++;
				result &= term();
			}
			return result;
		}

		private boolean term() {
			if (tokens.get(pos).equals("(")) {
				pos++;
				boolean result = or();
				if (!tokens.get(pos++).equals(")")) {
					throw new IllegalArgumentException("missing )");
				}
				return result;
			}
			String value = str(row, tokens.get(pos++));
			String op = tokens.get(pos++);
			String literal = tokens.get(pos++);
			if (literal.startsWith("'")) {
				literal = literal.substring(1, literal.length() - 1).replace("''", "'");
			}
			if (value == null) {
				return false;
			}
			if (op.equalsIgnoreCase("LIKE")) {
				StringBuilder regex = new StringBuilder();
				for (String part : literal.split("(?=[%_])|(?<=[%_])")) {
					regex.append(part.equals("%") ? ".*" : part.equals("_") ? "." : Pattern.quote(part));
				}
				return value.matches(regex.toString());
			}
			if (op.equals("=") || op.equals("!=")) {
				return value.equals(literal) == op.equals("=");
			}
			throw new IllegalArgumentException("unknown operator " + op);
		}
	}
}
