/*
 * Every method has an empty default, so an implementer overrides only the calls it handles.
 */
package app.core.feature.ui.shop.detail;

/** The shop page as its header asks it to load again, update, refresh or stop (no-op by default). */
public interface ShopDetailPageListener {
    default void reload() { }
    default void update() { }
    default void refresh() { }
    default void stop() { }
}
