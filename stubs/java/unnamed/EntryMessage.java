package unnamed;

/**
 * Stands in for the entry message (protobuf-lite, no fields set here) that DefaultInstanceBuilder
 * builds.
 */
public final class EntryMessage extends GeneratedMessageLite {
	public static final EntryMessage DEFAULT_INSTANCE = new EntryMessage();

	@Override
	protected Object[] fields() {
		return new Object[0];
	}

	@Override
	public Object dynamicMethod(int method, Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE:
				return new EntryMessage();
			case NEW_BUILDER:
				return new DefaultInstanceBuilder(null);
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			default:
				throw new UnsupportedOperationException();
		}
	}
}
