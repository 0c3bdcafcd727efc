package unnamed;

/** Maps message classes to info about them. */
public interface TypeRegistry {

  /**
   * Returns the info corresponding to a message class.
   */
  TypeInfo getInfo(Class clazz);

  /**
   * Whether this registry holds info for the given message class.
   */
  boolean isRegistered(Class clazz);
}
