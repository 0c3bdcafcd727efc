/*
 * Eight states for the nesting and completion of JSON being written.
 */
package unnamed;

public enum JsonWriterState {
	EMPTY_ARRAY,
	NONEMPTY_ARRAY,
	EMPTY_OBJECT,
	DANGLING_NAME,
	NONEMPTY_OBJECT,
	EMPTY_DOCUMENT,
	NONEMPTY_DOCUMENT,
	CLOSED
}
