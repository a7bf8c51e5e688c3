package app.main.presentation.ui.shop.detail.contents.menu;

/** Marks the screen-side helper that unfolds menu groups (no member is called here). */
public interface MenuExpandHelper {
}
