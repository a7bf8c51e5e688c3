/*
 * Contract between the menu search presenter and the overlay it drives. The presenter opens and
 * closes the overlay, swaps result rows with the empty state, and hands a chosen menu on together
 * with its store id.
 */
package app.main.presentation.ui.shop.detail.contents.menu.search;

import java.util.List;

import app.main.domain.model.menu.ShopMenuItem;
import com.privalio.presentation.base.mvp.BaseView;
import com.privalio.presentation.model.ListItem;

/** The shop page's menu search overlay as its presenter drives it. */
public interface MenuSearchView extends BaseView {

    /** The overlay fades in and the keyword input takes the keyboard. */
    void init();

    /** The overlay closes. */
    void finish();

    void showSearchResult(List<ListItem> items);

    void clearSearchResult();

    void showEmptyResult();

    void hideEmptyResult();

    void openMenuDetail(long storeId, ShopMenuItem menuItem);
}
