/*
 * List row for agree-all with a title and a checked flag; nothing here keeps the flag in step with
 * the terms.
 */
package shared.app.presentation.ui.user.signup.terms.model;

import com.privalio.presentation.ui.user.signup.terms.model.TermsItem;

/** The "agree to all" row: checked while every term of the list is. */
public class AgreeAllTermsItem implements TermsItem {
    public String title;
    public boolean checked;

    public AgreeAllTermsItem(String title) {
        this.title = title;
    }
}
