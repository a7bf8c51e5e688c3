/*
 * Forwards a tap on the summary row's question mark to the delegate's guide listener at most once
 * per interval; the summary and holder are the ones this listener was built with.
 */
package com.app.client.ui.review.listeners;

import android.os.SystemClock;
import android.view.View;

import com.app.client.ui.review.list.summary.MyReviewSummary;
import com.privalio.presentation.ui.review.adapter.MyReviewSummaryAdapterDelegate;

/**
 * The summary row's question mark: hands the summary and the tapped view to the delegate's guide listener;
 * a second tap within [intervalMs] of the last is dropped.
 */
public class GuideClickListener implements View.OnClickListener {

    private final MyReviewSummaryAdapterDelegate delegate;
    private final long intervalMs;
    private final MyReviewSummary summary;
    private final MyReviewSummaryAdapterDelegate.ViewHolder holder;
    /**
     * -1 means no tap has passed yet, so the first tap is never dropped.
     */
    private long lastClick = -1;

    public GuideClickListener(MyReviewSummaryAdapterDelegate delegate, long intervalMs, MyReviewSummary summary,
                              MyReviewSummaryAdapterDelegate.ViewHolder holder) {
        this.delegate = delegate;
        this.intervalMs = intervalMs;
        this.summary = summary;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // E.g. intervalMs 500: taps at 10000 and 10300 ms give one call; a dropped tap does not
        // move lastClick, so a tap at 10600 passes.
        if (lastClick >= 0 && now - lastClick < intervalMs) {
            return;
        }
        lastClick = now;
        if (delegate.guideListener != null) {
            delegate.guideListener.onGuideClick(summary, holder.reviewModifyGuideQuestionImageView);
        }
    }
}
