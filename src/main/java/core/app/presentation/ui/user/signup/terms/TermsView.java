/*
 * Lists what the terms presenter asks of its screen: opening a term's detail, redrawing rows,
 * showing or hiding Next, starting a guardian's identification, and handing over the agreed terms
 * by one of two endings.
 */
package core.app.presentation.ui.user.signup.terms;

import com.privalio.presentation.base.mvp.BaseView;
import com.privalio.presentation.ui.user.signup.terms.model.TermsItem;

import java.util.List;

import core.app.presentation.ui.user.signup.terms.model.TermsDetail;

/** The sign-up terms step (TermsAgreementFragment). */
public interface TermsView extends BaseView {
    void openTermsActivity();

    void openTermsDetail(TermsDetail detail);

    void notifyItemChanged(int position);

    void showNextButton();

    void hideNextButton();

    void refreshTerms();

    void startIdentification();

    void showError(String errMsg);

    /** The terms agreed to; the step is done. */
    void showTerms(List<TermsItem> terms);

    /** The terms agreed to by a member under 14, with the guardian's identification. */
    void showTermsWithIds(List<TermsItem> termsItems, String identificationSessionId, String birthday);
}
