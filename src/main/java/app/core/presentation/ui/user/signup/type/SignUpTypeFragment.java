/*
 * A PhoneCertificationFragment that adds only sign-up types: a one-value mode enum, serializable
 * Args holding the step and the mode, and the listener interface the host implements.
 */
package app.core.presentation.ui.user.signup.type;

import com.privalio.presentation.ui.user.signup.phone.PhoneCertificationFragment;

import app.core.presentation.base.BaseArgs;

/**
 * The mobile certification step of the sign-up, for the member of [SignUpTypeArgs.step] (see
 * SignUpStep): the phone certification form.
 */
public class SignUpTypeFragment extends PhoneCertificationFragment {

    public static final String TAG = SignUpTypeFragment.class.getName();

    public enum SignUpTypeMode {
        SIGN_UP
    }

    public static class SignUpTypeArgs extends BaseArgs {
        /**
         * Public, mutable fields, null until whoever builds the Args sets them.
         */
        public SignUpStep step;
        public SignUpTypeMode mode;
    }

    /**
     * SignUpPresenter has methods with these three signatures: onInputChanged drops a
     * certification that no longer matches the number, handleVerification stores the
     * certification, and saveUserInfo needs it before going on.
     */
    public interface SignUpTypeListener {
        /** The mobile number typed changed. */
        void onInputChanged(String phoneNumber);

        /** The certification number [automaticRequestId] was confirmed at [timeMillis]. */
        void handleVerification(String automaticRequestId, long timeMillis);

        /** The certified mobile number (and, where known, nickname and donation code). */
        void saveUserInfo(String nickname, String phone, Long donationCode);
    }
}
