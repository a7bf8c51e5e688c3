/*
 * Anchors the fragment's menu search tooltip to actionsToolbar's second menu button, the button
 * MenuSearchStateAction shows only on the menu tab. It shows the tooltip for 3000 ms inside the
 * tooltip's current parent.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** Shows the menu search's tooltip under the toolbar's search icon. */
public final class SearchTooltipTask implements Runnable {

    private final ShopDetailFragment fragment;

    public SearchTooltipTask(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        com.dalberio.library.design.widget.FloatingTooltipView tooltip = fragment.menuSearchTooltipView;
        tooltip.setAnchorView(fragment.actionsToolbar.getMenu2ImageButton());
        tooltip.setParentView((android.view.View) tooltip.getParent());
        tooltip.setDuration(3000L);
        tooltip.show(null);
    }
}
