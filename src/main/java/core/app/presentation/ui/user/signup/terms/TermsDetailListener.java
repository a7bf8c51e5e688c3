/*
 * Hands the tapped term to the presenter, which opens its TermsDetail; the age term's detail
 * carries an empty address.
 */
package core.app.presentation.ui.user.signup.terms;

import com.privalio.presentation.ui.user.signup.terms.TermsAgreementFragment;

import shared.app.presentation.ui.user.signup.terms.model.CheckableTerm;

/** A term's arrow: the term in full. */
public class TermsDetailListener {
    private final TermsAgreementFragment fragment;

    public TermsDetailListener(TermsAgreementFragment fragment) {
        this.fragment = fragment;
    }

    public void onTermDetailClicked(CheckableTerm term) {
        fragment.presenter.onTermDetailClicked(term);
    }
}
