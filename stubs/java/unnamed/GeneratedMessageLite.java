package unnamed;

/**
 * Stands in for protobuf-lite's generated message base, GeneratedMessageLite. dynamicMethod answers
 * NEW_MUTABLE_INSTANCE, NEW_BUILDER and GET_DEFAULT_INSTANCE; fields() lists the field values by field
 * number (1, 2, ...), a number written as a varint, a string length-delimited, a list as one entry per
 * element, a zero number not at all. Merging and freezing go by the message's fields (SchemaRegistry).
 */
public abstract class GeneratedMessageLite implements MessageLite {
	public static final int NEW_MUTABLE_INSTANCE = 4;
	public static final int NEW_BUILDER = 5;
	public static final int GET_DEFAULT_INSTANCE = 6;

	public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

	protected abstract Object[] fields();

	/** Freezes every repeated field; a later change needs a copy. */
	public void makeImmutable() {
		SchemaRegistry.INSTANCE.schemaFor(this).makeImmutable(this);
	}

	public boolean isInitialized() {
		return true;
	}

	@Override
	public MessageLite getDefaultInstanceForType() {
		return (MessageLite) dynamicMethod(GET_DEFAULT_INSTANCE, null, null);
	}

	/** values added to list, which is copied first when frozen; null values are refused. */
	protected static ProtobufList addAll(ProtobufList list, Iterable values) {
		if (!list.isModifiable()) {
			list = list.copyWithCapacity(list.size() + 10);
		}
		for (Object value : values) {
			if (value == null) {
				throw new NullPointerException("Element at index " + list.size() + " is null.");
			}
			list.add(value);
		}
		return list;
	}

	@Override
	public int getSerializedSize() {
		int size = 0;
		Object[] fields = fields();
		for (int i = 0; i < fields.length; i++) {
			for (Object value : values(fields[i])) {
				size += CodedOutputStream.computeSize(i + 1, value);
			}
		}
		return size;
	}

	public void writeTo(CodedOutputStream output) {
		Object[] fields = fields();
		for (int i = 0; i < fields.length; i++) {
			for (Object value : values(fields[i])) {
				output.write(i + 1, value);
			}
		}
	}

	private static Iterable<?> values(Object field) {
		if (field instanceof Iterable) {
			return (Iterable<?>) field;
		}
		boolean unset = field == null || (field instanceof Number && ((Number) field).longValue() == 0) || "".equals(field);
		return unset ? java.util.Collections.emptyList() : java.util.Collections.singletonList(field);
	}

	@Override
	public ByteString toByteString() {
		ProtoOutputBuffer buffer = new ProtoOutputBuffer(getSerializedSize(), null);
		writeTo(buffer.output);
		return buffer.build();
	}
}
