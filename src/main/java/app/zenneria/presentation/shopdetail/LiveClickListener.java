/*
 * Reads the shop number, shop key and origin from the presenter at tap time and opens the menu
 * videos screen with them, so later changes to them are picked up.
 */
package app.zenneria.presentation.shopdetail;

import android.view.View;

import com.zenneria.presentation.detail.ZenneRiaShopDetailActivity;

/** The live photo button opens the shop's menu videos. */
public class LiveClickListener implements View.OnClickListener {
    public final ZenneRiaShopDetailActivity activity;

    public LiveClickListener(ZenneRiaShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShopDetailPresenter presenter = activity.presenter;
        activity.openLivePhoto(presenter.shopNo, presenter.shopKey, presenter.origin);
    }
}
