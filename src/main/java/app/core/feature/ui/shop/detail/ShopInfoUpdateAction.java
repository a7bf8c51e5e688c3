package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** The shop was (re)loaded: the collapsed toolbar takes its name. */
public final class ShopInfoUpdateAction implements Runnable {

    private final ShopDetailFragment fragment;

    public ShopInfoUpdateAction(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        fragment.updateToolbarTitle();
    }
}
