/*
 * Debounces taps on the delivery tip's detail mark on the elapsed-realtime clock, then forwards
 * them to the header fragment's tab listener.
 */
package com.app.main.ui.shop.detail.header;

import android.os.SystemClock;
import android.view.View;

import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;

/** A tap on the delivery tip's detail mark: the page shows the tip table (its tab listener's onDeliveryTipDetailClick); taps within [delayMillis] of the last one are dropped. */
public class DeliveryTipDetailClickAction implements View.OnClickListener {
    private final ShopDetailHeaderFragment fragment;
    private final long delayMillis;
    private long lastClick;

    public DeliveryTipDetailClickAction(ShopDetailHeaderFragment fragment, long delayMillis) {
        this.fragment = fragment;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < delayMillis) {
            return;
        }
        // The time is recorded before the listener check, so a tap made while no listener is set
        // still starts the delay window.
        lastClick = now;
        if (fragment.tabListener != null) {
            fragment.tabListener.onDeliveryTipDetailClick();
        }
    }
}
