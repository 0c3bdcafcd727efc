/*
 * Gson adapter that writes any Number directly and reads only null or number tokens, keeping each
 * number as its raw text.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes number values.
 */
public final class NumberTypeAdapter extends TypeAdapter {

  @Override
  public void write(final JsonWriter out, final Object value) throws IOException {
    // A value that is not a Number throws ClassCastException.
    out.value((Number) value);
  }

  @Override
  public Object read(final JsonReader in) throws IOException {
    JsonToken jsonToken = in.peek();
    // Switches on ordinal, so reordering JsonToken constants changes which branch runs.
    switch (jsonToken.ordinal()) {
      // Case 8 consumes a null and returns Java null. Case 6 wraps the raw text in a
      // LazilyParsedNumber, so "1.50" keeps its digits until it is converted. Any other token
      // throws JsonSyntaxException naming the token.
      case 8:
        in.nextNull();
        return null;
      case 6:
        return new LazilyParsedNumber(in.nextString());
      default:
        break;
    }
    throw new JsonSyntaxException("Expecting number, got: " + jsonToken);
  }
}
