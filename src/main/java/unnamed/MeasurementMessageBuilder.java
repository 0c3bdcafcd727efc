package unnamed;

/**
 * Every setter calls copyOnWrite() before touching this.message; keep that order in any new
 * setter.
 */
public final class MeasurementMessageBuilder extends MessageBuilder implements MessageLiteOrBuilder {
    public MeasurementMessageBuilder() {
        super(MeasurementMessage.DEFAULT_INSTANCE);
    }

    /**
     * The accessor is ignored; this starts from the default instance exactly like the no-argument
     * constructor.
     */
    public MeasurementMessageBuilder(MessageAccessor accessor) {
        this();
    }

    public final MeasurementMessageBuilder clearItems() {
        copyOnWrite();
        MeasurementMessage.clearItems((MeasurementMessage) this.message);
        return this;
    }

    public final MeasurementMessageBuilder addAllTags(Iterable iterable) {
        copyOnWrite();
        MeasurementMessage.addAllTags((MeasurementMessage) this.message, iterable);
        return this;
    }

    /**
     * The count is passed through unchecked; negative values are not rejected here.
     */
    public final MeasurementMessageBuilder setItemCount(int i) {
        copyOnWrite();
        MeasurementMessage.setItemCount((MeasurementMessage) this.message, i);
        return this;
    }

    public final MeasurementMessageBuilder addAllValues(Iterable iterable) {
        copyOnWrite();
        MeasurementMessage.addAllValues((MeasurementMessage) this.message, iterable);
        return this;
    }

    public final MeasurementMessageBuilder clearValues() {
        copyOnWrite();
        MeasurementMessage.clearValues((MeasurementMessage) this.message);
        return this;
    }

    public final MeasurementMessageBuilder setValueCount(int i) {
        copyOnWrite();
        MeasurementMessage.setValueCount((MeasurementMessage) this.message, i);
        return this;
    }

    public final MeasurementMessageBuilder addAllKeys(Iterable iterable) {
        copyOnWrite();
        MeasurementMessage.addAllKeys((MeasurementMessage) this.message, iterable);
        return this;
    }

    public final MeasurementMessageBuilder addAllItems(Iterable iterable) {
        copyOnWrite();
        MeasurementMessage.addAllItems((MeasurementMessage) this.message, iterable);
        return this;
    }
}
