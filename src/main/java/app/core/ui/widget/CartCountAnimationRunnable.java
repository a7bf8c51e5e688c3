/*
 * Runs the cart count update: a positive added first animates a "+added" label, and the count
 * update and bounce always follow.
 */
package app.core.ui.widget;

import android.view.View;

import com.privalio.presentation.widget.FloatingCartView;

/** A menu was just put in the cart: "+n" rises over the button, then the button shows the new count and bounces. */
public class CartCountAnimationRunnable implements Runnable {

    private final FloatingCartView cartView;
    private final int count;
    private final int added;

    public CartCountAnimationRunnable(FloatingCartView cartView, int count, int added) {
        this.cartView = cartView;
        this.count = count;
        this.added = added;
    }

    @Override
    public void run() {
        if (added > 0) {
            View plus = cartView.cartCountPlusTextView;
            cartView.cartCountPlusTextView.setText("+" + added);
            // Alpha and offset are reset so each run starts fully visible at rest.
            plus.setAlpha(1F);
            plus.setTranslationY(0F);
            plus.setVisibility(View.VISIBLE);
            // Fades out over 400 ms while rising by the label's own height, e.g. 40 px for a 40 px
            // tall label.
            plus.animate().alpha(0F).translationY(-plus.getHeight()).setDuration(400L).start();
        }
        FloatingCartView.updateCartCount(cartView, count);
        cartView.animateBounce();
    }
}
