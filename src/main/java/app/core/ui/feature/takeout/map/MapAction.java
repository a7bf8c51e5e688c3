/*
 * A deferred step applied to a map-related target, the map or its marker clusterer, once that
 * target is ready.
 */
package app.core.ui.feature.takeout.map;

/** Something done with the map or its markers once they exist. */
public interface MapAction<T> {
    void apply(T target);
}
