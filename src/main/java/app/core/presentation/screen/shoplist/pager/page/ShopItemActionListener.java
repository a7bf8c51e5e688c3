/*
 * Adapter action listener for the section header's ad info tap: sets the tooltip's text to the
 * given ad text and shows it; the anchor view is unused, and show receives null.
 */
package app.core.presentation.screen.shoplist.pager.page;

import android.view.View;

import com.privalio.presentation.ui.shoplist.privalio.page.ShopListFragment;

import app.core.presentation.screen.shoplist.pager.page.adapter.ShopListAdapter;

/** A section header's ad "?" tapped: the page explains the ad in its tooltip. */
public class ShopItemActionListener implements ShopListAdapter.ActionListener {

    private final ShopListFragment fragment;

    public ShopItemActionListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdInfoClick(View anchor, String adText) {
        fragment.adTooltipTextView.setTooltipText(adText);
        fragment.adTooltipTextView.show(null);
    }
}
