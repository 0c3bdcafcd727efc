// Stand-in for the Firebase library-version value type.
package unnamed;

public abstract class LibraryVersion {
}
