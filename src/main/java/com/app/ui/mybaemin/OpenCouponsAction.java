/*
 * Opens the coupon box by handing the calling activity to Navigator.openCoupon.
 */
package com.app.ui.mybaemin;

import android.app.Activity;
import com.privalio.ui.Navigator;
import com.privalio.presentation.base.BaseFragment;

/** The member's coupon box. */
public enum OpenCouponsAction implements BaseFragment.ActivityAction {
    /**
     * One stateless instance serves every caller.
     */
    INSTANCE;

    @Override
    public void run(Activity activity) {
        Navigator.openCoupon(activity);
    }
}
