/*
 * Runnable that takes the title stored under the key "TITLE" in the fragment's arguments and sets
 * it as the toolbar's title.
 */
package app.main.ui.feature.takeout.filter;

import android.os.Bundle;

import com.privalio.presentation.ui.takeout.filter.BaeminorderFilterShopListFragment;

/** The filtered list's first look: its title (the tag's text) in the toolbar, the back arrow closing the screen. */
public class FilterShopLoadAction implements Runnable {
    public final BaeminorderFilterShopListFragment fragment;
    public final String categoryCode;

    public FilterShopLoadAction(BaeminorderFilterShopListFragment fragment, String categoryCode) {
        this.fragment = fragment;
        this.categoryCode = categoryCode;
    }

    @Override
    public void run() {
        Bundle arguments = fragment.getArguments();
        // A missing arguments bundle and a missing title both end in an empty toolbar title rather
        // than null.
        String title = arguments == null ? null : arguments.getString("TITLE");
        fragment.toolbar.setTitle(title == null ? "" : title);
    }
}
