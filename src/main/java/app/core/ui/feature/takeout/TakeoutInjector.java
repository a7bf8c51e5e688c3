/*
 * Builds the takeout screens' dependencies by hand: inject checks the target's type, fills its
 * public fields and returns true when it knows the target. The map fragment's presenter gets a
 * back-end client and two location suppliers, the delivery address and the device's last fix,
 * which it calls when it needs a place rather than at injection. The filter fragment's presenter
 * is built from the arguments bundle, so that bundle must be set before injection.
 */
package app.core.ui.feature.takeout;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.privalio.data.model.address.UserAddress;
import com.privalio.data.network.ApiClient;
import com.privalio.data.repository.source.address.AddressDataSource;
import com.privalio.presentation.ui.takeout.TakeoutShopsActivity;
import com.privalio.presentation.ui.takeout.filter.BaeminorderFilterShopListActivity;
import com.privalio.presentation.ui.takeout.filter.BaeminorderFilterShopListFragment;
import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

import app.core.data.location.Coordinate;
import app.core.ui.feature.takeout.map.ShopListAdapter;
import app.core.ui.feature.takeout.map.ShopsMapPresenter;
import app.core.ui.feature.takeout.map.TakeoutShopsApi;
import app.di.android.support.PlainInjector;
import app.main.ui.feature.takeout.filter.FilterShopPresenter;
import app.main.ui.feature.takeout.filter.FilterShopsApi;
import app.main.ui.feature.takeout.filter.adapter.FilterShopAdapter;
import app.main.concurrent.task.MainThreadDispatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The takeout map's objects, made in plain code: the screen's dispatcher; the map's presenter over
 * the back end's takeout shops, the address set (AddressDataSource) and the phone's last known
 * place (once the location permission is given), and the list's adapter; the filtered list's
 * presenter for the arguments its screen hands over.
 */
public class TakeoutInjector implements PlainInjector {

    /**
     * Returns false for any other type, so the caller can tell the target went unhandled; each
     * branch returns as soon as its fields are set.
     */
    @Override
    public boolean inject(Object target) {
        if (target instanceof TakeoutShopsActivity) {
            ((TakeoutShopsActivity) target).dispatcher = new MainThreadDispatcher();
            return true;
        }
        if (target instanceof TakeoutShopsMapFragment) {
            TakeoutShopsMapFragment fragment = (TakeoutShopsMapFragment) target;
            // The location supplier below captures the application context, which stays valid
            // after this fragment and its activity are gone.
            Context context = fragment.requireContext().getApplicationContext();
            // Both places go in as suppliers, so each call re-reads the current address or the
            // current fix; a permission granted after injection counts at the next call.
            fragment.presenter = new ShopsMapPresenter(fragment, ApiClient.create(TakeoutShopsApi.class),
                    TakeoutInjector::addressLocation, () -> deviceLocation(context), AndroidSchedulers.mainThread());
            fragment.baeminorderShopsAdapter = new ShopListAdapter();
            return true;
        }
        if (target instanceof BaeminorderFilterShopListActivity) {
            // Nothing to set, but reporting true marks the filter list activity as known.
            return true;
        }
        if (target instanceof BaeminorderFilterShopListFragment) {
            BaeminorderFilterShopListFragment fragment = (BaeminorderFilterShopListFragment) target;
            // Without arguments an empty bundle is read, so the presenter gets a null title and
            // filter list, 0.0 for all four coordinates and false for the device-location flag
            // instead of a crash.
            Bundle arguments = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
            // These keys must match the ones written by the code that opens this fragment; a
            // misspelt key silently yields the defaults above.
            fragment.presenter = new FilterShopPresenter(fragment, ApiClient.create(FilterShopsApi.class),
                    new FilterShopPresenter.Args(arguments.getString("TITLE"), arguments.getStringArrayList("FILTERS"),
                            arguments.getDouble("LATITUDE"), arguments.getDouble("LONGITUDE"),
                            arguments.getDouble("USER_LATITUDE"), arguments.getDouble("USER_LONGITUDE"),
                            arguments.getBoolean("SELECTED_DEVICE_LOCATION")),
                    AndroidSchedulers.mainThread());
            fragment.adapter = new FilterShopAdapter();
            return true;
        }
        return false;
    }

    /** The delivery address set (0,0 when none: not a valid place). */
    public static Coordinate addressLocation() {
        // Read on each call, so a changed address shows up the next time the presenter asks.
        UserAddress address = AddressDataSource.getInstance().getCurrentAddress();
        return new Coordinate(address.getLatitude(), address.getLongitude());
    }

    /** The phone's last known place; null without the permission or a fix. */
    public static Coordinate deviceLocation(Context context) {
        // Either the fine or the coarse permission is enough; only when both are missing is there
        // nothing to read.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        // getLastKnownLocation can still throw if the permission is withdrawn after the check
        // above; that ends in null, the same as no fix.
        try {
            // Only enabled providers are tried, in the manager's order; the first one holding any
            // fix wins even if another's is newer.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return new Coordinate(location.getLatitude(), location.getLongitude());
                }
            }
        } catch (SecurityException ignored) {
        }
        return null;
    }
}
