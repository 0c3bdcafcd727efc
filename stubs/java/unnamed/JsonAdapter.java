package unnamed;

import com.google.gson.TypeAdapter;

import java.io.IOException;

/**
 * Stands in for the JSON mapper's type adapter: writes and reads the values of one type (null
 * included). gson() is the same adapter as Gson uses it.
 */
public abstract class JsonAdapter {
	public abstract void write(JsonWriter out, Object value) throws IOException;

	public abstract Object read(JsonReader in);

	public TypeAdapter<Object> gson() {
		return new TypeAdapter<Object>() {
			@Override
			public void write(com.google.gson.stream.JsonWriter out, Object value) throws IOException {
				JsonAdapter.this.write(new JsonWriter(out), value);
			}

			@Override
			public Object read(com.google.gson.stream.JsonReader in) {
				return JsonAdapter.this.read(new JsonReader(in));
			}
		};
	}
}
