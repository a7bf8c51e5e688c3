// Stand-in for Realm's io.realm.Realm (realm-android, whose native library does not load on the JVM): keeps the
// objects of each Realm file in memory for the life of the process, one list a model class; an object whose
// @PrimaryKey value is stored already replaces it.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm implements Closeable {

    private static final Map<String, Map<Class<?>, List<Object>>> FILES = new HashMap<>();

    private final Map<Class<?>, List<Object>> objects;

    private Realm(Map<Class<?>, List<Object>> objects) {
        this.objects = objects;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (FILES) {
            return new Realm(FILES.computeIfAbsent(configuration.name, name -> new HashMap<>()));
        }
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (objects) {
            // If a transaction throws, the changes it made before that stay, while Realm cancels
            // them.
            transaction.execute(this);
        }
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        synchronized (objects) {
            // This works outside a transaction, and for a class with no @PrimaryKey it only
            // appends; Realm throws in both cases and returns a managed copy instead of the same
            // object.
            List<Object> list = objects.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
            Field key = primaryKey(object.getClass());
            if (key != null) {
                list.removeIf(stored -> Objects.equals(value(stored, key), value(object, key)));
            }
            list.add(object);
            return object;
        }
    }

    // The objects kept here are plain ones, not tied to the Realm, so the copy is the object itself.
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return realmObject;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        synchronized (objects) {
            // The query sees a copy of the list as it is now, while Realm's results follow later
            // writes.
            return new RealmQuery<>(clazz, new ArrayList<>(objects.getOrDefault(clazz, new ArrayList<>())));
        }
    }

    @Override
    public void close() {
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    return f;
                }
            }
        }
        return null;
    }

    static Object value(Object object, Field field) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
