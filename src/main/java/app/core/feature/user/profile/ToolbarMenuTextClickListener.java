/*
 * Click handler of the toolbar's save. It runs its checks in a fixed order and returns at the
 * first one that fails, some failures after showing a caution or a dialog. Only when every check
 * passes does it hide the keyboard and hand the nickname, password, phone number and photo to the
 * presenter.
 */
package app.core.feature.user.profile;

import android.view.View;

import com.privalio.ui.user.profile.UserProfileActivity;
import com.renrinex.R;

import app.core.presentation.ui.common.view.util.ViewUtils;

/**
 * The toolbar's save: a password still being edited must be confirmed first, a confirmed one must
 * follow the rule, the phone number must be certified and the nickname given; then the profile is sent.
 */
public final class ToolbarMenuTextClickListener implements View.OnClickListener {

    private final UserProfileActivity activity;

    public ToolbarMenuTextClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No member is loaded yet, so the click does nothing and shows nothing.
        if (activity.presenter.getUserInfo() == null) {
            return;
        }
        if (activity.editStatus == UserProfileActivity.EditStatus.EDITING) {
            activity.setPasswordCaution(UserProfileActivity.PasswordError.PASSWORD_NOT_SAVED);
            return;
        }
        // The confirmed new password. Null or empty means the password is kept; null is sent as an
        // empty string, which updateProfile takes as keeping the current password.
        String password = activity.newPasswordConfirm;
        if (!ViewUtils.isEmpty(password)) {
            if (!activity.isPasswordValid()) {
                return;
            }
        }
        if (!activity.validatePhoneCert()) {
            return;
        }
        // Trimmed so that a nickname of only spaces counts as empty; the trimmed value is also
        // what gets sent.
        String nickname = activity.mNicknameEditText.getText().toString().trim();
        if (nickname.isEmpty()) {
            activity.showMessageDialog(activity.getString(R.string.caution_input_nickname));
            return;
        }
        ViewUtils.hideKeyboard(activity);
        // photoFile stays null unless a photo was copied in, and a null photo keeps the current
        // one.
        activity.presenter.updateProfile(nickname, password == null ? "" : password, activity.mUserPhoneCertView.getPhoneNumber(),
                activity.photoFile);
    }
}
