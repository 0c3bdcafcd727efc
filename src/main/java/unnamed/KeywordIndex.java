package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zalroto.zalroto.e.KeywordData;

/**
 * The keyword matcher over the keyword table (tbl_keyword). A keyword matches where its words
 * appear, in order, as whole words of the text; case and non-word characters do not matter. The
 * table is read on first use after reset().
 */
public class KeywordIndex {
	public static final KeywordIndex instance = new KeywordIndex();

	/** Keywords (as word lists) by their first word. */
	private volatile Map<String, List<String[]>> index;

	public void reset() {
		index = null;
	}

	public Collection<KeywordMatch> match(String text) {
		Map<String, List<String[]>> keywords = index;
		if (keywords == null) {
			keywords = load();
			index = keywords;
		}
		List<KeywordMatch> matches = new ArrayList<KeywordMatch>();
		String[] words = words(text);
		for (int i = 0; i < words.length; i++) {
			List<String[]> candidates = keywords.get(words[i]);
			if (candidates == null) {
				continue;
			}
			for (String[] keyword : candidates) {
				if (startsAt(words, i, keyword)) {
					matches.add(new KeywordMatch(String.join(" ", keyword)));
				}
			}
		}
		return matches;
	}

	private static boolean startsAt(String[] words, int start, String[] keyword) {
		if (start + keyword.length > words.length) {
			return false;
		}
		for (int j = 1; j < keyword.length; j++) {
			if (!words[start + j].equals(keyword[j])) {
				return false;
			}
		}
		return true;
	}

	private static String[] words(String text) {
		String trimmed = text.toLowerCase().replaceAll("\\W", " ").trim();
		return trimmed.length() == 0 ? new String[0] : trimmed.split(" +");
	}

	private static Map<String, List<String[]>> load() {
		Map<String, List<String[]>> keywords = new HashMap<String, List<String[]>>();
		for (KeywordData row : SqlStore.getInstance(AppSettings.context).getKeywordList()) {
			String[] words = words(row.getPhrase());
			if (words.length == 0) {
				continue;
			}
			List<String[]> list = keywords.get(words[0]);
			if (list == null) {
				list = new ArrayList<String[]>();
				keywords.put(words[0], list);
			}
			list.add(words);
		}
		return keywords;
	}
}
