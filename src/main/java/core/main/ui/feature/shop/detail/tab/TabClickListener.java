/*
 * Besides moving the pager, a tap selects the tab, stores the position and restyles the row
 * itself, so a layout without a pager still responds. invalidate then redraws the row with the new
 * selection.
 */
package core.main.ui.feature.shop.detail.tab;

import android.view.View;

import com.privalio.presentation.ui.shop.detail.widget.ShopDetailTabLayout;

/**
 * A tap on a content tab shows that tab's page; the page-change callback of the layout then
 * selects the tab and restyles the row.
 */
public class TabClickListener implements View.OnClickListener {
    private final ShopDetailTabLayout layout;
    private final int index;

    public TabClickListener(ShopDetailTabLayout layout, int index) {
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (layout.viewPager != null) {
            layout.viewPager.setCurrentItem(index);
        }
        ShopDetailTabLayout.selectTab(layout, index);
        layout.selectedPosition = index;
        layout.updateTabTextStyles();
        layout.invalidate();
    }
}
