package unnamed;

/**
 * Builds a {@link JsonMapper}; strict=false accepts lenient JSON.
 */
public class JsonMapperConfig {
	public boolean strict = true;

	public JsonMapper build() {
		return new JsonMapper(this);
	}
}
