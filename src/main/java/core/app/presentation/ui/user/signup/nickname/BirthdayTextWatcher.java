/*
 * Each change of the birthday text tells the presenter, which clears both the error and the valid
 * mark; the text itself is not passed on.
 */
package core.app.presentation.ui.user.signup.nickname;

import com.privalio.presentation.ui.user.signup.nickname.UserNicknameInputFragment;
import com.privalio.widget.inputlayout.BaseInputLayout;

/** The birthday as typed: a shown error goes until the field is left again. */
public class BirthdayTextWatcher implements BaseInputLayout.OnTextChangedListener {
    private final UserNicknameInputFragment fragment;

    public BirthdayTextWatcher(UserNicknameInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged2(String text) {
        fragment.presenter.onBirthdayChanged();
    }
}
