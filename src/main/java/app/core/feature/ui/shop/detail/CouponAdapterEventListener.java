/*
 * Handles a coupon row's download tap coming from the sheet's adapter.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** A coupon row was tapped: it is marked taken and drawn again. */
public final class CouponAdapterEventListener implements CouponBottomSheetFragment.OnAdapterEventListener {

    private final ShopDetailFragment fragment;

    public CouponAdapterEventListener(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onDownloadClick(int position, app.core.feature.ui.shop.detail.header.coupon.CouponDisplayModel coupon) {
        // The model object is the one in the sheet's own list, so this flag is what greys the row
        // to 0.5 alpha when it is rebound.
        coupon.downloaded = true;
        fragment.refreshCoupon(position);
    }
}
