/*
 * Loading overlay that starts hidden, inflates its progress layout only when shown, and removes
 * that layout again when hidden, so no child exists while it is gone.
 */
package com.privalio.presentation.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.renrinex.R;

public class BadgeLoadingView extends FrameLayout {
    /**
     * Read only when show() inflates the layout, so a change takes effect on the next show() after
     * a hide().
     */
    public boolean hasBackground = true;

    public BadgeLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hide();
    }

    public void hide() {
        if (getChildCount() > 0) {
            removeAllViews();
        }

        setVisibility(GONE);
    }

    public void setHasBackground(boolean hasBackground) {
        this.hasBackground = hasBackground;
    }

    public void show() {
        // The child count check means repeated show() calls add the layout only once.
        if (getChildCount() == 0) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_common_progressbar, this, false);
            if (hasBackground) {
                view.setBackgroundColor(Color.WHITE);
            }

            // click interaction 막기
            view.setClickable(true);

            addView(view);
        }

        setVisibility(VISIBLE);
    }
}
