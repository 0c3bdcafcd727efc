package unnamed;

/**
 * Stands in for the generated message-or-builder interface of DefaultRequestMessage.
 */
public interface MessageSource {
}
