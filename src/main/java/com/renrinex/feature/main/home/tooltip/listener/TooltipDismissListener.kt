/*
 * Wraps an Owner as a FloatingTooltipView listener; the owner exposes isTooltipShowing as a flag
 * that can be both read and set.
 */
package com.renrinex.feature.main.home.tooltip.listener

import com.dalberio.library.design.widget.FloatingTooltipView

/**
 * Given to FloatingTooltipView.show(): when the tooltip goes away by itself, its owner is told that
 * no tooltip is showing any more.
 */
class TooltipDismissListener(val owner: Owner) : FloatingTooltipView.TooltipListener {

    /** Whatever shows the tooltip and keeps track of whether it is on screen. */
    interface Owner {
        var isTooltipShowing: Boolean
    }
}
