/*
 * Hides an AddressToolTipView on a close tap by running its own dismiss animator and, when that
 * ends, marking it gone and idle.
 */
package app.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.privalio.widget.AddressToolTipView;

/** The tooltip's close button: fades the tooltip out, then hides it and lets it be shown again. */
public class AddressToolTipCloseClickListener implements View.OnClickListener {

    private final AddressToolTipView view;

    public AddressToolTipCloseClickListener(AddressToolTipView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Taps while the fade runs are ignored; once it has ended, a tap builds a fresh animator.
        if (view.hideAnimator != null && view.hideAnimator.isRunning()) {
            return;
        }
        view.hideAnimator = view.createDismissAnimator();
        view.hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so a cancelled fade still hides the
                // tooltip.
                view.setVisibility(View.GONE);
                view.state = AddressToolTipView.ToolTipState.IDLE;
            }
        });
        view.hideAnimator.start();
    }
}
