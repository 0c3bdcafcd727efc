/*
 * Message builder for requests, seeded with the default request message instance.
 */
package unnamed;

public final class DefaultRequest extends MessageBuilder implements MessageSource {
  public DefaultRequest() {
    super(DefaultRequestMessage.DEFAULT_INSTANCE);
  }
}
