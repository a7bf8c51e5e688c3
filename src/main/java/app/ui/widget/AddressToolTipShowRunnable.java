/*
 * Runs the tooltip's show step: the optional callback first, then the view becomes visible and
 * both scale axes animate together over 600 ms from a pivot at its bottom centre.
 */
package app.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.privalio.widget.AddressToolTipView;

/**
 * The tooltip's entrance, run once it is laid out: it grows from its bottom centre through the
 * view's scale keyframes (an overshoot that settles on 1), after [onShow] has run.
 */
public class AddressToolTipShowRunnable implements Runnable {

    private final AddressToolTipView view;
    private final Runnable onShow;

    public AddressToolTipShowRunnable(AddressToolTipView view, Runnable onShow) {
        this.view = view;
        this.onShow = onShow;
    }

    @Override
    public void run() {
        if (onShow != null) {
            onShow.run();
        }
        view.setVisibility(View.VISIBLE);
        // Width and height are read here, so this must run after layout; on an unmeasured view
        // both are 0 and the pivot falls on the top-left corner.
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight());
        ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, view.scaleKeyframes),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, view.scaleKeyframes))
                .setDuration(600)
                .start();
    }
}
