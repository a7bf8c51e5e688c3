/*
 * When the toolbar's second icon is clicked, this asks the pager activity to open the location
 * settings. It holds nothing but the activity.
 */
package app.core.presentation.ui.shoplist.baera;

import android.view.View;

import com.privalio.presentation.ui.shoplist.baera.BaeraShopListPagerActivity;

/** The toolbar's second icon (the place): the location settings. */
public class Menu2ClickListener implements View.OnClickListener {

    private final BaeraShopListPagerActivity activity;

    public Menu2ClickListener(BaeraShopListPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openLocationSetting();
    }
}
