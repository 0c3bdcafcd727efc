package unnamed;

/**
 * Stands in for protobuf-lite's extension registry; only the shared empty one is used.
 */
public final class ExtensionRegistryLite {
	private static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();

	public static ExtensionRegistryLite getEmptyRegistry() {
		return EMPTY;
	}
}
