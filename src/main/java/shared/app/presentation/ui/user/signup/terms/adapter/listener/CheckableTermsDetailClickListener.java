/*
 * Click handler for a term's detail arrow that passes the term bound at construction to the
 * delegate's listener.
 */
package shared.app.presentation.ui.user.signup.terms.adapter.listener;

import android.view.View;

import com.privalio.presentation.ui.user.signup.terms.adapter.delegate.CheckableTermsAdapterDelegate;

import shared.app.presentation.ui.user.signup.terms.model.CheckableTerm;

/** The arrow of a term's row opens the term in full. */
public class CheckableTermsDetailClickListener implements View.OnClickListener {
    private final CheckableTermsAdapterDelegate delegate;
    private final CheckableTerm term;

    public CheckableTermsDetailClickListener(CheckableTermsAdapterDelegate delegate, CheckableTerm term) {
        this.delegate = delegate;
        this.term = term;
    }

    @Override
    public void onClick(View v) {
        if (delegate.listener != null) {
            // The listener is read at tap time, so one set after binding still gets the call;
            // while it is null, nothing happens.
            delegate.listener.onTermDetailClicked(term);
        }
    }
}
