package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the HTML parser's tag type: a kind of tag known by its start and end delimiters.
 * The registered types are tried at each '<', longest start delimiter first; of types with equally
 * long ones, the one registered last is tried first. The basic types (BasicTagTypes) are always
 * registered.
 */
public abstract class TagType {
	private static final List<TagType> registered = new CopyOnWriteArrayList<TagType>();
	private static boolean basicRegistered;

	public final String name;
	public final String startDelimiter;
	public final String endDelimiter;
	public final boolean isServerTag;

	protected TagType(String name, String startDelimiter, String endDelimiter, boolean isServerTag) {
		this.name = name;
		this.startDelimiter = startDelimiter;
		this.endDelimiter = endDelimiter;
		this.isServerTag = isServerTag;
	}

	/** The tag of this type that starts at pos (where the start delimiter is), or null. */
	public abstract Tag parseAt(Source input, int pos);

	public void register() {
		synchronized (registered) {
			if (registered.contains(this)) {
				return;
			}
			int i = 0;
			while (i < registered.size() && registered.get(i).startDelimiter.length() > startDelimiter.length()) {
				i++;
			}
			registered.add(i, this);
		}
	}

	public void deregister() {
		synchronized (registered) {
			registered.remove(this);
		}
	}

	/** The registered types in the order they are tried. */
	public static List<TagType> registered() {
		synchronized (registered) {
			if (!basicRegistered) {
				basicRegistered = true;
				for (TagType type : BasicTagTypes.basicTypes) {
					type.register();
				}
			}
		}
		return registered;
	}

	public static TagType[] all() {
		return registered().toArray(new TagType[0]);
	}

	@Override
	public String toString() {
		return name;
	}
}
