/*
 * Reverses RecyclerView's drawing order. With 5 children, drawing step 0 draws child 4 and step 4
 * draws child 0, so the lower rows are drawn first.
 */
package app.main.presentation.feature.cart;

import androidx.recyclerview.widget.RecyclerView;

/** The cart list draws its rows bottom first, so a row's tooltip hanging down lies over the rows under it. */
public final class ChildDrawingOrderCallback implements RecyclerView.ChildDrawingOrderCallback {
    public static final ChildDrawingOrderCallback INSTANCE = new ChildDrawingOrderCallback();

    private ChildDrawingOrderCallback() {
    }

    @Override
    public int onGetChildDrawingOrder(int childCount, int i) {
        return childCount - 1 - i;
    }
}
