/*
 * A message builder that starts from EntryMessage.DEFAULT_INSTANCE.
 */
package unnamed;

public final class DefaultInstanceBuilder extends MessageBuilder implements BuilderContract {

    public DefaultInstanceBuilder(ConstructorMarker marker) {
        super(EntryMessage.DEFAULT_INSTANCE);
    }
}
