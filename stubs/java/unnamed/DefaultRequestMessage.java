package unnamed;

/**
 * Stands in for the request message (protobuf-lite, no fields set here) that DefaultRequest builds.
 */
public final class DefaultRequestMessage extends GeneratedMessageLite {
	public static final DefaultRequestMessage DEFAULT_INSTANCE = new DefaultRequestMessage();

	@Override
	protected Object[] fields() {
		return new Object[0];
	}

	@Override
	public Object dynamicMethod(int method, Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE:
				return new DefaultRequestMessage();
			case NEW_BUILDER:
				return new DefaultRequest();
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			default:
				throw new UnsupportedOperationException();
		}
	}
}
