/*
 * Hands the birthday field's text to the presenter when the field loses focus; gaining focus does
 * nothing.
 */
package core.app.presentation.ui.user.signup.nickname;

import android.view.View;

import com.privalio.presentation.ui.user.signup.nickname.UserNicknameInputFragment;
import com.privalio.widget.inputlayout.BaseInputLayout;

/** Leaving the birthday field checks the date. */
public class BirthdayFocusListener implements BaseInputLayout.FocusChangeListener {
    private final UserNicknameInputFragment fragment;

    public BirthdayFocusListener(UserNicknameInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            // The presenter ignores empty text here, so leaving a blank field shows neither an
            // error nor a valid mark.
            fragment.presenter.onBirthdayFocusLost(fragment.birthdayDateInputLayout.getText());
        }
    }
}
