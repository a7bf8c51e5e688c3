/*
 * Click handler that forwards any tap to the activity's openLocationSetting; the clicked view is
 * ignored, so one instance can serve several views.
 */
package app.core.presentation.screen.shoplist.pager;

import android.view.View;

import com.privalio.presentation.ui.shoplist.privalio.ShopListPagerActivity;

/** The toolbar's second icon (the place): opens the location settings. */
public class ToolbarMenuListener implements View.OnClickListener {

    private final ShopListPagerActivity activity;

    public ToolbarMenuListener(ShopListPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openLocationSetting();
    }
}
