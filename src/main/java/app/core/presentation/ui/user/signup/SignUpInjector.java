/*
 * Builds by hand the presenters of the sign-up activity and of two of its step fragments. It
 * returns true when the target is one of these three types and false otherwise. The activity gets
 * a new SignUpPresenter on every call. A fragment gets a presenter only when it has none, so a
 * repeated inject keeps the existing presenter and its state.
 */
package app.core.presentation.ui.user.signup;

import android.os.Bundle;

import com.privalio.presentation.ui.user.signup.SignUpActivity;
import com.privalio.presentation.ui.user.signup.nickname.UserNicknameInputFragment;
import com.privalio.presentation.ui.user.signup.terms.TermsAgreementFragment;

import app.di.android.support.PlainInjector;
import core.app.presentation.ui.user.signup.nickname.NicknameInputPresenter;
import core.app.presentation.ui.user.signup.terms.TermsPresenter;
import core.app.presentation.ui.user.signup.terms.adapter.TermsAdapter;

/** The sign-up screen's and its steps' presenters, made in plain code. */
public class SignUpInjector implements PlainInjector {

    @Override
    public boolean inject(Object target) {
        if (target instanceof SignUpActivity) {
            SignUpActivity activity = (SignUpActivity) target;
            // The activity is passed twice, as the SignUpView and as the Context; the presenter
            // keeps only the application context.
            activity.presenter = new SignUpPresenter(activity, activity, new SignUpRepository());
            return true;
        }
        if (target instanceof TermsAgreementFragment) {
            TermsAgreementFragment fragment = (TermsAgreementFragment) target;
            if (fragment.presenter == null) {
                // One TermsAdapter is both the fragment's termsViewModel and the presenter's
                // adapter, so the presenter's updates reach what the fragment reads.
                TermsAdapter adapter = new TermsAdapter();
                fragment.termsViewModel = adapter;
                fragment.presenter = new TermsPresenter(fragment, adapter);
            }
            return true;
        }
        if (target instanceof UserNicknameInputFragment) {
            UserNicknameInputFragment fragment = (UserNicknameInputFragment) target;
            if (fragment.presenter == null) {
                // requireArguments throws when the fragment has no arguments bundle; the
                // NicknameInputArgs stored under the EXTRA key go to the presenter.
                Bundle arguments = fragment.requireArguments();
                fragment.presenter = new NicknameInputPresenter(fragment,
                        (UserNicknameInputFragment.NicknameInputArgs) arguments.getSerializable("com.privalio.EXTRA"),
                        new SignUpRepository());
            }
            return true;
        }
        // None of the handled types matched, so nothing was injected.
        return false;
    }
}
