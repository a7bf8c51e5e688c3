/*
 * Passes the option bar's events to the responsive activity: a change reloads the shop lists, and
 * an emptied option set hides the bar.
 */
package app.main.presentation.ui.shoplist.responsive;

import com.privalio.presentation.widget.listoption.GlobalListOptionView;

import com.privalio.presentation.ui.shoplist.responsive.ResponsiveShopListPagerActivity;

/** The list-option bar changed: the pages load again; no options hide the bar. */
public class ListOptionViewListener implements GlobalListOptionView.ViewListener {

    private final ResponsiveShopListPagerActivity activity;

    public ListOptionViewListener(ResponsiveShopListPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // reloadShopList is the activity's path to every live page; ReloadAction walks them and
        // asks each for its shops.
        activity.reloadShopList();
    }

    @Override
    public void onEmpty() {
        activity.hideListOption();
    }
}
