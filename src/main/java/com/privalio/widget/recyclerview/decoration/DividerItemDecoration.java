/*
 * A RecyclerView decoration with two steps that must agree: getItemOffsets reserves the divider's
 * size after every item except the adapter's last, and onDraw paints the drawable into that gap
 * right after each attached child except the last one. Any orientation value other than VERTICAL
 * is treated as horizontal.
 */
package com.privalio.widget.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider drawable between the rows of a list: under each row but the last for a vertical
 * list (orientation 1), right of each column but the last for a horizontal one (0).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Drawable divider;
    private final int orientation;

    public DividerItemDecoration(Context context, int dividerRes, int orientation) {
        this.divider = ContextCompat.getDrawable(context, dividerRes);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // last is false when the adapter is null, so every item then gets an offset.
        int position = parent.getChildAdapterPosition(view);
        boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
        // A null drawable reserves nothing, and onDraw skips drawing as well.
        if (divider == null || last) {
            outRect.setEmpty();
        } else if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        // Stops before the last attached child, which need not be the adapter's last item.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            if (orientation == VERTICAL) {
                int top = child.getBottom();
                // Bounds start at the child's bottom and span the parent's width inside its
                // padding; a 2 px divider under a child ending at 100 fills 100 to 102.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }
}
