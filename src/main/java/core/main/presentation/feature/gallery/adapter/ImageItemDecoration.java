/*
 * Grid offsets for a fixed column count and gap: each item is taken to fill one span, and the
 * horizontal gap is split so every cell gives up the same width.
 */
package core.main.presentation.feature.gallery.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.presentation.ui.common.view.util.ViewUtils;

/** The grid's gaps: [space] pixels between the cells of [spanCount] columns. */
public class ImageItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int space;

    public ImageItemDecoration(int spanCount, int space) {
        this.spanCount = spanCount;
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Example: spanCount 3 and space 12 give left/right 0/8, 4/4 and 8/0, so each cell loses 8
        // px and each gap totals 12.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.top = position >= spanCount ? space : 0;
    }
}
