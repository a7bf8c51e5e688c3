// Stand-in for Realm's io.realm.RealmQuery (realm-android): filters the objects the stand-in Realm keeps.
package io.realm;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {

    private final Class<E> clazz;
    private final List<Object> objects;

    RealmQuery(Class<E> clazz, List<Object> objects) {
        this.clazz = clazz;
        this.objects = objects;
    }

    /**
     * Only Long equality and findFirst exist here; Realm's query has many more conditions and
     * field types.
     */
    public RealmQuery<E> equalTo(String fieldName, Long value) {
        objects.removeIf(o -> !Objects.equals(value(o, fieldName), value));
        return this;
    }

    public E findFirst() {
        return objects.isEmpty() ? null : clazz.cast(objects.get(0));
    }

    private Object value(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                return Realm.value(object, f);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + clazz.getName());
    }
}
