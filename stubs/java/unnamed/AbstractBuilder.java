package unnamed;

/**
 * Stands in for protobuf-lite's abstract builder.
 */
public abstract class AbstractBuilder implements Cloneable {
	public abstract Message2 getDefaultInstance();

	public Message2 getDefaultInstanceForType() {
		return getDefaultInstance();
	}
}
