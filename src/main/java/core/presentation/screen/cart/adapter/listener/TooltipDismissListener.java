/*
 * Holds the row item and turns off its showTooltip flag as soon as it is created.
 */
package core.presentation.screen.cart.adapter.listener;

import com.dalberio.library.design.widget.FloatingTooltipView;

import core.presentation.screen.cart.adapter.item.CartReceiveTypeItem;

/** The listener of the row's minimum-order tooltip: once shown, the row does not ask for it again. */
public class TooltipDismissListener implements FloatingTooltipView.TooltipListener {
    public final CartReceiveTypeItem item;

    public TooltipDismissListener(CartReceiveTypeItem item) {
        this.item = item;
        // Set in the constructor, so the flag is false before any tooltip callback runs.
        item.showTooltip = false;
    }
}
