/*
 * Holds a protobuf message as a parsed value, as serialized bytes, or both. getOrSetValue fills an
 * empty holder with a default instance paired with empty bytes. toByteString serializes the value
 * once and caches the result. Both methods use double-checked locking over the volatile fields, so
 * a set field is read without taking the lock.
 */
package unnamed;

public class LazyMessageHolder {
    public volatile MessageLite value;
    public volatile ByteString bytes;

    static {
        ExtensionRegistryLite.getEmptyRegistry();
    }

    /**
     * When no value is set, stores the given default and ByteString.EMPTY together; an existing
     * value is returned unchanged.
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
     * Prefers the cached bytes, then the value's own size, and gives 0 when neither is set.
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

    /**
     * When both values are set they are compared directly, and when neither is set their bytes are
     * compared. When only one side is set, the other holder is first filled with that type's
     * default instance, so equals can change the other holder.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyMessageHolder)) {
            return false;
        }
        LazyMessageHolder lazyMessageHolder = (LazyMessageHolder) obj;
        MessageLiteOrBuilder thisValue = this.value;
        MessageLiteOrBuilder otherValue = lazyMessageHolder.value;
        if (thisValue == null && otherValue == null) {
            return toByteString().equals(lazyMessageHolder.toByteString());
        }
        if (thisValue != null && otherValue != null) {
            return thisValue.equals(otherValue);
        }
        if (thisValue != null) {
            return thisValue.equals(lazyMessageHolder.getOrSetValue(thisValue.getDefaultInstanceForType()));
        }
        return getOrSetValue(otherValue.getDefaultInstanceForType()).equals(otherValue);
    }

    /**
     * A constant hash stays consistent with equals, which may compare by value or by bytes.
     */
    public int hashCode() {
        return 1;
    }

    /**
     * A null value caches ByteString.EMPTY, so later calls return that without locking.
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
