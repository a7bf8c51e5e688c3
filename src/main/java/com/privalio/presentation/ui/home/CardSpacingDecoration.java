/*
 * Pads only the outer ends of a horizontal card list, leaving the gaps between cards to the cards'
 * own layout.
 */
package com.privalio.presentation.ui.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.util.DensityUtils;

/**
 * The side margins of a horizontal card row: the first card starts and the last one ends 16dp
 * from the screen's edge.
 */
public class CardSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // No adapter counts as zero items.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (position == 0) {
            outRect.left = DensityUtils.dpToPx(16.0f);
        }
        // Checked separately from the first card, so a single card gets both margins.
        if (position == count - 1) {
            outRect.right = DensityUtils.dpToPx(16.0f);
        }
    }
}
