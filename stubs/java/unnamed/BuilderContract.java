package unnamed;

/**
 * Stands in for the generated message-or-builder interface of EntryMessage.
 */
public interface BuilderContract {
}
