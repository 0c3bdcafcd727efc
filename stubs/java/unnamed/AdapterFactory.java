package unnamed;

import com.google.gson.TypeAdapter;

/**
 * Stands in for the JSON mapper's adapter factory: the adapter for a type, or null when it has none.
 */
public interface AdapterFactory {
	TypeAdapter create(JsonMapper mapper, TypeToken type);
}
