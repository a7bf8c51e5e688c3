/*
 * Opens one shop's page by building the app's shop-detail link from its number and handing it to
 * the Navigator.
 */
package app.core.ui.feature.takeout.map;

import android.app.Activity;

import com.privalio.presentation.base.BaseFragment;
import com.privalio.ui.Navigator;

/** A picked shop: its shop page, by the app's link (privalio://./shopDetail?shopDetail_shopNo=...). */
public class SelectShopAction implements BaseFragment.ActivityAction {
    public static final String SHOP_LINK = "privalio://./shopDetail?shopDetail_shopNo=";
    public final long shopNo;

    public SelectShopAction(long shopNo) {
        this.shopNo = shopNo;
    }

    @Override
    public void run(Activity activity) {
        // The number is appended as is, so shop 123 gives the link ending in =123.
        Navigator.navigate(activity, SHOP_LINK + shopNo);
    }
}
