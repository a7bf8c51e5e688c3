/*
 * Keeps its own copy of the minimum height, returns it from getMinimumHeight, and passes it back
 * to the base layout after each layout pass.
 */
package com.privalio.ui.menu;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class BaeraMenuCollapsingToolbar extends CollapsingToolbarLayout {
    public int minHeight;

    public BaeraMenuCollapsingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        this.minHeight = minHeight;

        super.setMinimumHeight(minHeight);
    }

    @Override
    public int getMinimumHeight() {
        return minHeight;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Pushes the stored value back to the base class after every layout pass.
        setMinimumHeight(minHeight);
    }
}
