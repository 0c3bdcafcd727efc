/*
 * Caches the tags parsed from one source by level. Level 0 holds every position, and each tag type
 * from TagType.all() has its own level, in the same order. findOrCreate parses one position and
 * records the result in the root level and in the level for its type. collectTokens rebuilds these
 * levels from a finished tag list and fills the caller's element and start-tag arrays. The
 * no-argument shared instance has no source and no levels.
 */
package unnamed;

import java.util.List;

public final class TagTreeBuilder {
	public static final TagTreeBuilder instance = new TagTreeBuilder();
	public final Source owner;
	public final SubCache rootLevel;
	public final SubCache[] levels;

	public TagTreeBuilder() {
		this.owner = null;
		rootLevel = null;
		levels = null;
	}

	public TagTreeBuilder(Source input) {
		this.owner = input;
		rootLevel = new SubCache(this, null);
		TagType[] specs = TagType.all();
		// There is one slot more than there are types, because index 0 is the root and type i sits
		// at i + 1. For example, three types give four levels.
		levels = new SubCache[specs.length + 1];
		levels[0] = rootLevel;
		for (int i = 0; i < specs.length; i++) {
			levels[i + 1] = new SubCache(this, specs[i]);
		}
	}

	public Tag findOrCreate(int position, boolean registeredOnly) {
		Tag result = Tag.create(owner, position, registeredOnly);
		// With registeredOnly set, a null result returns before anything is recorded; otherwise the
		// null is put into the root level.
		if (registeredOnly && result == null) {
			return null;
		}
		rootLevel.put(position, result);
		if (result == null) {
			return null;
		}
		TagType spec = result.getTagType();
		// The loop starts at 1 to skip the root, and only the first level whose type is the
		// identical object receives the tag.
		for (int i = 1; i < levels.length; i++) {
			if (spec == levels[i].tagType) {
				levels[i].put(position, result);
				break;
			}
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < levels.length; i++) {
			levels[i].appendTo(stringBuilder);
		}
		return stringBuilder.toString();
	}

	/**
	 * Both arrays must hold at least results.size() entries. Ignored tags are left out of
	 * elements, and StartTag instances also go into scripts.
	 */
	public void collectTokens(List results, Tag[] elements, StartTag[] scripts) {
		int totalCount = results.size();
		this.rootLevel.reset(totalCount);
		int scriptCount = 0;
		int elementCount = 0;
		for (int i = 0; i < totalCount; i++) {
			Tag result = (Tag) results.get(i);
			if (!result.isIgnored()) {
				elements[elementCount] = result;
				elementCount++;
				if (result instanceof StartTag) {
					scripts[scriptCount] = (StartTag) result;
					scriptCount++;
				}
			}
			// Root records sit at i + 1, so the first tag lands in slot 1.
			rootLevel.entries[i + 1] = new TokenRecord(i + 1, result.key, result, true, true);
			int j = 1;
			while (true) {
				if (j >= levels.length) {
					break;
				}
				TagType spec = result.getTagType();
				if (spec == levels[j].tagType) {
					SubCache level = levels[j];
					int k = level.tail.index;
					// The level grows when the next record would take the last slot, which keeps
					// room for the tail record written after the loop.
					if (level.entries.length == k + 1) {
						level.grow();
					}
					level.entries[k] = new TokenRecord(k, result.key, result, true, true);
					level.tail.index++;
					break;
				}
				j++;
			}
		}
		// terminate every typed level with its tail record
		for (int j = 1; j < levels.length; j++) {
			SubCache level = levels[j];
			level.head.linked = true;
			level.tail.closed = true;
			level.entries[level.tail.index] = level.tail;
		}
	}
}
