package unnamed;

/**
 * Stands in for the generated accessor handed to MessageBuilder2's second constructor.
 */
public interface MessageAccessor {
}
