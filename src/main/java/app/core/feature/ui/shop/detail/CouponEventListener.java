/*
 * Clears the fragment's couponFragment reference once the sheet's view is destroyed, so the page
 * no longer points at a sheet that is gone.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** The coupon sheet closed: the page forgets it. */
public final class CouponEventListener implements CouponBottomSheetFragment.OnEventListener {

    private final ShopDetailFragment fragment;

    public CouponEventListener(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onDismissed() {
        fragment.couponFragment = null;
    }
}
