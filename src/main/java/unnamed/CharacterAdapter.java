/*
 * Gson type adapter that writes a Character as a one-character JSON string and reads it back. JSON
 * null is passed through as null in both directions.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adapt a Char to a String.
 */
public final class CharacterAdapter extends TypeAdapter {

	@Override
	public void write(JsonWriter out, Object value) throws IOException {
		Character character = (Character) value;
		out.value(character == null ? null : String.valueOf((char) character));
	}

	@Override
	public Object read(JsonReader in) throws IOException {
		final Character ch;

		// A JSON null is consumed with nextNull so the reader moves past it before null is
		// returned.
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			ch = null;
		} else {
			String value = in.nextString();
			// Any string whose length is not exactly one, such as "ab", is rejected with
			// JsonSyntaxException instead of being truncated.
			if (value.length() != 1) {
				throw new JsonSyntaxException(new StringBuilder("Expecting character, got: ")
						.append(value)
						.toString());
			}
			ch = value.charAt(0);
		}

	return ch;
	}
}
