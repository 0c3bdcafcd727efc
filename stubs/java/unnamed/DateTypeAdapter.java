// Stands in for the JSON mapper's java.util.Date adapter (a library internal).
package unnamed;

import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

/**
 * Writes a Date in the en-US default date-time format and reads that format or the local one.
 */
public final class DateTypeAdapter extends JsonAdapter {
	private final DateFormat enUsFormat = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US);
	private final DateFormat localFormat = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT);

	@Override
	public synchronized void write(JsonWriter out, Object value) throws IOException {
		out.value(value == null ? null : enUsFormat.format((Date) value));
	}

	@Override
	public synchronized Object read(JsonReader in) {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		String text = in.nextString();
		try {
			return enUsFormat.parse(text);
		} catch (ParseException e) {
			try {
				return localFormat.parse(text);
			} catch (ParseException e2) {
				throw new SyncException("Expecting date, got: " + text);
			}
		}
	}
}
