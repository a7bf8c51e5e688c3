/*
 * Turns its launch intent extras into arguments for a filtered shop list fragment and adds that
 * fragment on first creation only. On recreation the fragment manager restores the fragment it
 * already holds, so nothing is rebuilt. Missing coordinates default to 0, and the user coordinates
 * default to those coordinates.
 */
package com.privalio.presentation.ui.takeout.filter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renrinex.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import com.privalio.util.FragmentUtils;
import com.privalio.presentation.base.BaseActivity;
import app.di.android.support.InjectionHelper;

import java.util.ArrayList;

import javax.inject.Inject;

public class BaeminorderFilterShopListActivity extends BaseActivity implements HasAndroidInjector {
    @Inject public DispatchingAndroidInjector<Object> injector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        InjectionHelper.injectActivity(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privalio_order_filter_shop_list_activity);

        // A saved state means the fragment manager is restoring the existing fragment. Adding
        // another here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }

        String title = getIntent().getStringExtra("TITLE");
        ArrayList<String> filters = getIntent().getStringArrayListExtra(
                "FILTERS");
        double latitude = getIntent().getDoubleExtra(
                "LATITUDE", 0);
        double longitude = getIntent().getDoubleExtra(
                "LONGITUDE", 0);
        // The user position falls back to the given position. With LATITUDE 37.5 and no
        // USER_LATITUDE extra, both are 37.5, and with neither extra both are 0.
        double userLatitude = getIntent().getDoubleExtra(
                "USER_LATITUDE", latitude);
        double userLongtitue = getIntent().getDoubleExtra(
                "USER_LONGITUDE", longitude);
        // Without this extra, the device location is treated as selected.
        boolean selectedDeviceLocation = getIntent().getBooleanExtra(
                "SELECTED_DEVICE_LOCATION", true);

        // The argument keys match the intent keys one for one, so the fragment reads the same
        // names the launcher used.
        Bundle arguments = new Bundle();
        arguments.putString("TITLE", title);
        arguments.putStringArrayList("FILTERS", filters);
        arguments.putDouble("LATITUDE", latitude);
        arguments.putDouble("LONGITUDE", longitude);
        arguments.putDouble("USER_LATITUDE", userLatitude);
        arguments.putDouble("USER_LONGITUDE", userLongtitue);
        arguments.putBoolean("SELECTED_DEVICE_LOCATION", selectedDeviceLocation);
        Fragment fragment = new BaeminorderFilterShopListFragment();
        fragment.setArguments(arguments);
        FragmentUtils.setFragment(
                getSupportFragmentManager(), fragment, R.id.privalio_order_filter_shop_list_container, false
        );
    }
}
