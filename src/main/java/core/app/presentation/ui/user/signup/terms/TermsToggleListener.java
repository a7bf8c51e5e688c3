/*
 * Forwards one term's new checked state to the presenter, which stores it on the term, recomputes
 * agree-all and Next, and redraws the rows.
 */
package core.app.presentation.ui.user.signup.terms;

import com.privalio.presentation.ui.user.signup.terms.TermsAgreementFragment;

import shared.app.presentation.ui.user.signup.terms.model.CheckableTerm;

/** A term's row turned on or off. */
public class TermsToggleListener {
    private final TermsAgreementFragment fragment;

    public TermsToggleListener(TermsAgreementFragment fragment) {
        this.fragment = fragment;
    }

    public void onTermToggled(CheckableTerm term, boolean checked) {
        fragment.presenter.onTermToggled(term, checked);
    }
}
