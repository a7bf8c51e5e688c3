/*
 * Wires the permission dialog's confirm button. A click notifies the presenter, then either
 * continues the intro at once when every required permission is already held or asks the system
 * for the permissions.
 */
package com.privalio.ui.intro;

import android.view.View;

import butterknife.Unbinder;

import com.privalio.presentation.ui.gateway.intro.IntroFragment;
import com.renrinex.R;

import app.core.presentation.ui.gateway.intro.ContinueIntroAction;
import app.core.ui.intro.IntroPermissions;

import androidx.fragment.app.FragmentActivity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import permissions.dispatcher.PermissionUtils;

public class PermissionCheckFragment_ViewBinding implements Unbinder {
  public View confirmButton;

  public PermissionCheckFragment_ViewBinding(PermissionCheckFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onConfirmButtonClicked'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.presenter.onConfirmClicked();

        // requireActivity throws if the fragment is no longer attached when the click is handled.
        FragmentActivity activity = target.requireActivity();
        String[] perms = IntroPermissions.REQUIRED_PERMISSIONS;

        // When the permissions are already held, no request is made; otherwise the answer arrives
        // in the fragment's onRequestPermissionsResult under request code 10.
        if (PermissionUtils.hasSelfPermissions(activity, perms)) {
          if (target.isAdded() && target.resultListener != null)
            ((IntroFragment) target.resultListener).postAction(new ContinueIntroAction(((IntroFragment) target.resultListener)));
        }
        else {
          target.requestPermissions(perms, 10);
        }
      }
    });
  }

  @Override
  public void unbind() {
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
