/*
 * Forwards the agree-all row's new checked state to the terms presenter, which sets every term to
 * that state, refreshes the list, and shows or hides Next.
 */
package core.app.presentation.ui.user.signup.terms;

import com.privalio.presentation.ui.user.signup.terms.TermsAgreementFragment;
import com.privalio.presentation.ui.user.signup.terms.adapter.delegate.AgreeAllTermsAdapterDelegate;

/** The "agree to all" row: every term on or off. */
public class TermsAllCheckListener implements AgreeAllTermsAdapterDelegate.AgreeAllTermsListener {
    private final TermsAgreementFragment fragment;

    public TermsAllCheckListener(TermsAgreementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAgreeAllClicked(boolean checked) {
        fragment.presenter.onAllChecked(checked);
    }
}
