/*
 * Form fragment for the e-mail id step. onAttach takes the host activity as its EmailIdListener.
 * onViewCreated finds the three inputs and the next button, and a click passes the trimmed id and
 * both passwords, as typed, to submit. The fragment checks nothing itself; the listener decides.
 * submit is the one method a subclass replaces.
 */
package app.core.presentation.ui.user.signup.email;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privalio.presentation.base.BaseFragment;
import com.privalio.widget.inputlayout.BaseInputLayout;
import com.privalio.widget.inputlayout.SignupPasswordInputLayout;
import com.renrinex.R;

import java.util.Objects;

/**
 * The e-mail id step: the id (an e-mail address), the password and the password again. "Next" hands
 * them to the sign-up, which checks them (the password rule, the id free on the server).
 */
public class EmailIdFragment extends BaseFragment {

    public static final String TAG = EmailIdFragment.class.getName();

    public interface EmailIdListener {
        void submitSignUpInfo(String id, String nickName, String password, String pwConfirm, boolean isAccessUser);
    }

    /**
     * Null until onViewCreated assigns them from the layout.
     */
    public BaseInputLayout emailIdInputLayout;
    public SignupPasswordInputLayout passwordInputLayout;
    public SignupPasswordInputLayout passwordConfirmInputLayout;
    public View nextButton;

    private EmailIdListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement EmailIdListener, so
        // a wrong host fails at attach rather than at the first click.
        listener = (EmailIdListener) context;
        Objects.requireNonNull(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup_email_id, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailIdInputLayout = view.findViewById(R.id.email_id_input_layout);
        passwordInputLayout = view.findViewById(R.id.password_input_layout);
        passwordConfirmInputLayout = view.findViewById(R.id.password_confirm_input_layout);
        nextButton = view.findViewById(R.id.email_id_next_button);
        emailIdInputLayout.setHint(R.string.signup_email_id_hint);
        passwordInputLayout.setHint(R.string.signup_password_hint);
        passwordConfirmInputLayout.setHint(R.string.signup_password_confirm_hint);
        // Only the id is trimmed. A password with a space fails the no-spaces rule in
        // SignUpPresenter.PASSWORD.
        nextButton.setOnClickListener(v -> submit(emailIdInputLayout.getText().trim(), passwordInputLayout.getText(),
                passwordConfirmInputLayout.getText()));
    }

    /**
     * Here the member is always sent as not identified (false) and without a nickname;
     * SignUpFragment overrides this.
     */
    protected void submit(String id, String password, String passwordConfirm) {
        listener.submitSignUpInfo(id, null, password, passwordConfirm, false);
    }
}
