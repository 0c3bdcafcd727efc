package unnamed;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * Reads and writes number values.
 */
public final class NumberTypeAdapter extends JsonAdapter {

  @Override
  public void write(final JsonWriter out, final Object value) throws IOException {
    out.value((Number) value);
  }

  @Override
  public Object read(final JsonReader in) {
    JsonToken jsonToken = in.peek();
    // Switches on ordinal, so reordering TokenType constants changes which branch runs.
    switch (jsonToken.ordinal()) {
      case 8:
        in.nextNull();
        return null;
      case 6:
        // The number is read as a string and wrapped, not converted here.
        return new ParsedNumber(in.nextString());
      default:
        break;
    }
    throw new SyncException("Expecting number, got: " + jsonToken);
  }
}
