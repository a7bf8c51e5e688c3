/*
 * Item decoration that paints a drawable, resolved once in the constructor, as one-pixel strips
 * along the bottom and right edge of every visible cell, so a grid gets its separators. onDraw
 * paints beneath the cells' own content.
 */
package com.privalio.presentation.ui.home.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/** Draws [drawableRes] as the lines between the cells of a category grid: under each cell and at its right. */
public class CategoryTextOnlyDecoration extends RecyclerView.ItemDecoration {

    private static final int LINE_PX = 1;

    private final Drawable line;

    public CategoryTextOnlyDecoration(Context context, int drawableRes) {
        line = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // A resource that does not resolve leaves line null, and then nothing is drawn on any
        // frame.
        if (line == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // One drawable serves both edges, so its bounds are reset before each draw. E.g. a
            // cell from left 0 to right 200 and top 100 to bottom 300 gets the strip 0..200 x
            // 299..300, then 199..200 x 100..300.
            line.setBounds(child.getLeft(), child.getBottom() - LINE_PX, child.getRight(), child.getBottom());
            line.draw(canvas);
            line.setBounds(child.getRight() - LINE_PX, child.getTop(), child.getRight(), child.getBottom());
            line.draw(canvas);
        }
    }
}
