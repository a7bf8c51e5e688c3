/*
 * Routes the nickname field's keyboard actions into the step instead of running checks of its own:
 * Next moves focus to the birthday input, and Done goes through the same click handler as a tap.
 */
package core.app.presentation.ui.user.signup.nickname;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.privalio.presentation.ui.user.signup.nickname.UserNicknameInputFragment;

/** The keyboard's action on the nickname: Next goes to the birthday, Done completes the step. */
public class NicknameEditorActionListener implements TextView.OnEditorActionListener {
    private final UserNicknameInputFragment fragment;

    public NicknameEditorActionListener(UserNicknameInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            fragment.birthdayDateInputLayout.focusInput();
            return true;
        }
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.completionButton.performClick();
            return true;
        }
        // Any other action returns false, so the field's default handling still runs.
        return false;
    }
}
