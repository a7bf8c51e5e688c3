/*
 * Host the failure row calls to load the menu again.
 */
package app.main.presentation.ui.shop.detail.contents.menu;

/** The menu list's host: loads the menu again after a failed load. */
public interface MenuHandler {
    void retryLoadMenu();
}
