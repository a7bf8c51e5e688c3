/*
 * The same form as EmailIdFragment, differing only in submit. It reads its Args from the arguments
 * bundle and sends through the host activity cast to SignUpListener. isAccessUser is true exactly
 * when Args were found.
 */
package app.core.presentation.ui.user.signup.identity;

import android.os.Bundle;

import app.core.presentation.base.BaseArgs;
import app.core.presentation.ui.user.signup.email.EmailIdFragment;

/**
 * The id and password step of a member already identified (a guardian's identification for a
 * member under 14): the same form as the e-mail id step, sent as an identified member's.
 */
public class SignUpFragment extends EmailIdFragment {

    /**
     * Hides EmailIdFragment.TAG, so each class's TAG names its own class.
     */
    public static final String TAG = SignUpFragment.class.getName();

    public interface SignUpListener {
        void submitSignUpInfo(String id, String nickName, String password, String pwConfirm, boolean isAccessUser);
    }

    public static class Args extends BaseArgs {
        public final String identifiedSessionKey;
        public final String under14IdentifiedSessionKey;

        public Args(String identifiedSessionKey, String under14IdentifiedSessionKey) {
            this.identifiedSessionKey = identifiedSessionKey;
            this.under14IdentifiedSessionKey = under14IdentifiedSessionKey;
        }
    }

    /**
     * The host must implement both SignUpListener and EmailIdListener, because the inherited
     * onAttach casts to the latter.
     */
    @Override
    protected void submit(String id, String password, String passwordConfirm) {
        Bundle arguments = getArguments();
        // A missing bundle or a missing entry gives null, and the member is then sent as not
        // identified.
        Args args = arguments == null ? null : (Args) arguments.getSerializable("com.privalio.EXTRA");
        ((SignUpListener) requireActivity()).submitSignUpInfo(id, null, password, passwordConfirm, args != null);
    }
}
