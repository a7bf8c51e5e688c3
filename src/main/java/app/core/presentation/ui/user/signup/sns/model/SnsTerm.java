/*
 * A term as a serializable TermsItem. code, title and required are fixed at construction, while
 * checked starts false and is the one field a screen changes, as SnsAgreementFragment's check
 * boxes do.
 */
package app.core.presentation.ui.user.signup.sns.model;

import com.privalio.presentation.ui.user.signup.terms.model.TermsItem;

import java.io.Serializable;

/** A term an SNS provider's member agrees to on signing up. */
public class SnsTerm implements TermsItem, Serializable {

    public enum SnsProvider {
        NAVER, FACEBOOK, APPLE
    }

    public final String code;
    public final String title;
    public final boolean required;
    public boolean checked;

    public SnsTerm(String code, String title, boolean required) {
        this.code = code;
        this.title = title;
        this.required = required;
    }
}
