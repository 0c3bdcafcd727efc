/*
 * Chooses how to build an instance of a type, trying in order: an InstanceCreator registered for
 * the exact Type, the class's no-argument constructor, a default creator for collection or map
 * types, and finally UnsafeCreator. Every returned creator receives this factory, and toString
 * shows the registered creators.
 */
package unnamed;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedSet;

public final class ObjectCreatorFactory {
    public final Map creators;

    public ObjectCreatorFactory(Map map) {
        this.creators = map;
    }

    public ObjectConstructor getCreator(TypeToken typeToken) {
        final Type type = typeToken.getType();
        Class rawType = typeToken.getRawType();
        // The lookup uses the full generic Type, so a creator registered for List<String> does not
        // match a raw List.
        final InstanceCreator instanceCreator = (InstanceCreator) this.creators.get(type);
        if (instanceCreator != null) {
            return new CachedCreator(this, instanceCreator, type);
        }
        ObjectConstructor objectConstructor = null;
        NoArgCreator noArgCreator = null;
        try {
            // getDeclaredConstructor also finds private constructors, and setAccessible lets them
            // be invoked. Interfaces have no constructors, so they throw here and fall through to
            // the checks below.
            final Constructor declaredConstructor = rawType.getDeclaredConstructor();
            if (!declaredConstructor.isAccessible()) {
                declaredConstructor.setAccessible(true);
            }
            noArgCreator = new NoArgCreator(this, declaredConstructor);
        } catch (NoSuchMethodException e) {
            // no no-arg constructor; fall through to the other creators
        }
        if (noArgCreator != null) {
            return noArgCreator;
        }
        // SortedSet is tested before Set because every SortedSet is also a Set; a field typed
        // Set<String> gets SetCreator, and one typed SortedSet gets SortedSetCreator.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                objectConstructor = new SortedSetCreator(this);
            } else if (Set.class.isAssignableFrom(rawType)) {
                objectConstructor = new SetCreator(this);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                objectConstructor = new QueueCreator(this);
            } else {
                objectConstructor = new CollectionCreator(this);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            objectConstructor = new MapCreator(this);
        }
        if (objectConstructor != null) {
            return objectConstructor;
        }
        // Reached only by types with no no-argument constructor that are neither collections nor
        // maps.
        return new UnsafeCreator(this, rawType, type);
    }

    @Override
    public String toString() {
        return this.creators.toString();
    }
}
