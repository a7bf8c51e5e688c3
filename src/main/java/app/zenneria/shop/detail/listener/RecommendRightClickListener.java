/*
 * Right touch area of the recommended pager: it reads the current page and smooth-scrolls forward
 * one page, with the bound taken from the menu list rather than the pager.
 */
package app.zenneria.shop.detail.listener;

import android.view.View;

import app.zenneria.shop.detail.model.RecommendMenuItem;

import com.zenneria.presentation.detail.adapter.ZenneRiaRecommendMenuGroupAdapterDelegate;

import java.util.List;

/** The right touch area moves the recommended pager one page on, up to the last menu. */
public class RecommendRightClickListener implements View.OnClickListener {
    public final ZenneRiaRecommendMenuGroupAdapterDelegate.ViewHolder viewHolder;
    public final List<RecommendMenuItem> menuItems;

    public RecommendRightClickListener(ZenneRiaRecommendMenuGroupAdapterDelegate.ViewHolder viewHolder,
                                       List<RecommendMenuItem> menuItems) {
        this.viewHolder = viewHolder;
        this.menuItems = menuItems;
    }

    @Override
    public void onClick(View v) {
        int current = viewHolder.viewPagerMenuGroup.getCurrentItem();
        // The last page index is the menu count minus one, so with 4 menus a tap on page 3 is
        // ignored; an empty list ignores every tap.
        if (current < menuItems.size() - 1) {
            viewHolder.viewPagerMenuGroup.setCurrentItem(current + 1, true);
        }
    }
}
