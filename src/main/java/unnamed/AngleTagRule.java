package unnamed;

public final class AngleTagRule extends StartTagType {
	public static final AngleTagRule instance = new AngleTagRule();

	public AngleTagRule() {
		super("unregistered", "<", ">", null, false, false, false);
	}

	// spans from the '<' at position up to and including the next '>'
	@Override
	public Tag parseAt(Source input, int position) {
		// Searches after the '<'; end + 1 makes the span include the closing '>'.
		int end = input.getParseText().indexOf('>', position + 1, -1);
		// No closing '>' means no tag.
		if (end == -1) {
			return null;
		}
		return new StartTag(input, position, end + 1, this, "", null);
	}
}
