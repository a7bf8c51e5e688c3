/*
 * Reserves a fixed strip under the adapter's last item and paints three dots in it. getItemOffsets
 * makes the room and onDrawOver draws into it, and both use the same test for the last adapter
 * position. The decoration draws whenever it is attached, so it belongs on the list only while a
 * page is loading.
 */
package com.privalio.ui.eatoutshops.fragment.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.util.DensityUtils;

/** While the next page loads: room under the last row of the list, with three dots drawn in it. */
public class LoadingDecoration extends RecyclerView.ItemDecoration {

    private final int height = DensityUtils.dpToPx(48.0F);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingDecoration() {
        paint.setColor(0xFFBDBDBD);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, adapter != null && position == adapter.getItemCount() - 1 ? height : 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        View last = parent.getChildAt(parent.getChildCount() - 1);
        if (parent.getChildAdapterPosition(last) != adapter.getItemCount() - 1) {
            return;
        }
        // Worked example with a height of 48px: the dots sit 24px below the last row's bottom,
        // each has a radius of 4px, and their centres are 12px apart (middle minus 12, middle,
        // middle plus 12).
        float y = last.getBottom() + height / 2f;
        float radius = height / 12f;
        float centre = parent.getWidth() / 2f;
        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle(centre + i * radius * 3, y, radius, paint);
        }
    }
}
