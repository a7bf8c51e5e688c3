/*
 * Offsets every item by DividerItemDecoration's usual divider space, except the last item, which
 * gets none.
 */
package com.privalio.presentation.ui.home;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider between items only: none after the last one.
 */
public class ItemDividerDecoration extends DividerItemDecoration {

    public ItemDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Compared against the adapter's count, so the item at count minus one (for example,
        // position 9 of 10) gets an empty rect; with no adapter, the count is 0.
        if (parent.getChildAdapterPosition(view) == count - 1) {
            outRect.setEmpty();
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
    }
}
