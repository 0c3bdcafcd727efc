package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.DateTypeAdapter;

import java.util.Date;

/**
 * Supplies a DateTypeAdapter for java.util.Date.
 */
public final class DateTypeAdapterFactory implements AdapterFactory {
	/**
	 * Creates the type adapter, if this class supports the specified type.
	 */
	@Override
	public TypeAdapter create(JsonMapper jsonMapper, TypeToken typeToken) {
		// This is an exact class match: subclasses of Date get null here.
		return typeToken.a == Date.class ? new DateTypeAdapter() : null;
	}
}
