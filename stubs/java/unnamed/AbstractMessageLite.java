package unnamed;

/**
 * Stands in for protobuf-lite's AbstractMessageLite, for its abstract Builder.
 */
public abstract class AbstractMessageLite {
	public abstract static class Builder implements Cloneable {
		public abstract MessageLite getDefaultInstance();

		public MessageLite getDefaultInstanceForType() {
			return getDefaultInstance();
		}
	}
}
