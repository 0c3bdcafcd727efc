package unnamed;

/**
 * Copy-on-write builder: once built, the message is shared and immutable, and the next change
 * copies it first.
 */
public class MessageBuilder extends AbstractBuilder {
    public final ProtoMessage defaultInstance;
    public ProtoMessage message;
    public boolean isBuilt;

    public MessageBuilder(ProtoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        // copyOnWrite uses the same call to get a new message to merge into.
        this.message = (ProtoMessage) defaultInstance.dynamicMethod(4, null, null);
        this.isBuilt = false;
    }

    public static void mergeFrom(ProtoMessage protoInstance, ProtoMessage newInstance) {
        SchemaRegistry.INSTANCE.schemaFor(protoInstance).mergeFrom(protoInstance, newInstance);
    }

    @Override
    public final MessageLite getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override
    public Object clone() {
        // buildPartial freezes this builder's message, so both builders copy before their next
        // change.
        MessageBuilder builder = (MessageBuilder) this.defaultInstance.dynamicMethod(5, null, null);
        builder.mergeFrom((ProtoMessage) this.buildPartial());
        return builder;
    }

    /**
     * Call this before any change, because a built message may already be held by callers.
     */
    public final void copyOnWrite() {
        if (this.isBuilt) {
            ProtoMessage protoInstance = (ProtoMessage) this.message.dynamicMethod(4, null, null);
            MessageBuilder.mergeFrom(protoInstance, this.message);
            this.message = protoInstance;
            this.isBuilt = false;
        }
    }

    public MessageLite buildPartial() {
        // Repeated calls return the same instance without freezing it again.
        if (this.isBuilt) {
            return this.message;
        }

        this.message.makeImmutable();
        this.isBuilt = true;
        return this.message;
    }

    /**
     * Throws MessageNotInitializedException when isInitialized is false; the message stays built
     * either way.
     */
    public MessageLite build() {
        ProtoMessage protoInstance = (ProtoMessage) this.buildPartial();
        if (protoInstance.isInitialized()) {
            return protoInstance;
        }

        throw new MessageNotInitializedException(protoInstance);
    }

    public final MessageBuilder mergeFrom(ProtoMessage protoInstance) {
        this.copyOnWrite();
        MessageBuilder.mergeFrom(this.message, protoInstance);
        return this;
    }
}
