package unnamed;

import com.google.gson.JsonParseException;

/**
 * Stands in for the JSON mapper's syntax exception: the JSON is well formed but not the expected
 * value.
 */
public class SyncException extends JsonParseException {
	public SyncException(String message) {
		super(message);
	}
}
