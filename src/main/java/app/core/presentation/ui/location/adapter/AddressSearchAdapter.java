/*
 * Holds a single delegate for search result rows and starts with an empty list; DiffCallback
 * compares an old and a new result list so that only the rows that changed are updated.
 */
package app.core.presentation.ui.location.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.location.adapter.delegate.SearchedAddressAdapterDelegate;

import java.util.ArrayList;
import java.util.List;

import core.app.presentation.ui.location.item.SearchedAddressItem;

/** The search results of the address search screen. */
public class AddressSearchAdapter extends ListDelegationAdapter<List<ListItem>> {

    public final SearchedAddressAdapterDelegate resultDelegate = new SearchedAddressAdapterDelegate();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public AddressSearchAdapter() {
        // The raw cast lets the delegate be added whatever its declared item type; the suppressed
        // warnings come from this cast.
        delegatesManager.addDelegate((AdapterDelegate) resultDelegate);
        // Starts empty rather than null, so item count and binding work before the first results
        // arrive.
        setItems(new ArrayList<>());
    }

    public interface OnSearchedAddressClickListener {
        void onSearchedAddressClicked(SearchedAddressItem item, int position);
    }

    /** Rows are the same address when their names match; their contents when all shown text matches. */
    public static class DiffCallback extends DiffUtil.Callback {
        private final List<ListItem> oldItems;
        private final List<ListItem> newItems;

        /**
         * Both lists are held by reference, so they must not change while DiffUtil runs.
         */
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
            // Row identity is judged by hashCode alone.
            return oldItems.get(oldPosition).hashCode() == newItems.get(newPosition).hashCode();
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            // When equals is false, DiffUtil reports the row as changed and it is bound again.
            return oldItems.get(oldPosition).equals(newItems.get(newPosition));
        }
    }
}
