/*
 * Click handler for a menu group heading. It flips the item's expanded flag first, then plays the
 * heading's drop-down animation through the delegate and fades the description, but only when the
 * group has one. Last, it reports the new state with the item's list position to the delegate's
 * callback, if one is set. The holder, item and list are fixed when the listener is made, so it
 * must be made again on each bind.
 */
package app.main.presentation.ui.shop.detail.contents.menu.delegate;

import android.view.View;

import com.privalio.presentation.ui.shop.detail.contents.menu.adapterdelegate.MenuGroupAdapterDelegate;
import com.privalio.presentation.ui.shop.detail.contents.menu.model.MenuGroupItem;

import java.util.List;

/**
 * A tap on a menu group heading: flips the group's folded state, turns the arrow (0 degrees
 * unfolded, 180 folded), fades the description in or out and tells the delegate's callback, which
 * shows or hides the group's dishes.
 */
public class MenuGroupClickListener implements View.OnClickListener {
    private final MenuGroupAdapterDelegate delegate;
    private final MenuGroupItem item;
    private final MenuGroupAdapterDelegate.ViewHolder holder;
    private final List items;

    public MenuGroupClickListener(MenuGroupAdapterDelegate delegate, MenuGroupItem item,
                                  MenuGroupAdapterDelegate.ViewHolder holder, List items) {
        this.delegate = delegate;
        this.item = item;
        this.holder = holder;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        boolean expanded = !item.expanded;
        // The flag is written before the callback runs, so the callback already sees the new
        // state.
        item.expanded = expanded;
        MenuGroupAdapterDelegate.AlphaAnimatorListener fade =
                new MenuGroupAdapterDelegate.AlphaAnimatorListener(holder.menuGroupDescriptionTextView);
        if (expanded) {
            delegate.collapseDropDown(holder, true);
            if (item.hasDescription()) {
                holder.menuGroupDescriptionTextView.setVisibility(View.VISIBLE);
                // The fade starts from the current alpha, not from 0, so a second tap during a
                // fade continues from where the view is.
                fade.animator.setFloatValues(holder.menuGroupDescriptionTextView.getAlpha(), 1f);
                fade.animator.start();
            }
        } else {
            delegate.expandDropDown(holder, true);
            if (item.hasDescription()) {
                fade.animator.setFloatValues(holder.menuGroupDescriptionTextView.getAlpha(), 0f);
                fade.animator.start();
            }
        }
        // Looked up at click time with equals, so the position follows the list as it is now. An
        // item missing from the list gives -1.
        int position = items.indexOf(item);
        if (delegate.callback != null) {
            delegate.callback.onMenuGroupExpandChanged(item, expanded, position);
        }
    }
}
