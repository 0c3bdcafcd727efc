package unnamed;

/**
 * Every setter calls copyOnWrite() before touching this.message; keep that order in any new
 * setter.
 */
public final class MessageBuilder2 extends MessageBuilder implements MessageLike {
    public MessageBuilder2() {
        super(MeasurementMessage.DEFAULT_INSTANCE);
    }

    /**
     * The accessor is ignored; this starts from the default instance exactly like the no-argument
     * constructor.
     */
    public MessageBuilder2(MessageAccessor accessor) {
        this();
    }

    public final MessageBuilder2 clearItems() {
        copyOnWrite();
        MeasurementMessage.clearItems((MeasurementMessage) this.message);
        return this;
    }

    public final MessageBuilder2 addAllTags(Iterable iterable) {
        copyOnWrite();
        MeasurementMessage.addAllTags((MeasurementMessage) this.message, iterable);
        return this;
    }

    /**
     * The count is passed through unchecked; negative values are not rejected here.
     */
    public final MessageBuilder2 setItemCount(int i) {
        copyOnWrite();
        MeasurementMessage.setItemCount((MeasurementMessage) this.message, i);
        return this;
    }

    public final MessageBuilder2 addAllValues(Iterable iterable) {
        copyOnWrite();
        MeasurementMessage.addAllValues((MeasurementMessage) this.message, iterable);
        return this;
    }

    public final MessageBuilder2 clearValues() {
        copyOnWrite();
        MeasurementMessage.clearValues((MeasurementMessage) this.message);
        return this;
    }

    public final MessageBuilder2 setValueCount(int i) {
        copyOnWrite();
        MeasurementMessage.setValueCount((MeasurementMessage) this.message, i);
        return this;
    }

    public final MessageBuilder2 addAllKeys(Iterable iterable) {
        copyOnWrite();
        MeasurementMessage.addAllKeys((MeasurementMessage) this.message, iterable);
        return this;
    }

    public final MessageBuilder2 addAllItems(Iterable iterable) {
        copyOnWrite();
        MeasurementMessage.addAllItems((MeasurementMessage) this.message, iterable);
        return this;
    }
}
