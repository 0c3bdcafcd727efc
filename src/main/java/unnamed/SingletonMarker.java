/*
 * Shared marker whose equality and hash depend only on its class.
 */
package unnamed;

public final class SingletonMarker extends SingletonMarkerBase {
	public static final SingletonMarker INSTANCE = new SingletonMarker();

	@Deprecated
	public SingletonMarker() {
	}

	@Override
	public int hashCode() {
		return SingletonMarker.class.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Any SingletonMarker equals any other, matching the class-based hashCode.
		return this == obj || obj instanceof SingletonMarker;
	}
}
