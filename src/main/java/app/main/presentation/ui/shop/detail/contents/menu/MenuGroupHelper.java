package app.main.presentation.ui.shop.detail.contents.menu;

/** Marks the screen-side helper that a menu group delegate may hold (no member is called here). */
public interface MenuGroupHelper {
}
