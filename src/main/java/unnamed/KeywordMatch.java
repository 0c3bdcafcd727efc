package unnamed;

/**
 * One place where a stored keyword occurs in the searched text.
 */
public class KeywordMatch {
	public final String keyword;
	/** Index of the keyword's first word among the text's words. */
	public final int position;

	public KeywordMatch(String keyword, int position) {
		this.keyword = keyword;
		this.position = position;
	}

	public String getKeyword() {
		return keyword;
	}
}
