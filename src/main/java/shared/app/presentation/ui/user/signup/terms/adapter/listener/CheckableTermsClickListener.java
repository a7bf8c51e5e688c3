/*
 * Click handler for one term's row that forwards the term to the delegate's listener and leaves
 * the term itself unchanged.
 */
package shared.app.presentation.ui.user.signup.terms.adapter.listener;

import android.view.View;

import com.privalio.presentation.ui.user.signup.terms.adapter.delegate.CheckableTermsAdapterDelegate;

import shared.app.presentation.ui.user.signup.terms.model.CheckableTerm;

/** A tap on a term's row turns that term over. */
public class CheckableTermsClickListener implements View.OnClickListener {
    private final CheckableTermsAdapterDelegate delegate;
    private final CheckableTermsAdapterDelegate.ViewHolder holder;
    private final CheckableTerm term;

    public CheckableTermsClickListener(CheckableTermsAdapterDelegate delegate, CheckableTermsAdapterDelegate.ViewHolder holder,
                                       CheckableTerm term) {
        this.delegate = delegate;
        this.holder = holder;
        this.term = term;
    }

    @Override
    public void onClick(View v) {
        if (delegate.listener != null) {
            // The new value is the term's checked flag inverted, read at tap time. Updating the
            // term and the list falls to the listener, and a null listener drops the tap.
            delegate.listener.onTermToggled(term, !term.checked);
        }
    }
}
