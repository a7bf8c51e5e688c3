/*
 * Asks the activity's presenter to load again; loadMenus replaces the list and restarts at the
 * first page, so a retry needs no other reset.
 */
package app.zenneria.presentation.live;

import android.view.View;

import com.zenneria.presentation.live.ZenneRiaShopLivePhotoActivity;

/** The load-failed view's retry loads the menu videos again. */
public class RetryClickListener implements View.OnClickListener {
    public final ZenneRiaShopLivePhotoActivity activity;

    public RetryClickListener(ZenneRiaShopLivePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.loadMenus();
    }
}
