/*
 * Gives a SmoothRefreshLayout its header: the layout asks for its type, height and view, then
 * calls it through each refresh. onRefreshPrepare first tells prepareListener and then shows the
 * spinner, onReset hides it again, and the other callbacks do nothing.
 */
package com.lantatia.design;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.privalio.widget.BadgeRollingHeaderView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

/**
 * The pull-to-refresh layouts' plain header: a spinner shown from the pull until the refresh ends.
 * Headers with their own drawing extend it; a refresh-prepare listener hears each pull start.
 */
public class RefreshHeaderView extends FrameLayout implements IRefreshView<IIndicator> {

    public BadgeRollingHeaderView.RefreshPrepareListener prepareListener;
    private ProgressBar progressBar;

    /**
     * Only this constructor adds the spinner; it runs the three-argument one first, so the frame
     * exists before the child is added.
     */
    public RefreshHeaderView(Context context) {
        this(context, null, 0);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Built through this constructor alone, the view has no spinner, and the null checks make
     * onReset and onRefreshPrepare skip it.
     */
    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRefreshPrepareListener(BadgeRollingHeaderView.RefreshPrepareListener listener) {
        prepareListener = listener;
    }

    @Override public int getType() {
        return TYPE_HEADER;
    }

    @Override public int getStyle() {
        return 0;
    }

    @Override public int getCustomHeight() {
        // Returns 56 dp in pixels, rounded: density 2.0 gives 112, density 1.5 gives 84.
        return Math.round(56 * getResources().getDisplayMetrics().density);
    }

    @Override public View getView() {
        return this;
    }

    @Override public void onFingerUp(SmoothRefreshLayout layout, IIndicator indicator) {
    }

    @Override public void onReset(SmoothRefreshLayout layout) {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
    }

    @Override public void onRefreshPrepare(SmoothRefreshLayout layout) {
        // The listener is told before the spinner shows, and only when one was set.
        if (prepareListener != null) {
            prepareListener.onPrepare();
        }
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }
    }

    @Override public void onRefreshBegin(SmoothRefreshLayout layout, IIndicator indicator) {
    }

    @Override public void onRefreshComplete(SmoothRefreshLayout layout, boolean isSuccessful) {
    }

    @Override public void onRefreshPositionChanged(SmoothRefreshLayout layout, byte status, IIndicator indicator) {
    }

    @Override public void onPureScrollPositionChanged(SmoothRefreshLayout layout, byte status, IIndicator indicator) {
    }
}
