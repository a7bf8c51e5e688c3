/*
 * Forwards a tap on the age row's link to the presenter, which asks the view to start
 * identification; the tapped link row itself is not used.
 */
package core.app.presentation.ui.user.signup.terms;

import com.privalio.presentation.ui.user.signup.terms.TermsAgreementFragment;
import com.privalio.presentation.ui.user.signup.terms.adapter.delegate.AgeLimitTermsAdapterDelegate;
import com.privalio.presentation.ui.user.signup.terms.model.TermsLink;

/** The age row's link: a member under 14 signs up once a guardian is identified. */
public class TermsSelectListener implements AgeLimitTermsAdapterDelegate.OnTermLinkClickListener {
    private final TermsAgreementFragment fragment;

    public TermsSelectListener(TermsAgreementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTermLinkClicked(TermsLink termsLink) {
        fragment.presenter.onUnder14Clicked();
    }
}
