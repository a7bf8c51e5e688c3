/*
 * Passes the coupon banner tap to the presenter's onCouponClick, which decides whether a coupon
 * can be had; the listener itself checks nothing.
 */
package app.zenneria.presentation.shopdetail;

import android.view.View;

import com.zenneria.presentation.detail.ZenneRiaShopDetailActivity;

/** The coupon banner: downloads the shop's coupon when it can be had. */
public class CouponClickListener implements View.OnClickListener {
    public final ZenneRiaShopDetailActivity activity;

    public CouponClickListener(ZenneRiaShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.onCouponClick();
    }
}
