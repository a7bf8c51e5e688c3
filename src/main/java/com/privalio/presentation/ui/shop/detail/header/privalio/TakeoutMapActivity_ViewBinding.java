/*
 * Binds TakeoutMapActivity's toolbar views, back button and bottom sheet by id and wires the
 * current-location button. A tap on that button either shows a dialog offering the settings
 * screen, when GPS access is not allowed, or requests the current location with a callback tied to
 * the activity. unbind only detaches that click listener and drops the button reference; the
 * activity's bound fields are left as they are.
 */
package com.privalio.presentation.ui.shop.detail.header.privalio;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.renrinex.R;

import core.main.ui.feature.shop.detail.header.takeout.GpsSettingDialogListener;
import core.main.ui.feature.shop.detail.header.takeout.LocationHelper;
import core.main.ui.feature.shop.detail.header.takeout.LocationResultCallback;
import core.main.ui.location.PermissionHelper;
import app.common.design.widget.dialog.popup.AlertDialog;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TakeoutMapActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can remove the click listener; null after unbind.
     */
    public View currentLocationButton;

    public TakeoutMapActivity_ViewBinding(TakeoutMapActivity target, View source) {
        target.toolbarBackgroundView = Utils.findRequiredView(source, R.id.toolbarBackgroundView, "field 'toolbarBackgroundView'");
        target.toolbarStatusBarSpace = Utils.findRequiredView(source, R.id.toolbarStatusBarSpace, "field 'toolbarStatusBarSpace'");
        target.backButton = Utils.castView(Utils.findRequiredView(source, R.id.takeoutShopMapBackbutton, "field 'backButton'"), R.id.takeoutShopMapBackbutton, "field 'backButton'", ImageButton.class);
        target.wayToFindBottomSheet = Utils.findRequiredView(source, R.id.wayToFindBottomSheet, "field 'wayToFindBottomSheet'");
        // The string names the method that the click stands for, for use in the error message if
        // the id is missing.
        View view = Utils.findRequiredView(source, R.id.takeoutShopMapCurrentLocationButton, "method 'onCurrentLocationClicked'");
        this.currentLocationButton = view;
        // Butterknife's debouncing listener ignores clicks that arrive in quick succession, so one
        // tap does not open two dialogs or start two location requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Without GPS access, offer to open the settings; otherwise request the current location
                if (!PermissionHelper.isGpsAllowed(target)) {
                    GpsSettingDialogListener goSettingListener = new GpsSettingDialogListener(target);
                    // Builds the dialog from a GPS access message, a go-to-settings label, a
                    // cancel label, goSettingListener as its listener and centered gravity; the
                    // null slots are left unset.
                    AlertDialog.Params params = new AlertDialog.Params(R.string.dialog_msg_allow_gps_access, R.string.go_setting, null, null,
                            R.string.cancel, goSettingListener, null, Gravity.CENTER);
                    new AlertDialog(target, params).show();
                } else {
                    LocationHelper.requestCurrentLocation(target, new LocationResultCallback(target));
                }
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one nulls the button.
        if (currentLocationButton == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        currentLocationButton.setOnClickListener(null);
        currentLocationButton = null;
    }
}
