/*
 * Shows a load-failure layout with a retry button on demand and passes retry clicks to a listener
 * set from outside. Every constructor starts the view GONE. showFailView makes it visible and
 * inflates the layout on a later pass of the message queue, then binds the button to onRetryClick.
 * hideFailView removes the layout and resets failView, so the next show inflates and binds again
 * from scratch.
 */
package com.privalio.presentation.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrinex.R;

public class LoadingFailView extends FrameLayout {

    private View failView;
    /**
     * Read at click time, so it can be set before the layout is inflated.
     */
    View.OnClickListener retryClickListener;

    public void setOnRetryClick(OnClickListener listener) {
        retryClickListener = listener;
    }

    public LoadingFailView(Context context) {
        super(context);
        hideInitially();
    }

    public LoadingFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideInitially();
    }

    public LoadingFailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        hideInitially();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingFailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        hideInitially();
    }

    private void hideInitially() {
        setVisibility(GONE);
    }

    private void inflateFailView() {
        // Inflation is posted rather than done inline, and the null check inside the runnable
        // keeps two quick showFailView calls from inflating the layout twice.
        post(() -> {
            if (null == failView) {
                // With a root given and attachToRoot true, inflate adds the layout to this view
                // and returns the root, so failView acts as an already-inflated flag.
                failView = LayoutInflater.from(getContext()).inflate(R.layout.view_common_data_load_fail, this);
                ButterKnife.bind(LoadingFailView.this);
            }
        });
    }

    public void showFailView() {
        setVisibility(VISIBLE);
        inflateFailView();
    }

    @OnClick(R.id.common_data_refresh_btn)
    void onRetryClick(View view) {
        if (null != retryClickListener) {
            retryClickListener.onClick(view);
        }
    }

    public void show() {
        showFailView();
    }

    public void hide() {
        hideFailView();
    }

    public void hideFailView() {
        // Clears the flag together with the children so that a later show rebuilds and rebinds the
        // layout.
        if (null != failView) {
            failView = null;
            removeAllViews();
        }

        setVisibility(GONE);
    }
}
