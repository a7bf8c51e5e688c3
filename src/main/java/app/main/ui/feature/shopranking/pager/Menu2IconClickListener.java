/*
 * Forwards the toolbar icon's click to the activity's openLocationSettings; the clicked view is
 * not used.
 */
package app.main.ui.feature.shopranking.pager;

import android.view.View;

import com.privalio.presentation.ui.shopranking.ShopRankingPagerActivity;

/** The toolbar's second icon (the place): opens the location settings. */
public class Menu2IconClickListener implements View.OnClickListener {

    private final ShopRankingPagerActivity activity;

    public Menu2IconClickListener(ShopRankingPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openLocationSettings();
    }
}
