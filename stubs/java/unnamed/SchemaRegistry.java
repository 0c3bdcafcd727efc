package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for protobuf-lite's schema registry: the schema of a message class, made from its
 * fields.
 */
public final class SchemaRegistry {
	public static final SchemaRegistry INSTANCE = new SchemaRegistry();
	private final Map<Class<?>, Schema> schemas = new ConcurrentHashMap<Class<?>, Schema>();

	public Schema schemaFor(Object message) {
		Schema schema = schemas.get(message.getClass());
		if (schema == null) {
			schema = new Schema(message.getClass());
			schemas.put(message.getClass(), schema);
		}
		return schema;
	}

	/** The instance fields of one message class. */
	public static final class Schema {
		private final List<Field> fields = new ArrayList<Field>();

		Schema(Class<?> messageClass) {
			for (Field field : messageClass.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}

		/**
		 * Appends other's repeated fields to message's (copying a frozen list first) and copies the
		 * other fields that other has set (differ from the default instance).
		 */
		public void mergeFrom(GeneratedMessageLite message, GeneratedMessageLite other) {
			try {
				Object defaults = message.getDefaultInstanceForType();
				for (Field field : fields) {
					Object theirs = field.get(other);
					if (theirs instanceof ProtobufList) {
						ProtobufList mine = (ProtobufList) field.get(message);
						if (!((ProtobufList) theirs).isEmpty()) {
							if (!mine.isModifiable()) {
								mine = mine.copyWithCapacity(mine.size() + ((ProtobufList) theirs).size());
							}
							mine.addAll((ProtobufList) theirs);
							field.set(message, mine);
						}
					} else if (theirs != null && !theirs.equals(field.get(defaults))) {
						field.set(message, theirs);
					}
				}
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}

		public void makeImmutable(GeneratedMessageLite message) {
			try {
				for (Field field : fields) {
					Object value = field.get(message);
					if (value instanceof ProtobufList) {
						((ProtobufList) value).makeImmutable();
					}
				}
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
	}
}
