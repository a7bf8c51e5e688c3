/*
 * Keeps its own copy of the minimum height and reapplies it after every layout pass. As a result,
 * the value last given to setMinimumHeight is the one the view holds, even when the superclass
 * layout changes it.
 */
package com.privalio.ui.menu.eatout;

import android.content.Context;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import android.util.AttributeSet;

public class EatoutMenuCollapsingToolbar extends CollapsingToolbarLayout {

    /**
     * Holds the last value passed to setMinimumHeight; getMinimumHeight reports it instead of
     * asking the superclass.
     */
    private int minHeight;

    public EatoutMenuCollapsingToolbar(Context context) {
        this(context, null);
    }

    public EatoutMenuCollapsingToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EatoutMenuCollapsingToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // restore the stored minimum height after the parent layout pass
        setMinimumHeight(minHeight);
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        this.minHeight = minHeight;
        super.setMinimumHeight(minHeight);
    }

    @Override
    public int getMinimumHeight() {
        // Returns 0 until setMinimumHeight is first called.
        return minHeight;
    }
}
