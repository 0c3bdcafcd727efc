// Stands in for the JSON mapper's java.sql.Timestamp adapter (a library internal).
package unnamed;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * A Timestamp through the Date adapter: written as its Date, read as a Date made a Timestamp.
 */
public final class DateAdapter extends JsonAdapter {
	private final JsonAdapter dateAdapter;

	public DateAdapter(TimestampAdapterFactory factory, JsonAdapter dateAdapter) {
		this.dateAdapter = dateAdapter;
	}

	@Override
	public void write(JsonWriter out, Object value) throws IOException {
		dateAdapter.write(out, value);
	}

	@Override
	public Object read(JsonReader in) {
		Date date = (Date) dateAdapter.read(in);
		return date != null ? new Timestamp(date.getTime()) : null;
	}
}
