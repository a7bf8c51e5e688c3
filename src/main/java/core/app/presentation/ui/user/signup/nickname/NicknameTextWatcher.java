/*
 * Passes every nickname text change, untrimmed, to the presenter, which clears the nickname's
 * marks and enables completion only for text that is not blank.
 */
package core.app.presentation.ui.user.signup.nickname;

import com.privalio.presentation.ui.user.signup.nickname.UserNicknameInputFragment;
import com.privalio.widget.inputlayout.BaseInputLayout;

/** The nickname as typed. */
public class NicknameTextWatcher implements BaseInputLayout.OnTextChangedListener {
    private final UserNicknameInputFragment fragment;

    public NicknameTextWatcher(UserNicknameInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged2(String text) {
        fragment.presenter.onNicknameChanged(text);
    }
}
