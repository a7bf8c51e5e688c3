/*
 * Hosts a location flow in one fragment container. initFromIntent reads the LocationArgs extra
 * and, on a fresh start, shows the address setting fragment. The host callbacks this activity
 * implements push the search or map screen onto the back stack, ask for GPS or location
 * permission, or return a result. locationArgs and returnedLocation are shared state:
 * returnLocationResult sets returnedLocation before finishing, so finish does not overwrite its
 * result code with ACTIVITY_FINISH. Permission requests use codes 8 and 9.
 * onRequestPermissionsResult routes code 8 to a Runnable parked in a static dispatcher field and
 * code 9 to the map fragment's presenter.
 */
package com.privalio.presentation.ui.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import com.privalio.presentation.ui.location.map.AddressMapFragment;
import com.privalio.presentation.ui.location.search.AddressSearchFragment;
import com.privalio.presentation.ui.location.setting.AddressSettingFragment;
import com.renrinex.R;

import com.privalio.domain.event.LocationChangedEvent;
import app.core.domain.address.AddressModel;
import com.privalio.presentation.base.BaseActivity;
import app.core.presentation.base.BaseArgs;
import app.core.presentation.ui.location.AddressSearchHost;
import core.app.presentation.ui.location.LocationPermissionsDispatcher;
import core.app.presentation.ui.location.OpenGpsSettingListener;
import core.app.presentation.ui.location.RationaleNoListener;
import core.app.presentation.ui.location.RationaleYesListener;
import core.app.presentation.util.GpsUtils;
import app.core.config.ResultCode;
import app.di.android.support.InjectionHelper;
import app.common.design.widget.dialog.popup.AlertDialog;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Inject;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Hosts the address setting, address search and address map screens.
 */
public class LocationActivity extends BaseActivity implements HasAndroidInjector, AddressSearchHost, AddressMapFragment.AddressMapCallback {

    /**
     * Returned from androidInjector(), so members injected under this activity share this activity's injector.
     */
    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    /**
     * Replaced on every initFromIntent call. finish and the screen and result methods read its
     * fields without a null check, so the intent extra must be present.
     */
    public LocationArgs locationArgs;
    /**
     * Only returnLocationResult sets this to true, and initFromIntent resets it to false. finish
     * checks it to decide whether to keep the RETURN_LOCATION_RESULT code.
     */
    public boolean returnedLocation;
    public static final int INITIAL_VALUE = 0;

    /**
     * Travels in the intent under the "com.privalio.EXTRA" key and is read back with
     * getSerializableExtra. returnAddressModel drives the finish result and is forwarded to the
     * setting and map screens. appendLocationKey, firstScreenQuery and returnAddressFavorite go to
     * the map arguments or the LocationChangedEvent.
     */
    public static final class LocationArgs extends BaseArgs {
        public boolean returnAddressModel;
        public boolean returnAddressFavorite;
        public boolean appendLocationKey;
        public String firstScreenQuery;
        public boolean showMap;
        public boolean mandatory;
        public String callerName;
    }

    // ----------------- Activity Lifecycle Default Implementation -----------------
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the @Inject fields, including the injector this
        // activity hands out, are set before any restored fragment can ask for them.
        InjectionHelper.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // Passing the saved state lets initFromIntent skip placing a fragment after recreation,
        // when the fragment manager has already restored the screens.
        initFromIntent(savedInstanceState);
    }

    @Override
    public void onNewIntent(final Intent intent) {
        // setIntent must come first because initFromIntent reads getIntent(); otherwise the old
        // extras would be parsed again.
        setIntent(intent);
        super.onNewIntent(intent);
        // Passing null forces a fresh setting fragment built from the new arguments into the
        // container.
        initFromIntent(null);
    }

    @Override
    public void finish() {
        // The activity is finishing without a returned address while the caller asked for one, for
        // example on back press, so the result becomes ACTIVITY_FINISH. After returnLocationResult
        // the flag is true and RETURN_LOCATION_RESULT is kept.
        if (locationArgs.returnAddressModel && !returnedLocation) {
            setResult(ResultCode.ACTIVITY_FINISH.getCode());
        }
        super.finish();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    public final void initFromIntent(final Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The cast throws ClassCastException if the extra holds another type.
        locationArgs = (LocationArgs) intent.getSerializableExtra("com.privalio.EXTRA");
        // Reset on every initialisation, so a result returned for an earlier intent does not
        // suppress the ACTIVITY_FINISH result for the new one.
        this.returnedLocation = false;
        // Only on a fresh start. After recreation this transaction would replace the restored
        // screen with a new setting fragment.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            AddressSettingFragment.SettingArguments arguments = new AddressSettingFragment.SettingArguments(locationArgs.returnAddressModel);
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.privalio.EXTRA", arguments);
            Fragment fragment = new AddressSettingFragment();
            fragment.setArguments(bundle);
            // Not added to the back stack, so the setting screen is the root under which the
            // search and map screens are pushed.
            ft.replace(R.id.fragment_container, fragment, AddressSettingFragment.fragmentName);
            ft.commit();
        }
    }

    /**
     * Returns true when the caller should stop: the activity is finishing,
     * or GPS is off and the dialog leading to the settings was shown.
     */
    @Override
    public boolean showGpsSettingDialogIfNeeded() {
        // A finishing activity reports true, so the caller stops and no dialog is shown on a
        // closing window.
        if (isFinishing()) return true;
        // GPS is on, so there is nothing to show and the caller continues.
        if (GpsUtils.isGpsEnabled(this)) return false;

        OpenGpsSettingListener onPositiveClicked = new OpenGpsSettingListener(this);

        // Only the positive button has a listener, which opens the GPS settings; the cancel button
        // gets none. The method still returns true, so the caller must retry on its own after the
        // user enables GPS.
        AlertDialog.Builder builder = new AlertDialog.Builder(R.string.dialog_msg_allow_gps_access, R.string.go_setting, null, null, R.string.cancel, onPositiveClicked, null, Gravity.CENTER);
        new AlertDialog(this, builder).show();
        return true;
    }

    @Override
    public void showAddressSearch(final String query) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        Fragment fragment = new AddressSearchFragment();
        bundle.putString("search_keyword", query);
        fragment.setArguments(bundle);
        ft.replace(R.id.fragment_container, fragment, AddressSearchFragment.fragmentTag);
        // Pushed onto the back stack so that back returns to the previous screen. The query
        // travels under the "search_keyword" argument key.
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void showAddressMap(final AddressModel addressModel, final boolean isByMyAddress) {
        // Combines the chosen address and isByMyAddress with three values copied from
        // locationArgs.
        AddressMapFragment.AddressMapArguments arguments = new AddressMapFragment.AddressMapArguments(addressModel, locationArgs.returnAddressModel, locationArgs.appendLocationKey, locationArgs.firstScreenQuery, isByMyAddress);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.privalio.EXTRA", arguments);
        Fragment fragment = new AddressMapFragment();
        fragment.setArguments(bundle);
        // The TAG lets requestCurrentLocation and the code 9 result find this fragment later with
        // findFragmentByTag.
        ft.replace(R.id.fragment_container, fragment, AddressMapFragment.TAG);
        // fragment open transition
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void returnLocationResult() {
        // Must be set before finish(), whose override would otherwise replace this result with
        // ACTIVITY_FINISH.
        returnedLocation = true;
        setResult(ResultCode.RETURN_LOCATION_RESULT.getCode());
        // Posted on the default EventBus so subscribers outside this activity learn of the change.
        // The last argument is always true here.
        EventBus.getDefault().post(new LocationChangedEvent(locationArgs.appendLocationKey, locationArgs.returnAddressFavorite, locationArgs.returnAddressModel, true));
        finish();
    }

    @Override
    public void runWithLocationPermission(final Runnable onPermissionGranted) {
        String[] permissions = LocationPermissionsDispatcher.PERMISSION_RUN_WITH_LOCATION;
        if (PermissionUtils.hasSelfPermissions(this, permissions)) {
            // Permission is already held, so the callback runs at once on the calling thread and
            // nothing is stored.
            onPermissionGranted.run();
        } else {
            // Parked in a static field so the rationale dialog or the code 8 result can reach it
            // later. Only one request can be pending; a second call overwrites the first.
            LocationPermissionsDispatcher.pendingRunWithLocation = new LocationPermissionsDispatcher.RunWithLocationRequest(this, onPermissionGranted, null);
            if (PermissionUtils.shouldShowRequestPermissionRationale(this, permissions)) {
                showPermissionRationale(LocationPermissionsDispatcher.pendingRunWithLocation);
            } else {
                // Code 8 pairs this request with the case 8 branch of onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, permissions, 8);
            }
        }
    }

    @Override
    public void requestCurrentLocation() {
        String[] permissions = LocationPermissionsDispatcher.PERMISSION_CURRENT_LOCATION;
        if (PermissionUtils.hasSelfPermissions(this, permissions)) {
            // Unlike runWithLocationPermission, no callback is stored. Permission is delivered to
            // the tagged map fragment, and nothing happens if that fragment is not present.
            AddressMapFragment mapFragment = (AddressMapFragment) getSupportFragmentManager().findFragmentByTag(AddressMapFragment.TAG);
            if (mapFragment != null) {
                mapFragment.presenter.onLocationPermissionGranted();
            }
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(this, permissions)) {
                showPermissionRationale(new LocationPermissionsDispatcher.CurrentLocationRequest(this, null));
            } else {
                // Code 9 routes the answer to the case 9 branch.
                ActivityCompat.requestPermissions(this, permissions, 9);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
        @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 8:
                // verifyPermissions is true only when every requested permission was granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (LocationPermissionsDispatcher.pendingRunWithLocation != null) {
                        LocationPermissionsDispatcher.pendingRunWithLocation.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, LocationPermissionsDispatcher.PERMISSION_RUN_WITH_LOCATION)) {
                    Toast.makeText(
                        this,
                        getString(R.string.current_location_setting_permission),
                        Toast.LENGTH_SHORT).show();
                } else {
                    showPermissionDenied();
                }
                // Cleared after any answer, so the static field no longer holds this activity and
                // the Runnable, and a later result cannot run it again.
                LocationPermissionsDispatcher.pendingRunWithLocation = null;
                break;
            case 9:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The fragment is looked up again because it may have been replaced while the
                    // system dialog was open.
                    AddressMapFragment mapFragment = (AddressMapFragment) getSupportFragmentManager().findFragmentByTag(AddressMapFragment.TAG);
                    if (mapFragment != null) {
                        mapFragment.presenter.onLocationPermissionGranted();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, LocationPermissionsDispatcher.PERMISSION_CURRENT_LOCATION)) {
                    Toast.makeText(
                        this,
                        getString(R.string.current_location_setting_permission),
                        Toast.LENGTH_SHORT).show();
                } else {
                    showPermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    public void showPermissionDenied() {
        Toast.makeText(
            this,
            getString(R.string.current_location_setting_permission),
            Toast.LENGTH_SHORT).show();
    }

    /**
     * Both buttons get the same PermissionRequest, so either choice acts on the request that
     * opened the dialog.
     */
    public void showPermissionRationale(PermissionRequest pendingRequest) {
        RationaleYesListener onPositiveClicked = new RationaleYesListener(pendingRequest);

        RationaleNoListener onNegativeClicked = new RationaleNoListener(pendingRequest);

        AlertDialog.Builder builder = new AlertDialog.Builder(R.string.current_location_need_allow_permission, R.string.yes2, null, null, R.string.no2, onPositiveClicked, onNegativeClicked, Gravity.CENTER);
        new AlertDialog(this, builder).show();
    }
}
