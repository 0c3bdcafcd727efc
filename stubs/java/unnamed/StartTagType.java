package unnamed;

/**
 * Stands in for the HTML parser's start tag type: a tag type whose tags are start tags. endTagType
 * (may be null) is the type of the tag that closes their element; hasAttributes says whether a name
 * and attributes follow the start delimiter; nameRequired whether that name must be there.
 */
public abstract class StartTagType extends TagType {
	public final TagType endTagType;
	public final boolean hasAttributes;
	public final boolean nameRequired;

	protected StartTagType(String name, String startDelimiter, String endDelimiter, TagType endTagType,
			boolean isServerTag, boolean hasAttributes, boolean nameRequired) {
		super(name, startDelimiter, endDelimiter, isServerTag);
		this.endTagType = endTagType;
		this.hasAttributes = hasAttributes;
		this.nameRequired = nameRequired;
	}
}
