/*
 * Takes the position from the pager when one is attached, otherwise keeps the stored
 * selectedPosition. It writes the position back before selecting and restyling.
 */
package core.main.ui.feature.shop.detail.tab;

import android.view.ViewTreeObserver;

import com.privalio.presentation.ui.shop.detail.widget.ShopDetailTabLayout;

/**
 * Once the freshly built tabs are laid out, selects the tab of the pager's current page (once:
 * the listener removes itself).
 */
public class TabLayoutGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ShopDetailTabLayout layout;

    public TabLayoutGlobalLayoutListener(ShopDetailTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, because a global layout listener fires on every layout pass, and the
        // restyling below may trigger another one.
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int position = layout.viewPager != null ? layout.viewPager.getCurrentItem() : layout.selectedPosition;
        layout.selectedPosition = position;
        ShopDetailTabLayout.selectTab(layout, position);
        layout.updateTabTextStyles();
    }
}
