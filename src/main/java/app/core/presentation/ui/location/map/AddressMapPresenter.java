/*
 * Keeps the current address in one field that start, a position lookup and confirm all share. The
 * view is null after destroy, so every callback checks it first. The reverse lookup is held in a
 * CompositeDisposable that destroy clears, and confirm is refused until an address is held.
 */
package app.core.presentation.ui.location.map;

import android.location.Location;

import com.privalio.domain.usecase.DefaultObserver;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.base.mvp.BaseView;

import app.core.domain.address.AddressModel;
import app.core.presentation.ui.location.AddressRepository;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The map screen: holds the address on the map (moved to the phone's position on request) and
 * keeps it, with its detail, as the delivery address.
 */
public class AddressMapPresenter implements BasePresenter<AddressMapPresenter.MapView> {

    public interface MapView extends BaseView {
        void showAddress(AddressModel address);

        void showMessage(String message);

        /** The address is kept: the screen returns it. */
        void onAddressSet();
    }

    private MapView view;
    private final AddressRepository repository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private AddressModel address;

    public AddressMapPresenter(MapView view, AddressRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    public void start(AddressModel address) {
        this.address = address;
        // A null address is stored but not shown.
        if (view != null && address != null) {
            view.showAddress(address);
        }
    }

    public AddressModel getAddress() {
        return address;
    }

    /** The location permission was granted: the map moves to the address at the phone's position. */
    public void onLocationPermissionGranted() {
        // Reads a cached fix without asking for a new one, so having no fix yet only shows a
        // message.
        Location location = repository.lastLocation();
        if (location == null) {
            if (view != null) {
                view.showMessage("Your position is not known yet.");
            }
            return;
        }
        // The subscription is kept so destroy can cut it; results arrive on the main thread,
        // because reverse observes there.
        disposables.add(repository.reverse(location.getLatitude(), location.getLongitude()).subscribe(found -> {
            // Replaces the held address, so a later confirm saves the found place and not the one
            // from start.
            address = AddressRepository.toModel(found);
            if (view != null) {
                view.showAddress(address);
            }
        }, error -> {
            if (view != null) {
                view.showMessage("No address was found here.");
            }
        }));
    }

    /** Keeps the address with [detail] as the delivery address; an address with no place is refused. */
    public void confirm(String detail) {
        // Whatever isValid rejects stops here, before anything is saved.
        if (address == null || !address.isValid()) {
            if (view != null) {
                view.showMessage("Choose an address first.");
            }
            return;
        }
        // A null detail becomes empty and surrounding spaces are removed, so "  2F " is saved as
        // "2F".
        String trimmed = detail == null ? "" : detail.trim();
        // This observer is not added to disposables, so destroy does not cancel it; the null check
        // on view covers a reply that arrives after destroy.
        repository.saveDeliveryAddress(AddressRepository.toAddress(address, trimmed), new DefaultObserver<Boolean>() {
            @Override
            public void onNext(Boolean saved) {
                if (view != null) {
                    view.onAddressSet();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showMessage("The address could not be set.");
                }
            }
        });
    }

    @Override
    public void destroy() {
        // clear() disposes pending lookups but still lets the container accept new ones.
        disposables.clear();
        view = null;
    }
}
