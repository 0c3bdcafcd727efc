package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

/**
 * The JSON mapper: entities to JSON and back, over Gson (field names as Gson takes them, from
 * SerializedName where a field has one). Dates, timestamps, characters and numbers go through the
 * mapper's own adapters (factories, CharacterAdapter, NumberTypeAdapter).
 */
public class JsonMapper {
	public final List<AdapterFactory> factories = Arrays.<AdapterFactory>asList(
			new DateTypeAdapterFactory(), new TimestampAdapterFactory());
	public final Gson gson;

	public JsonMapper() {
		this(new JsonMapperConfig());
	}

	public JsonMapper(JsonMapperConfig config) {
		GsonBuilder builder = new GsonBuilder()
				.registerTypeAdapterFactory(new TypeAdapterFactory() {
					@Override
					public <T> TypeAdapter<T> create(Gson g, com.google.gson.reflect.TypeToken<T> type) {
						return findAdapter(TypeToken.get(type.getType()));
					}
				})
				.registerTypeAdapter(Character.class, new CharacterAdapter())
				.registerTypeAdapter(Number.class, new NumberTypeAdapter());
		if (!config.strict) {
			builder.setLenient();
		}
		gson = builder.create();
	}

	/** The adapter of the first factory that has one for type, else null. */
	public TypeAdapter findAdapter(TypeToken type) {
		for (AdapterFactory factory : factories) {
			TypeAdapter adapter = factory.create(this, type);
			if (adapter != null) {
				return adapter;
			}
		}
		return null;
	}

	/** As findAdapter, for a class. */
	public TypeAdapter getAdapter(Class type) {
		return findAdapter(TypeToken.get(type));
	}

	public String toJson(Object src) {
		return gson.toJson(src);
	}

	public Object fromJson(String json, Type type) {
		return gson.fromJson(json, type);
	}
}
