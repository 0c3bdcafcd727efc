package unnamed;

import java.io.IOException;

/**
 * Stands in for the JSON mapper's token writer, over Gson's. A null value is written as null.
 */
public final class JsonWriter {
	public final com.google.gson.stream.JsonWriter out;

	public JsonWriter(com.google.gson.stream.JsonWriter out) {
		this.out = out;
	}

	public JsonWriter value(String value) throws IOException {
		out.value(value);
		return this;
	}

	public JsonWriter value(Number value) throws IOException {
		out.value(value);
		return this;
	}
}
