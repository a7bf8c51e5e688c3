/*
 * Drives the address setting screen. start and onShown both call loadAddresses, which fetches the
 * saved addresses and joins them with the repository's recent list into one list of titled groups.
 * search hands a non-blank keyword to the view, which passes it on to the search screen.
 * loadCurrentLocation and selectAddress send an address to the view with a flag that says whether
 * it came from the phone's position. All subscriptions share one CompositeDisposable, which cancel
 * and destroy clear; after destroy the view is null and every method returns early.
 */
package app.core.presentation.ui.location.setting;

import android.location.Location;

import com.privalio.data.model.address.Address;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.model.ListItem;

import java.util.ArrayList;
import java.util.List;

import app.core.presentation.ui.location.AddressRepository;
import core.app.presentation.ui.location.item.AddressGroupTitleItem;
import core.app.presentation.ui.location.item.BookmarkAddressItem;
import core.app.presentation.ui.location.item.RecentAddressItem;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The address setting screen: lists the recent addresses and the member's saved ones, sends a
 * keyword to the search screen and an address (chosen, or found from the phone's position) to the
 * map screen.
 */
public class SettingPresenter implements BasePresenter<SettingView> {

    /**
     * Group titles. A group, with its title, appears only when it holds at least one address.
     */
    static final String TITLE_RECENT = "Recent addresses";
    static final String TITLE_SAVED = "Saved addresses";

    /**
     * Null once destroy has run.
     */
    private SettingView view;
    private final AddressRepository repository;
    /**
     * cancel clears this without dropping the view, so lookups can be stopped and later ones still
     * added.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SettingPresenter(SettingView view, AddressRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void start() {
        loadAddresses();
    }

    public void onShown() {
        loadAddresses();
    }

    private void loadAddresses() {
        if (view == null) {
            return;
        }
        view.showProgress();
        // On error the list is still rebuilt, from recent addresses alone, and then the common
        // error is shown. A failed fetch of saved addresses therefore still leaves the recent ones
        // visible.
        disposables.add(repository.bookmarks().subscribe(this::showAddresses, error -> {
            showAddresses(new ArrayList<>());
            if (view != null) {
                view.showCommonError();
            }
        }));
    }

    private void showAddresses(List<Address> bookmarks) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        List<ListItem> items = new ArrayList<>();
        // Read synchronously on each rebuild, so the list reflects any removeRecent that came
        // earlier.
        List<Address> recent = repository.recent();
        // The recent group always comes before the saved one. For example, 2 recent and 1 saved
        // address give 5 rows: a title, 2 recent rows, a title, and 1 saved row.
        if (!recent.isEmpty()) {
            items.add(new AddressGroupTitleItem(TITLE_RECENT));
            for (Address address : recent) {
                items.add(new RecentAddressItem(address, true));
            }
        }
        if (!bookmarks.isEmpty()) {
            items.add(new AddressGroupTitleItem(TITLE_SAVED));
            for (Address address : bookmarks) {
                items.add(new BookmarkAddressItem(address, false));
            }
        }
        // When neither group has entries, the list is hidden rather than shown empty.
        if (items.isEmpty()) {
            view.hideAddressList();
        } else {
            view.showAddresses(items);
        }
    }

    /** A keyword from the search box: blank ones are refused, others open the search screen. */
    public void search(String keyword) {
        if (view == null) {
            return;
        }
        // A null or whitespace-only keyword, for example three spaces, gets a snackbar and leaves
        // the box as the user typed it.
        if (keyword == null || keyword.trim().isEmpty()) {
            view.showSnackBar("Enter an address to search for.");
            return;
        }
        // A valid keyword leaves this screen, and the box is emptied for when the user comes back.
        view.onAddressSearched(keyword);
        view.clearSearchKeyword();
    }

    /**
     * This only asks the view. The lookup itself happens once loadCurrentLocation below is
     * reached.
     */
    public void onCurrentLocationClicked() {
        if (view != null) {
            view.loadCurrentLocation();
        }
    }

    /** Finds the address at the phone's position (the permission is held) and opens it on the map. */
    public void loadCurrentLocation() {
        // Only the last known position is used. A null means none is known yet and is reported
        // with a snackbar; the code does not wait for a position.
        Location location = repository.lastLocation();
        if (view == null) {
            return;
        }
        if (location == null) {
            view.showSnackBar("Your position is not known yet.");
            return;
        }
        view.showProgress();
        // On success the address goes out with selectOption true, which marks it as found from the
        // phone's position; selectAddress below passes false for an address the user picked.
        disposables.add(repository.reverse(location.getLatitude(), location.getLongitude()).subscribe(address -> {
            if (view != null) {
                view.hideProgress();
                view.showSelectedAddress(AddressRepository.toModel(address), true);
            }
        }, error -> {
            // A failed reverse lookup hides the progress indicator and shows the common error.
            if (view != null) {
                view.hideProgress();
                view.showCommonError();
            }
        }));
    }

    public void selectAddress(Address address) {
        if (view != null) {
            view.showSelectedAddress(AddressRepository.toModel(address), false);
        }
    }

    /**
     * The address is removed first and then the view is asked to reload, so the rebuilt list no
     * longer contains it. The removal happens even when the view is already gone.
     */
    public void deleteRecentAddress(Address address) {
        repository.removeRecent(address);
        if (view != null) {
            view.reloadAddresses();
        }
    }

    /** Stops the lookups under way. */
    public void cancel() {
        // clear, unlike dispose, leaves the composite usable, so the next load can still add to
        // it.
        disposables.clear();
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void destroy() {
        disposables.clear();
        view = null;
    }
}
