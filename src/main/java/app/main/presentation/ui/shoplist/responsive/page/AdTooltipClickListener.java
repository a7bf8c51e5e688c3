/*
 * Hides the page fragment's ad tooltip on any tap of the view it is set on; the tapped view itself
 * is ignored.
 */
package app.main.presentation.ui.shoplist.responsive.page;

import android.view.View;

import com.privalio.presentation.ui.shoplist.responsive.page.ResponsiveShopListFragment;

/** The ad tooltip tapped: it goes. */
public class AdTooltipClickListener implements View.OnClickListener {

    private final ResponsiveShopListFragment fragment;

    public AdTooltipClickListener(ResponsiveShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideAdTooltip();
    }
}
