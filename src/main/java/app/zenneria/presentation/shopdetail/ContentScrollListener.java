/*
 * Watches the menu scroll view and calls the activity's finishScrollAnimation on downward
 * scrolling only.
 */
package app.zenneria.presentation.shopdetail;

import androidx.core.widget.NestedScrollView;

import com.zenneria.presentation.detail.ZenneRiaShopDetailActivity;

/** Scrolling the menu sends the courier animation off. */
public class ContentScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final ZenneRiaShopDetailActivity activity;

    public ContentScrollListener(ZenneRiaShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The first scroll down sends the courier off; finishScrollAnimation removes this listener.
        if (scrollY > oldScrollY) {
            // Upward moves never trigger it: e.g. scrollY 120 after 80 does, 80 after 120 does
            // not.
            activity.finishScrollAnimation();
        }
    }
}
