package unnamed;

/**
 * Holds a message and its serialized bytes; fields are volatile so the unlocked first reads see
 * completed writes.
 */
public class LazyMessageHolder {
    public volatile MessageLite value;
    public volatile ByteString bytes;

    static {
        ExtensionRegistryLite.getEmptyRegistry();
    }

    /**
     * Double-checked locking: when no value is set, the default instance and EMPTY bytes are
     * stored together under the lock.
     */
    public final MessageLite getOrSetValue(MessageLite defaultInstance) {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        this.value = defaultInstance;
                        this.bytes = ByteString.EMPTY;
                    } catch (InvalidProtocolBufferException e) {
                        this.value = defaultInstance;
                        this.bytes = ByteString.EMPTY;
                    }
                }
            }
        }
        return this.value;
    }

    /**
     * Cached bytes win over the value; a holder with neither reports 0.
     */
    public final int getSerializedSize() {
        if (this.bytes != null) {
            return this.bytes.size();
        }
        if (this.value != null) {
            return this.value.getSerializedSize();
        }
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyMessageHolder)) {
            return false;
        }
        // When only one side has a value, the other is filled from the same type's default
        // instance, changing that holder.
        LazyMessageHolder lazyMessageHolder = (LazyMessageHolder) obj;
        MessageLiteOrBuilder message2 = this.value;
        MessageLiteOrBuilder message22 = lazyMessageHolder.value;
        if (message2 == null && message22 == null) {
            return toByteString().equals(lazyMessageHolder.toByteString());
        }
        if (message2 != null && message22 != null) {
            return message2.equals(message22);
        }
        if (message2 != null) {
            return message2.equals(lazyMessageHolder.getOrSetValue(message2.getDefaultInstanceForType()));
        }
        return getOrSetValue(message22.getDefaultInstanceForType()).equals(message22);
    }

    /**
     * A constant keeps hashing consistent with equals, which may compare a value against bytes.
     */
    public int hashCode() {
        return 1;
    }

    /**
     * Serializes once and caches; a holder with no value caches EMPTY.
     */
    public final ByteString toByteString() {
        if (this.bytes != null) {
            return this.bytes;
        }
        synchronized (this) {
            if (this.bytes != null) {
                ByteString byteString = this.bytes;
                return byteString;
            }

            if (this.value == null) {
                this.bytes = ByteString.EMPTY;
            } else {
                this.bytes = this.value.toByteString();
            }

            ByteString byteString2 = this.bytes;
            return byteString2;
        }
    }
}
