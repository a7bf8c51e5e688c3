/*
 * Lets the terms presenter fill and redraw the list without knowing the adapter, which implements
 * this interface.
 */
package core.app.presentation.ui.user.signup.terms.adapter;

import com.privalio.presentation.ui.user.signup.terms.model.TermsItem;

import java.util.List;

/** The rows of the terms list, as the terms presenter hands them over. */
public interface TermsViewModel {
    void setTerms(List<TermsItem> terms);

    /** Draws every row again. */
    void refresh();
}
