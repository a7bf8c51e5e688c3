/*
 * An animator listener that detaches the given label view from its container once the fade
 * finishes, so finished labels do not pile up in the layout.
 */
package app.base.core.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privalio.presentation.widget.QuantityButton;

/** Takes the floating "+1" label of a {@link QuantityButton} out of its container when its fade ends. */
public class TextViewRemover extends AnimatorListenerAdapter {
    private final QuantityButton button;
    private final ViewGroup container;
    private final TextView textView;

    public TextViewRemover(QuantityButton button, ViewGroup container, TextView textView) {
        this.button = button;
        this.container = container;
        this.textView = textView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also runs after a cancel, because Animator calls onAnimationEnd after onAnimationCancel,
        // so a cut-short fade still removes the label.
        container.removeView(textView);
    }
}
