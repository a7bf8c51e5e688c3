/*
 * Calls the fragment's openCart directly, with no check of its own. The fragment is held strongly
 * for as long as this runnable is kept.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** The cart asked for the member: the cart opens (the cart screen asks for sign-in itself). */
public final class CheckLoginAction implements Runnable {

    private final ShopDetailFragment fragment;

    public CheckLoginAction(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        fragment.openCart();
    }
}
