/*
 * Reports the nickname text to the presenter each time the field loses focus; gaining focus is
 * ignored.
 */
package core.app.presentation.ui.user.signup.nickname;

import android.view.View;

import com.privalio.presentation.ui.user.signup.nickname.UserNicknameInputFragment;
import com.privalio.widget.inputlayout.BaseInputLayout;

/** Leaving the nickname field checks its length. */
public class NicknameFocusListener implements BaseInputLayout.FocusChangeListener {
    private final UserNicknameInputFragment fragment;

    public NicknameFocusListener(UserNicknameInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            // The text is passed untrimmed; the presenter trims it and shows a length error only
            // for a nickname that is not blank.
            fragment.presenter.onNicknameFocusLost(fragment.nicknameEditText.getText());
        }
    }
}
