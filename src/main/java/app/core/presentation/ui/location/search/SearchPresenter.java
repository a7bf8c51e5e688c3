/*
 * Drives the address search screen. search sends a keyword through the repository and turns the
 * returned Address list into SearchedAddressItem rows; a blank keyword falls back to the
 * recent-address history instead. loadCurrentLocation reverse-looks-up the last known position and
 * offers the result as an option for the map step. Every subscription goes into one
 * CompositeDisposable, and pendingSearch keeps at most one search live. Because destroy drops the
 * view, every entry point checks it for null, so calls that come after destroy do nothing.
 */
package app.core.presentation.ui.location.search;

import android.location.Location;

import com.privalio.data.model.address.Address;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.model.ListItem;

import java.util.ArrayList;
import java.util.List;

import app.core.presentation.ui.location.AddressRepository;
import core.app.presentation.ui.location.item.SearchedAddressItem;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The address search screen: looks a keyword up on the location API and lists what it finds; a
 * chosen result, or the address at the phone's position, goes on to the map screen.
 */
public class SearchPresenter implements BasePresenter<SearchView> {

    /**
     * Null once destroy has run, and every entry point returns early in that case.
     */
    private SearchView view;
    private final AddressRepository repository;
    /**
     * Tracks every search and reverse lookup so that destroy can dispose all of them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds only the latest search. It is disposed when a new keyword or a blank one arrives, so
     * an older, slower response cannot overwrite newer results.
     */
    private Disposable pendingSearch;
    /**
     * The last keyword searched or shown. updateKeyword compares against it to skip repeats.
     */
    private String keyword = "";

    public SearchPresenter(SearchView view, AddressRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /** Blank keywords go back to the list of recent addresses; others are looked up. */
    public void search(String keyword) {
        if (view == null) {
            return;
        }
        // Blank means null or whitespace only, for example three spaces. Such a keyword never
        // reaches the repository and never replaces the kept keyword.
        if (keyword == null || keyword.trim().isEmpty()) {
            // A search that is still running is cancelled and its spinner hidden here, because its
            // showResults will now never run to hide the spinner.
            if (pendingSearch != null && !pendingSearch.isDisposed()) {
                pendingSearch.dispose();
                view.hideProgress();
            }
            view.showSearchHistory();
            return;
        }
        this.keyword = keyword;
        // Disposing the previous search first keeps the list matched to the latest keyword. For
        // example, typing ab and then abc shows only the results for abc.
        if (pendingSearch != null) {
            pendingSearch.dispose();
        }
        view.hideEmptyResultView();
        view.showProgress();
        // A failed lookup is shown as an empty result, so the user sees the empty-result view
        // rather than a separate error.
        pendingSearch = repository.search(keyword).subscribe(this::showResults, error -> showResults(new ArrayList<>()));
        // The composite also tracks this subscription, so destroy cancels it even when
        // pendingSearch still points at it.
        disposables.add(pendingSearch);
    }

    private void showResults(List<Address> addresses) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        List<ListItem> items = new ArrayList<>();
        for (Address address : addresses) {
            items.add(new SearchedAddressItem(address, false));
        }
        view.updateSearchResults(items);
        // The empty view is toggled only after the rows are replaced, so an empty list and the
        // empty message appear together.
        if (items.isEmpty()) {
            view.showEmptyResultView();
        } else {
            view.hideEmptyResultView();
        }
    }

    /** The keyword kept by the screen: shown in the search box. */
    public void updateKeyword(String keyword) {
        // A null or unchanged keyword is ignored, so showSearchKeyword never rewrites the box with
        // the text it already holds. A new keyword is kept and shown but not searched.
        if (view != null && keyword != null && !keyword.equals(this.keyword)) {
            this.keyword = keyword;
            view.showSearchKeyword(keyword);
        }
    }

    /**
     * This only requests the permission; loadCurrentLocation below does the lookup.
     */
    public void onCurrentLocationClicked() {
        if (view != null) {
            view.requestLocationPermission();
        }
    }

    /**
     * Converts the item's address and passes it straight on to the view. Nothing is stored here.
     */
    public void onResultClicked(SearchedAddressItem item) {
        if (view != null) {
            view.selectAddress(AddressRepository.toModel(item.address));
        }
    }

    /** The address at the phone's position (the permission is held), as a choice to confirm on the map. */
    public void loadCurrentLocation() {
        if (view == null) {
            return;
        }
        // Only the last known position is used and no fresh fix is requested. A null, meaning no
        // position is known yet, sends the user to the settings instead.
        Location location = repository.lastLocation();
        if (location == null) {
            view.requestSettings();
            return;
        }
        view.showProgress();
        // On success the address goes out with selectOption true, which marks it as found from the
        // phone's position.
        disposables.add(repository.reverse(location.getLatitude(), location.getLongitude()).subscribe(address -> {
            if (view != null) {
                view.hideProgress();
                view.selectAddressOption(AddressRepository.toModel(address), true);
            }
        }, error -> {
            if (view != null) {
                view.hideProgress();
                view.showEmptyResultView();
            }
        }));
    }

    @Override
    public void destroy() {
        // The subscriptions are cleared before the view is dropped, so no callback is left pending
        // against a screen that is going away.
        disposables.clear();
        view = null;
    }
}
