/*
 * Turns a tap on a search result row into a call to the search presenter's onResultClicked. That
 * method converts the item's address with AddressRepository.toModel and hands it to the view's
 * selectAddress, which carries it toward the map screen.
 */
package app.core.presentation.ui.location.search;

import com.privalio.presentation.ui.location.search.AddressSearchFragment;

import app.core.presentation.ui.location.adapter.AddressSearchAdapter;
import core.app.presentation.ui.location.item.SearchedAddressItem;

/** A tap on a search result: the address goes on to the map screen. */
public class ResultClickAction implements AddressSearchAdapter.OnSearchedAddressClickListener {

    private final AddressSearchFragment fragment;

    public ResultClickAction(AddressSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchedAddressClicked(SearchedAddressItem item, int position) {
        fragment.presenter.onResultClicked(item);
    }
}
