package unnamed;

/**
 * Stands in for the measurement message (protobuf-lite) that MeasurementMessageBuilder builds: 1 items
 * (repeated int64), 2 tags (repeated string), 3 itemCount (int32), 4 values (repeated int64),
 * 5 valueCount (int32), 6 keys (repeated string).
 */
public final class MeasurementMessage extends GeneratedMessageLite {
	public static final MeasurementMessage DEFAULT_INSTANCE = new MeasurementMessage();

	static {
		DEFAULT_INSTANCE.makeImmutable();
	}

	public ProtobufList items = WrappedProtoList.EMPTY;
	public ProtobufList tags = WrappedProtoList.EMPTY;
	public int itemCount;
	public ProtobufList values = WrappedProtoList.EMPTY;
	public int valueCount;
	public ProtobufList keys = WrappedProtoList.EMPTY;

	public static void clearItems(MeasurementMessage message) {
		message.items = WrappedProtoList.EMPTY;
	}

	public static void addAllItems(MeasurementMessage message, Iterable values) {
		message.items = addAll(message.items, values);
	}

	public static void addAllTags(MeasurementMessage message, Iterable values) {
		message.tags = addAll(message.tags, values);
	}

	public static void setItemCount(MeasurementMessage message, int count) {
		message.itemCount = count;
	}

	public static void clearValues(MeasurementMessage message) {
		message.values = WrappedProtoList.EMPTY;
	}

	public static void addAllValues(MeasurementMessage message, Iterable values) {
		message.values = addAll(message.values, values);
	}

	public static void setValueCount(MeasurementMessage message, int count) {
		message.valueCount = count;
	}

	public static void addAllKeys(MeasurementMessage message, Iterable values) {
		message.keys = addAll(message.keys, values);
	}

	@Override
	protected Object[] fields() {
		return new Object[] {items, tags, itemCount, values, valueCount, keys};
	}

	@Override
	public Object dynamicMethod(int method, Object arg0, Object arg1) {
		switch (method) {
			case NEW_MUTABLE_INSTANCE:
				return new MeasurementMessage();
			case NEW_BUILDER:
				return new MeasurementMessageBuilder();
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			// Any other method throws here, unlike generated protobuf-lite code, which also
			// answers parser and memoized-initialization requests.
			default:
				throw new UnsupportedOperationException();
		}
	}
}
