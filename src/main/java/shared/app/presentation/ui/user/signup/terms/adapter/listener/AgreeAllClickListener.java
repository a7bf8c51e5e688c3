/*
 * Click handler for the agree-all row that reports the wanted new state to the delegate's
 * listener.
 */
package shared.app.presentation.ui.user.signup.terms.adapter.listener;

import android.view.View;

import com.privalio.presentation.ui.user.signup.terms.adapter.delegate.AgreeAllTermsAdapterDelegate;

/** A tap on the "agree to all" row: all terms on when the row was off, else all off. */
public class AgreeAllClickListener implements View.OnClickListener {
    private final AgreeAllTermsAdapterDelegate delegate;
    private final AgreeAllTermsAdapterDelegate.ViewHolder holder;

    public AgreeAllClickListener(AgreeAllTermsAdapterDelegate delegate, AgreeAllTermsAdapterDelegate.ViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (delegate.listener != null) {
            // Sends the opposite of the checkbox's current state, so tapping a checked row asks
            // for all off; with no listener set, the tap is dropped.
            delegate.listener.onAgreeAllClicked(!holder.agreeAllTermsCheckbox.isChecked());
        }
    }
}
