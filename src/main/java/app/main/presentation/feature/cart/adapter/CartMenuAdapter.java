/*
 * Delegation adapter for the cart list: five row delegates are registered once, and each row of
 * the shared item list is drawn by the delegate that claims its item type. The delegates are
 * public so their listeners can be set on them from outside. The nested DiffCallback compares an
 * old and a new item list so that only changed rows are rebound.
 */
package app.main.presentation.feature.cart.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.cart.adapter.delegate.CartGetMoreMenuAdapterDelegate;
import com.privalio.presentation.ui.cart.adapter.delegate.CartMenuAdapterDelegate;
import com.privalio.presentation.ui.cart.adapter.delegate.CartPriceSummaryAdapterDelegate;
import com.privalio.presentation.ui.cart.adapter.delegate.CartReceiveTypeAdapterDelegate;
import com.privalio.presentation.ui.cart.adapter.delegate.CartTitleAdapterDelegate;

import java.util.ArrayList;
import java.util.List;

/** The cart list: the shop, the ways of receiving, the menus, "add more menus" and the price summary. */
public class CartMenuAdapter extends ListDelegationAdapter<List<ListItem>> {

    /**
     * Built with the adapter and never replaced, so a listener set on any of these fields stays in
     * effect for the adapter's lifetime.
     */
    public final CartTitleAdapterDelegate titleDelegate = new CartTitleAdapterDelegate();
    public final CartReceiveTypeAdapterDelegate receiveTypeDelegate = new CartReceiveTypeAdapterDelegate();
    public final CartMenuAdapterDelegate menuItemDelegate = new CartMenuAdapterDelegate();
    public final CartGetMoreMenuAdapterDelegate menuOptionDelegate = new CartGetMoreMenuAdapterDelegate();
    public final CartPriceSummaryAdapterDelegate priceSummaryDelegate = new CartPriceSummaryAdapterDelegate();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public CartMenuAdapter() {
        // The raw casts let delegates typed for their own row models be added to a manager of
        // List<ListItem>. The delegates manager asks delegates in registration order, and the
        // first one that accepts an item draws it.
        delegatesManager.addDelegate((AdapterDelegate) titleDelegate);
        delegatesManager.addDelegate((AdapterDelegate) receiveTypeDelegate);
        delegatesManager.addDelegate((AdapterDelegate) menuItemDelegate);
        delegatesManager.addDelegate((AdapterDelegate) menuOptionDelegate);
        delegatesManager.addDelegate((AdapterDelegate) priceSummaryDelegate);
        // Starts from an empty list rather than null, so item counts and diffs work before the
        // first cart arrives.
        setItems(new ArrayList<>());
    }

    /** Rows are the same when of one kind and key (hashCode); their contents when equal. */
    public static class DiffCallback extends DiffUtil.Callback {
        private final List<ListItem> oldItems;
        private final List<ListItem> newItems;

        public DiffCallback(List<ListItem> oldItems, List<ListItem> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            ListItem a = oldItems.get(oldPosition);
            ListItem b = newItems.get(newPosition);
            // Two rows count as the same row only when both their class and their hashCode match.
            // For example, two title rows with equal hash codes are matched, and then
            // areContentsTheSame decides through equals whether the row is rebound. A title row
            // and a menu row are always different rows, even when their hash codes are equal.
            return a.getClass() == b.getClass() && a.hashCode() == b.hashCode();
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            return oldItems.get(oldPosition).equals(newItems.get(newPosition));
        }
    }
}
