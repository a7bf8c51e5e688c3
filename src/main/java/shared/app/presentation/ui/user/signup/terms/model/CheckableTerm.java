/*
 * Row data for one sign-up term: its identity and content are fixed at construction, and the rest
 * is mutable display state.
 */
package shared.app.presentation.ui.user.signup.terms.model;

import com.privalio.presentation.ui.user.signup.terms.model.TermsItem;

import core.app.presentation.ui.user.signup.terms.model.TermsDetail;

/**
 * One term to agree to: its code (sent with the sign-up), title, whether it must be agreed, and
 * the page that shows it in full (detail.url; empty for none).
 */
public class CheckableTerm implements TermsItem {
    public final String code;
    public final String title;
    public final boolean required;
    public final TermsDetail detail;
    public String description;
    /**
     * Display state starts as description null, checked false and showDivider false, while
     * clickable starts true.
     */
    public boolean checked;
    public boolean clickable = true;
    public boolean showDivider;

    public CheckableTerm(String code, String title, boolean required, TermsDetail detail) {
        this.code = code;
        this.title = title;
        this.required = required;
        this.detail = detail;
    }
}
