package app.core.ui.widget;

import android.view.View;

import com.privalio.presentation.widget.FloatingCartView;

/** A menu was added: the cart shows "+n" rising over it, bounces and shows the new count. */
public class CartCountAnimationRunnable implements Runnable {

    private final FloatingCartView view;
    private final int count;
    private final int added;

    public CartCountAnimationRunnable(FloatingCartView view, int count, int added) {
        this.view = view;
        this.count = count;
        this.added = added;
    }

    @Override
    public void run() {
        if (added > 0 && view.cartCountPlusTextView != null) {
            view.cartCountPlusTextView.setText("+" + added);
            view.cartCountPlusTextView.setVisibility(View.VISIBLE);
            view.cartCountPlusTextView.setAlpha(1f);
            view.cartCountPlusTextView.setTranslationY(0f);
            view.cartCountPlusTextView.animate().translationY(-view.getHeight() / 2f).alpha(0f).setDuration(600L).start();
        }
        view.animateBounce();
        FloatingCartView.updateCartCount(view, count);
    }
}
