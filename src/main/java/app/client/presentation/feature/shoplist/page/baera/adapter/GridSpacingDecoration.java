/*
 * An item decoration for single-span grid cells: full spacing on the outer edges, half on the
 * inner edge, spacing below, and a larger top offset for adapter positions 0 and 1 when
 * hasOfflineBanner is set.
 */
package app.client.presentation.feature.shoplist.page.baera.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.presentation.ui.common.view.util.ViewUtils;

/**
 * The riders' grid spacing: 8 dp around each shop, the two columns apart by the same; the first row
 * gets more room above it when an offline banner sits over the list.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Public, and read on every getItemOffsets call, so a changed value affects offsets computed
     * after it.
     */
    public boolean hasOfflineBanner;
    private final int spacing = ViewUtils.dpToPx(8f);

    public GridSpacingDecoration(boolean hasOfflineBanner) {
        this.hasOfflineBanner = hasOfflineBanner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Items not laid out by a GridLayoutManager, and cells spanning more than one column such
        // as full-width rows, get no offsets here.
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() != 1) {
            return;
        }
        int column = params.getSpanIndex();
        // With a spacing of 24 px, column 0 gets 24 left and 12 right and column 1 gets 12 left
        // and 24 right, so the outer edges get 24 and the gap between columns is 12 + 12 = 24.
        outRect.left = column == 0 ? spacing : spacing / 2;
        outRect.right = column == 0 ? spacing / 2 : spacing;
        outRect.bottom = spacing;
        int position = parent.getChildAdapterPosition(view);
        // Positions 0 and 1 are treated as the first row: they get 4 × spacing on top under a
        // banner, otherwise spacing. NO_POSITION (-1) fails the first test.
        if (position >= 0 && position < 2) {
            outRect.top = hasOfflineBanner ? spacing * 4 : spacing;
        }
    }
}
