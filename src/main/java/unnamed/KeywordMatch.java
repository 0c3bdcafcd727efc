package unnamed;

/**
 * One place where a stored keyword occurs in the searched text.
 */
public class KeywordMatch {
	public final String keyword;

	public KeywordMatch(String keyword) {
		this.keyword = keyword;
	}

	public String getKeyword() {
		return keyword;
	}
}
