// Stand-in for the AWS SDK's AmazonSimpleDBClient, which the web filter asks whether a site is in
// its category table. No network: the select is evaluated against a local table file whose path
// the "category_table" setting names. One item per line: the item name, then tab-separated
// attribute=value pairs (an attribute may repeat); lines starting with # are skipped. Supported:
// select itemName() | * from `table` where `attr` = 'value' [AND|OR ...] [limit n].
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Client {
	private static final Pattern SELECT = Pattern.compile(
			"(?is)\\s*select\\s+.+?\\s+from\\s+`?[^`\\s]+`?(?:\\s+where\\s+(.*?))?(?:\\s+limit\\s+(\\d+))?\\s*");
	private static final Pattern CONDITION = Pattern.compile(
			"(?s)\\s*(?:`((?:[^`]|``)*)`|(\\w+))\\s*=\\s*'((?:[^']|'')*)'\\s*(?:(and|or)\\b|$)", Pattern.CASE_INSENSITIVE);

	public final Credentials credentials;
	public final ClientConfig config;

	public Client(Credentials credentials, ClientConfig config) {
		this.credentials = credentials;
		this.config = config;
	}

	public Result execute(Query query) {
		return select(query);
	}

	public Result select(Query query) {
		Matcher select = SELECT.matcher(query.selectExpression);
		if (!select.matches()) {
			throw new IllegalArgumentException("Invalid select expression: " + query.selectExpression);
		}
		// the where clause as OR-groups of AND-ed conditions {attribute, value}
		List<List<String[]>> groups = new ArrayList<List<String[]>>();
		groups.add(new ArrayList<String[]>());
		String where = select.group(1);
		if (where != null) {
			Matcher condition = CONDITION.matcher(where);
			int at = 0;
			while (at < where.length()) {
				if (!condition.find(at) || condition.start() != at) {
					throw new IllegalArgumentException("Invalid where clause: " + where);
				}
				String attribute = condition.group(1) != null ? condition.group(1).replace("``", "`") : condition.group(2);
				groups.get(groups.size() - 1).add(new String[] {attribute, condition.group(3).replace("''", "'")});
				if ("or".equalsIgnoreCase(condition.group(4))) {
					groups.add(new ArrayList<String[]>());
				}
				at = condition.end();
			}
		}
		int limit = select.group(2) != null ? Integer.parseInt(select.group(2)) : 100;
		Result result = new Result();
		String path = AppSettings.getStringPref("category_table");
		if (path == null || !new File(path).isFile()) {
			return result;
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null && result.items.size() < limit) {
				if (line.trim().length() == 0 || line.startsWith("#")) {
					continue;
				}
				String[] fields = line.split("\t");
				for (List<String[]> group : groups) {
					if (matches(fields, group)) {
						result.items.add(fields[0]);
						break;
					}
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return result;
	}

	private static boolean matches(String[] fields, List<String[]> conditions) {
		for (String[] condition : conditions) {
			boolean found = false;
			for (int i = 1; i < fields.length; i++) {
				if (fields[i].equals(condition[0] + "=" + condition[1])) {
					found = true;
				}
			}
			if (!found) {
				return false;
			}
		}
		return true;
	}

	/** The items a select found, by name. */
	public static class Result {
		public final List<String> items = new ArrayList<String>();

		public List<String> getItems() {
			return items;
		}
	}
}
