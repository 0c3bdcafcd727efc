package unnamed;

/**
 * Stands in for protobuf-lite's abstract builder.
 */
public abstract class AbstractBuilder implements Cloneable {
	public abstract MessageLite getDefaultInstance();

	public MessageLite getDefaultInstanceForType() {
		return getDefaultInstance();
	}
}
