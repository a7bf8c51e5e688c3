// Stand-in for Realm's io.realm.annotations.RealmModule (realm-android; its native library does not load on the JVM).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Realm's naming policy elements are absent here.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    Class<?>[] classes() default {};
    boolean library() default false;
    boolean allClasses() default false;
}
