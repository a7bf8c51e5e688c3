/*
 * Applies one visibility to the second menu button of both toolbar and actionsToolbar, so the two
 * always agree, and GONE also frees the button's space. A null current tab counts as not the menu
 * tab.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** The toolbar's search shows only on the menu tab. */
public final class MenuSearchStateAction implements Runnable {

    private final ShopDetailFragment fragment;

    public MenuSearchStateAction(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        boolean menuTab = fragment.currentContentFragment instanceof app.core.feature.ui.shop.detail.contents.menu.ShopDetailMenuFragment;
        int visibility = menuTab ? android.view.View.VISIBLE : android.view.View.GONE;
        fragment.toolbar.getMenu2ImageButton().setVisibility(visibility);
        fragment.actionsToolbar.getMenu2ImageButton().setVisibility(visibility);
    }
}
