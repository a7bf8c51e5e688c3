/*
 * Configures the fragment's delivery time tooltip again on every run. It anchors the tooltip to
 * the given view, uses the tooltip's current parent as the parent view, and shows it for 3000 ms.
 */
package app.core.feature.ui.shop.detail;

import android.view.View;

import app.core.presentation.ui.common.view.util.ViewUtils;

import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** Shows the expected delivery time's tooltip under its question mark (like the cooking time's). */
public final class DeliveryTimeTooltipTask implements Runnable {

    private final ShopDetailFragment fragment;
    private final View anchor;

    public DeliveryTimeTooltipTask(ShopDetailFragment fragment, View anchor) {
        this.fragment = fragment;
        this.anchor = anchor;
    }

    @Override public void run() {
        com.dalberio.library.design.widget.FloatingTooltipView tooltip = fragment.deliveryTimeTooltipView;
        tooltip.setReverse(true);
        tooltip.setAnchorView(anchor);
        tooltip.setParentView((View) tooltip.getParent());
        // Keeps 15 dp of room from each side edge and places the tooltip 7 dp from its anchor,
        // with dpToPx giving pixels for the device's density.
        tooltip.setMinLeftSpace(ViewUtils.dpToPx(15.0F));
        tooltip.setMinRightSpace(ViewUtils.dpToPx(15.0F));
        tooltip.setAnchorMargin(ViewUtils.dpToPx(7.0F));
        tooltip.setDuration(3000L);
        tooltip.show(null);
    }
}
