package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.Date;

/**
 * Supplies a DateTypeAdapter for java.util.Date.
 */
public final class DateTypeAdapterFactory implements TypeAdapterFactory {
	/**
	 * Creates the type adapter, if this class supports the specified type.
	 */
	@Override
	public TypeAdapter create(Gson gson, TypeToken typeToken) {
		// This is an exact class match: subclasses of Date get null here.
		return typeToken.getRawType() == Date.class ? new DateTypeAdapter() : null;
	}
}
