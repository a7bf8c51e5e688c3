/*
 * Hosts the QR flow in one fragment container and switches between the camera fragment and the
 * camera-permission fragment by replacing whatever is shown. It starts on the camera fragment;
 * when that fragment reports a denied camera permission, the permission fragment is swapped in,
 * and it can send the user to the system app-details screen. Returning from that screen (request
 * 1000) or a granted permission puts a new camera fragment back, and its onResume checks the
 * permission again. The activity also supplies the Dagger injector used by its fragments for field
 * injection.
 */
package com.zenneria.presentation.qr;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.order.presentation.base.ZenneRiaBaseActivity;

import butterknife.ButterKnife;

import com.renrinex.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

public class ZenneRiaQRActivity extends ZenneRiaBaseActivity implements
        HasAndroidInjector,
        ZenneRiaCameraPermissionFragment.OnCameraPermissionFragmentInteractionListener,
        ZenneRiaQRCameraFragment.OnQRCameraFragmentInteractionListener {

    public static final int INITIAL_STATE = 0;

    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_order_qr);

        ButterKnife.bind(this, getWindow().getDecorView());

        showQRCameraFragment();
    }

    @Override
    public void showCameraPermissionFragment() {
        // Each switch builds a fresh fragment and replaces the container's content without adding
        // a back-stack entry, so only one of the two fragments is attached at a time.
        ZenneRiaCameraPermissionFragment fragment = new ZenneRiaCameraPermissionFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The URI names the package whose details screen is opened. Request code 1000 is matched
        // in onActivityResult.
        Uri uri = Uri.parse("package:com.renrinex");
        intent.setData(uri);
        startActivityForResult(intent, 1000);
    }

    public final void showQRCameraFragment() {
        ZenneRiaQRCameraFragment fragment = new ZenneRiaQRCameraFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public void onPermissionGranted() {
        showQRCameraFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera fragment is shown again whatever resultCode the settings screen returns,
        // because the new fragment re-checks the permission when it resumes.
        if (requestCode == 1000) {
            showQRCameraFragment();
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

}
