/*
 * Left touch area of the recommended pager: it reads the current page from the view holder's pager
 * and smooth-scrolls back one page; on page 0 the tap does nothing.
 */
package app.zenneria.shop.detail.listener;

import android.view.View;

import com.zenneria.presentation.detail.adapter.ZenneRiaRecommendMenuGroupAdapterDelegate;

/** The left touch area moves the recommended pager one page back. */
public class RecommendLeftClickListener implements View.OnClickListener {
    public final ZenneRiaRecommendMenuGroupAdapterDelegate.ViewHolder viewHolder;

    public RecommendLeftClickListener(ZenneRiaRecommendMenuGroupAdapterDelegate.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        int current = viewHolder.viewPagerMenuGroup.getCurrentItem();
        if (current > 0) {
            viewHolder.viewPagerMenuGroup.setCurrentItem(current - 1, true);
        }
    }
}
