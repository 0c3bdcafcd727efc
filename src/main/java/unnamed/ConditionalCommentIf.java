/*
 * Defines the start tag type for the conditional comment opening sequence and decides where such a
 * tag ends within the parsed source text.
 */
package unnamed;

/** Tag type for the downlevel-revealed validating conditional comment {@code <!--[if ...]><!-->}. */
public class ConditionalCommentIf extends StartTagTypeGenericImplementation {
  public static final ConditionalCommentIf IF_COMMENT =
      new ConditionalCommentIf(
          "Microsoft downlevel-revealed validating conditional comment IF",
          "<!--[if", "]><!-->");

  public ConditionalCommentIf(
      String name, String startDelimiter, String endDelimiter) {
    super(name, startDelimiter, endDelimiter, null, false);
  }

  @Override
  public int findEnd(Source source, int start) {
    // Finds the default type's end delimiter from start, and succeeds only if this type's full end
    // delimiter begins at that same index. For example, a match at 20 returns 20 + 7 = 27 for
    // "]><!-->". It returns -1 when nothing is found and -2 when the found text is not this type's
    // ending.
    int hooked = source.getParseText().indexOf(MicrosoftConditionalCommentTagTypes.defaultType.endDelimiter, start);
    if (hooked == -1) {
      return -1;
    } else {
      if (source.getParseText().containsAt(endDelimiter, hooked)) {
        return hooked + endDelimiter.length();
      } else {
        return -2;
      }
    }
  }
}
