/*
 * Immutable value that pairs a library name with a version string, both of which must be non-null
 * when it is built. Equality, hashing and the text form are all derived from those two fields.
 */
package unnamed;

public final class AutoValue_LibraryVersion extends LibraryVersion {
	public final String libraryName;
	public final String version;

	public AutoValue_LibraryVersion(
			String libraryName,
			String version
	) {
		if (libraryName == null) {
			throw new NullPointerException("Null libraryName");
		}
		this.libraryName = libraryName;
		if (version == null) {
			throw new NullPointerException("Null version");
		}
		this.version = version;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof LibraryVersion) {
			LibraryVersion that = (LibraryVersion) o;
			return (this.libraryName.equals(((AutoValue_LibraryVersion) that).libraryName)) && (this.version.equals(((AutoValue_LibraryVersion) that).version));
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		// Each field hash is mixed in by multiplying by 1000003 and then XORing, in a fixed order,
		// so swapping name and version generally changes the result.
		h *= 1000003;
		h ^= this.libraryName.hashCode();
		h *= 1000003;
		h ^= this.version.hashCode();
		return h;
	}

	@Override
	public String toString() {
		// For example, name "core" and version "1.0" give LibraryVersion{libraryName=core,
		// version=1.0}.
		return new StringBuilder("LibraryVersion{")
				.append("libraryName")
				.append("=")
				.append(libraryName)
				.append(", ")
				.append("version")
				.append("=")
				.append(version)
				.append("}")
				.toString();
	}
}
