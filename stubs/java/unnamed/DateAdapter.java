// Stands in for Gson's java.sql.Timestamp adapter (a library internal that is not public).
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * A Timestamp through the Date adapter: written as its Date, read as a Date made a Timestamp.
 */
public final class DateAdapter extends TypeAdapter {
	private final TypeAdapter dateAdapter;

	public DateAdapter(TimestampAdapterFactory factory, TypeAdapter dateAdapter) {
		this.dateAdapter = dateAdapter;
	}

	@Override
	public void write(JsonWriter out, Object value) throws IOException {
		dateAdapter.write(out, value);
	}

	@Override
	public Object read(JsonReader in) throws IOException {
		Date date = (Date) dateAdapter.read(in);
		return date != null ? new Timestamp(date.getTime()) : null;
	}
}
