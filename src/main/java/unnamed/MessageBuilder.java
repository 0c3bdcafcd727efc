/*
 * A builder for lite protocol messages with copy-on-write. It edits one message instance until
 * that instance is built and frozen. After that, the next merge first copies it into a fresh
 * instance taken from dynamicMethod(4), so a message already returned is never changed. isBuilt
 * tracks whether the current message has been frozen and handed out.
 */
package unnamed;

public class MessageBuilder extends AbstractMessageLite.Builder {
    public final GeneratedMessageLite defaultInstance;
    public GeneratedMessageLite message;
    public boolean isBuilt;

    public MessageBuilder(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
        // The builder starts on the instance the default instance returns for code 4, not on the
        // default instance itself.
        this.message = (GeneratedMessageLite) defaultInstance.dynamicMethod(4, null, null);
        this.isBuilt = false;
    }

    public static void mergeFrom(GeneratedMessageLite protoInstance, GeneratedMessageLite newInstance) {
        // Merges newInstance into protoInstance through the schema registered for protoInstance's
        // type; protoInstance is changed in place.
        SchemaRegistry.INSTANCE.schemaFor(protoInstance).mergeFrom(protoInstance, newInstance);
    }

    @Override
    public final MessageLite getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override
    public Object clone() {
        // Freezes this builder's message through buildPartial, so this builder's next edit will
        // copy first.
        MessageBuilder builder = (MessageBuilder) this.defaultInstance.dynamicMethod(5, null, null);
        builder.mergeFrom((GeneratedMessageLite) this.buildPartial());
        return builder;
    }

    public final void copyOnWrite() {
        if (this.isBuilt) {
            // The built message may be held by a caller, so edits move to a new instance that is
            // merged from it, and the old one stays unchanged.
            GeneratedMessageLite protoInstance = (GeneratedMessageLite) this.message.dynamicMethod(4, null, null);
            MessageBuilder.mergeFrom(protoInstance, this.message);
            this.message = protoInstance;
            this.isBuilt = false;
        }
    }

    public MessageLite buildPartial() {
        // Repeated calls return the same frozen instance without freezing it again.
        if (this.isBuilt) {
            return this.message;
        }

        this.message.makeImmutable();
        this.isBuilt = true;
        return this.message;
    }

    /**
     * Throws UninitializedMessageException when isInitialized is false; the message stays built
     * either way.
     */
    public MessageLite build() {
        GeneratedMessageLite protoInstance = (GeneratedMessageLite) this.buildPartial();
        if (protoInstance.isInitialized()) {
            return protoInstance;
        }

        throw new UninitializedMessageException(protoInstance);
    }

    /**
     * Copies first if needed, then merges into the current message, and returns this so calls can
     * be chained.
     */
    public final MessageBuilder mergeFrom(GeneratedMessageLite protoInstance) {
        this.copyOnWrite();
        MessageBuilder.mergeFrom(this.message, protoInstance);
        return this;
    }
}
