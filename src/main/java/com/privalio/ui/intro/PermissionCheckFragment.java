/*
 * Shows a permission prompt as a dialog that a touch outside cannot dismiss, then hands control
 * back to the intro screen. When permissions are missing, the confirm button's binding requests
 * them with code 10, and the result comes back through onRequestPermissionsResult. Whether the
 * permissions are granted or not, a ContinueIntroAction is posted to resultListener, which must be
 * an IntroFragment for the cast to succeed. Cancelling the dialog finishes the host activity.
 */
package com.privalio.ui.intro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.privalio.presentation.ui.gateway.intro.IntroFragment;
import com.renrinex.R;

import app.core.presentation.ui.gateway.intro.ContinueIntroAction;
import app.core.ui.intro.PermissionCheckPresenter;
import app.core.ui.intro.PermissionCheckView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.di.android.support.InjectionHelper;

import permissions.dispatcher.PermissionUtils;

public class PermissionCheckFragment extends AppCompatDialogFragment implements PermissionCheckView {
    public static final String TAG = PermissionCheckFragment.class.getSimpleName();

    public PermissionCheckPresenter presenter;

    public ResultListener resultListener;

    public interface ResultListener {}

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, so the presenter is set before the rest of the
        // lifecycle runs.
        InjectionHelper.injectFragment(this);

        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new AppCompatDialog(getContext(), getTheme());
        // Touches outside do not cancel the dialog, but back still does, which leads to onCancel.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_permission_check, container, false);

        ButterKnife.bind(this, fragment);

        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Activity activity = getActivity();
        if (activity != null)
            activity.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 10 is the request code used by the confirm button's binding, and other codes are
        // ignored. Both branches post the same action, so the intro continues either way, as long
        // as the fragment is still added and a listener is set.
        if (requestCode == 10) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if (isAdded() && resultListener != null)
                    ((IntroFragment) resultListener).postAction(new ContinueIntroAction(((IntroFragment) resultListener)));

            } else {
                if (isAdded() && resultListener != null)
                    ((IntroFragment) resultListener).postAction(new ContinueIntroAction(((IntroFragment) resultListener)));
            }
        }
    }
}
