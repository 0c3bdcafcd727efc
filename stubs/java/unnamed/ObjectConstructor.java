package unnamed;

/**
 * Stands in for the JSON mapper's object constructor: makes a new, empty instance to read into.
 */
public interface ObjectConstructor {
	Object construct();
}
