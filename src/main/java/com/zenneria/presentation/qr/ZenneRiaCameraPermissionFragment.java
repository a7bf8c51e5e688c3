/*
 * Shows a screen in place of the QR camera when camera access is missing, and passes two events up
 * to the hosting activity. A tap on the settings text asks the host to open the app's system
 * settings, and a fully granted result for request code 12 tells the host the permission is now
 * held. The host is captured in onAttach and cleared in onDetach, so both callbacks depend on the
 * fragment being attached.
 */
package com.zenneria.presentation.qr;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.order.presentation.qr.CameraPermissionFragmentPermissions;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrinex.R;

import permissions.dispatcher.PermissionUtils;

public class ZenneRiaCameraPermissionFragment extends Fragment {

    @BindView(R.id.textViewSetting)
    public TextView textViewSetting;

    public OnCameraPermissionFragmentInteractionListener listener;

    public ZenneRiaCameraPermissionFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once with a
        // RuntimeException, not later when a callback fires.
        if (context instanceof OnCameraPermissionFragmentInteractionListener) {
            listener = (OnCameraPermissionFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnCameraPermissionFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_smart_order_camera_permission, container, false);
        // Binding fills textViewSetting through the generated binding class. onViewCreated runs
        // after this method returns, so the field is already set when the click listener is
        // installed.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        textViewSetting.setOnClickListener(v -> listener.openAppSettings());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Only results for request code 12 are handled. verifyPermissions is true only when every
        // entry in grantResults is granted, and an empty array counts as not granted.
        if (requestCode == 12) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                //권한 승인
                listener.onPermissionGranted();
            } else {
                //권한 거부
                PermissionUtils.shouldShowRequestPermissionRationale(this,
                        CameraPermissionFragmentPermissions.PERMISSIONS);
            }
        }
    }

    /**
     * Contract the host activity must fulfil. ZenneRiaQRActivity implements it by opening the
     * system app-details screen and by putting the QR camera fragment back.
     */
    public interface OnCameraPermissionFragmentInteractionListener {
        void openAppSettings();
        void onPermissionGranted();
    }

}
