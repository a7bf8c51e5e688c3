/*
 * Debounces map taps on the elapsed-realtime clock, which wall-clock changes do not affect, before
 * calling the header fragment's presenter.
 */
package com.app.main.ui.shop.detail.header;

import android.os.SystemClock;
import android.view.View;

import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;

/** A tap on the map: opens the takeout map (the presenter's onMapShowButtonClicked); taps within [delayMillis] of the last one are dropped. */
public class ClickDelayAction implements View.OnClickListener {
    private final ShopDetailHeaderFragment fragment;
    private final long delayMillis;
    private long lastClick;

    public ClickDelayAction(ShopDetailHeaderFragment fragment, long delayMillis) {
        this.fragment = fragment;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // A lastClick of zero means no tap has happened yet, so the first tap always goes through.
        // With a 500 ms delay, taps at 1000 ms and 1300 ms give one call.
        if (lastClick != 0 && now - lastClick < delayMillis) {
            return;
        }
        lastClick = now;
        fragment.presenter.onMapShowButtonClicked();
    }
}
