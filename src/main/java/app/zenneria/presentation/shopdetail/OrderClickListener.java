/*
 * Sends the order tap to the presenter's order method, read from the activity on each click.
 */
package app.zenneria.presentation.shopdetail;

import android.view.View;

import com.zenneria.presentation.detail.ZenneRiaShopDetailActivity;

/** The order bar's order part opens the web order page. */
public class OrderClickListener implements View.OnClickListener {
    public final ZenneRiaShopDetailActivity activity;

    public OrderClickListener(ZenneRiaShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.order();
    }
}
