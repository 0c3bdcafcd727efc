package unnamed;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * Stands in for the JSON mapper's token reader, over Gson's: an I/O failure comes as
 * WrappedRuntimeException.
 */
public final class JsonReader {
	public final com.google.gson.stream.JsonReader in;

	public JsonReader(com.google.gson.stream.JsonReader in) {
		this.in = in;
	}

	public JsonToken peek() {
		try {
			return in.peek();
		} catch (IOException e) {
			throw new WrappedRuntimeException(e);
		}
	}

	public void nextNull() {
		try {
			in.nextNull();
		} catch (IOException e) {
			throw new WrappedRuntimeException(e);
		}
	}

	public String nextString() {
		try {
			return in.nextString();
		} catch (IOException e) {
			throw new WrappedRuntimeException(e);
		}
	}
}
