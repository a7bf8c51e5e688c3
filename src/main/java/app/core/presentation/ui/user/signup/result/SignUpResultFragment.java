/*
 * The last sign-up screen. It shows the e-mail id from its Args and closes the sign-up through the
 * host activity, cast to SignUpResultListener at attach. Both the start button and back pass true
 * to finishWithLoginResult.
 */
package app.core.presentation.ui.user.signup.result;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.presentation.base.BaseFragment;
import com.renrinex.R;

import app.core.presentation.base.BaseArgs;

/** The sign-up's last step: the new member's id, logged in; "Start" (or back) closes the sign-up. */
public class SignUpResultFragment extends BaseFragment {

    public static final String TAG = SignUpResultFragment.class.getName();

    public interface SignUpResultListener {
        void finishWithLoginResult(boolean isLoggedIntoEmail);
    }

    /**
     * Read from the arguments bundle under the EXTRA key in onViewCreated.
     */
    public static class Args extends BaseArgs {
        public final boolean shouldPlayAnimation;
        public final String emailId;

        public Args(boolean shouldPlayAnimation, String emailId) {
            this.shouldPlayAnimation = shouldPlayAnimation;
            this.emailId = emailId;
        }
    }

    private SignUpResultListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast at attach, so a host without SignUpResultListener fails there with
        // ClassCastException.
        listener = (SignUpResultListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws when no bundle is set; if the bundle has no Args entry, args is
        // null and the next line throws NullPointerException.
        Args args = (Args) requireArguments().getSerializable("com.privalio.EXTRA");
        ((TextView) view.findViewById(R.id.signup_result_id_textview)).setText(args.emailId);
        // The listener set in onAttach is used here, so clicks arrive only while the fragment is
        // attached.
        view.findViewById(R.id.signup_result_start_button).setOnClickListener(v -> listener.finishWithLoginResult(true));
    }

    /** The member exists now: back leaves the sign-up instead of going back to its steps. */
    @Override
    protected boolean handleBackPressed() {
        // Closes the sign-up the same way the start button does, and returns true to show that
        // this fragment handled the back press.
        listener.finishWithLoginResult(true);
        return true;
    }
}
