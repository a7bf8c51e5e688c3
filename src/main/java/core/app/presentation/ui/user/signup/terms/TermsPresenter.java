/*
 * Holds the terms list itself: one agree-all row, four checkable terms and a link row. The list is
 * built once and handed to the view model on every init. Toggles change the terms' checked flags
 * in place, recompute the agree-all flag, redraw the rows, and show or hide Next. Next sends only
 * the checked terms; after a guardian's identification the same happens, but the age term may be
 * off.
 */
package core.app.presentation.ui.user.signup.terms;

import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.ui.user.login.LoginRequest;
import com.privalio.presentation.ui.user.signup.terms.model.TermsItem;
import com.privalio.presentation.ui.user.signup.terms.model.TermsLink;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

import app.core.presentation.ui.common.view.util.ViewUtils;
import core.app.presentation.ui.user.signup.terms.adapter.TermsViewModel;
import core.app.presentation.ui.user.signup.terms.model.TermsDetail;
import shared.app.presentation.ui.user.signup.terms.model.AgreeAllTermsItem;
import shared.app.presentation.ui.user.signup.terms.model.CheckableTerm;

/**
 * The sign-up terms: the service terms, the privacy terms and being 14 or older must be agreed to,
 * the marketing e-mails may be. "Next" shows once every required term is on; a member under 14
 * goes on with a guardian's identification in place of the age term.
 */
public class TermsPresenter implements BasePresenter<TermsView> {

    public static final String SERVICE = "SERVICE";
    public static final String PRIVACY = "PRIVACY";
    public static final String AGE_14 = "AGE_14";
    public static final String MARKETING = "MARKETING";

    private TermsView view;
    private final TermsViewModel viewModel;
    /**
     * Built on the first init only; a later init reuses it, so checked states survive and the same
     * list goes to the view model again.
     */
    private List<TermsItem> items;
    /**
     * Kept as a field so its flag can be set directly, without searching the list.
     */
    private AgreeAllTermsItem agreeAll;

    public TermsPresenter(TermsView view, TermsViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    public void init() {
        if (items == null) {
            items = new ArrayList<>();
            agreeAll = new AgreeAllTermsItem(ViewUtils.getString(R.string.signup_terms_agree_all));
            items.add(agreeAll);
            items.add(term(SERVICE, R.string.signup_terms_service, true));
            items.add(term(PRIVACY, R.string.signup_terms_privacy, true));
            items.add(term(AGE_14, R.string.signup_terms_age, true));
            items.add(term(MARKETING, R.string.signup_terms_marketing, false));
            // A link row ends the list; the checks never see it, because they look only at
            // CheckableTerm rows.
            items.add(new TermsLink());
        }
        viewModel.setTerms(items);
        // Next's visibility follows the kept states, so after a re-init with every required term
        // on, Next shows at once.
        updateNextButton();
    }

    private static CheckableTerm term(String code, int title, boolean required) {
        String text = ViewUtils.getString(title);
        CheckableTerm term = new CheckableTerm(code, text, required,
                new TermsDetail(text, code.equals(AGE_14) ? "" : LoginRequest.memberUrl + "mem2/terms?type=" + code, null));
        // Every term except the service term, the first one under agree-all, draws a divider.
        term.showDivider = !code.equals(SERVICE);
        return term;
    }

    public void onTermToggled(CheckableTerm term, boolean checked) {
        term.checked = checked;
        // Agree-all is on only when every checkable term is on, marketing included, so leaving
        // marketing off unticks agree-all while Next still shows.
        agreeAll.checked = terms().stream().allMatch(t -> t.checked);
        view.refreshTerms();
        updateNextButton();
    }

    public void onAllChecked(boolean checked) {
        for (CheckableTerm term : terms()) {
            term.checked = checked;
        }
        agreeAll.checked = checked;
        view.refreshTerms();
        updateNextButton();
    }

    public void onTermDetailClicked(CheckableTerm term) {
        view.openTermsDetail(term.detail);
    }

    public void onUnder14Clicked() {
        view.startIdentification();
    }

    public void onNextClicked() {
        // Next is hidden while this check fails, but the check runs again here and shows the error
        // instead of moving on.
        if (!requiredAgreed(false)) {
            view.showError(ViewUtils.getString(R.string.signup_terms_required));
            return;
        }
        view.showTerms(agreed());
    }

    /** A guardian was identified: the age term need not be on. */
    public void onIdentificationResult(String sessionId, String birthday) {
        // Passing true skips the age term only; service and privacy must still be on.
        if (!requiredAgreed(true)) {
            view.showError(ViewUtils.getString(R.string.signup_terms_required));
            return;
        }
        view.showTermsWithIds(agreed(), sessionId, birthday);
    }

    private void updateNextButton() {
        if (requiredAgreed(false)) {
            view.showNextButton();
        } else {
            view.hideNextButton();
        }
    }

    /**
     * With under14 set, an unchecked required AGE_14 term is let through. For example, with
     * service and privacy on and age off, the result is false for Next and true after
     * identification.
     */
    private boolean requiredAgreed(boolean under14) {
        for (CheckableTerm term : terms()) {
            if (term.required && !term.checked && !(under14 && term.code.equals(AGE_14))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rows come from terms(), so only checked CheckableTerm rows are sent, in list order, and an
     * unticked marketing term is simply left out.
     */
    private List<TermsItem> agreed() {
        List<TermsItem> agreed = new ArrayList<>();
        for (CheckableTerm term : terms()) {
            if (term.checked) {
                agreed.add(term);
            }
        }
        return agreed;
    }

    /**
     * A fresh list is built on each call, but its elements are the same objects as in items, so
     * setting checked on them changes the shown rows.
     */
    private List<CheckableTerm> terms() {
        List<CheckableTerm> terms = new ArrayList<>();
        for (TermsItem item : items) {
            if (item instanceof CheckableTerm) {
                terms.add((CheckableTerm) item);
            }
        }
        return terms;
    }

    @Override
    public void destroy() {
        // Only the view is dropped; the items and their checked states are kept.
        view = null;
    }
}
