/*
 * Defines the two halves of the eat-out menu screen. The view offers display steps that the
 * presenter calls in a set order when a menu is shown. The presenter offers the user actions and
 * receives the adapter it fills. The presenter registers itself with the view on construction, and
 * setAdapter must be called before loadMenu, because showing a menu writes rows into the adapter.
 */
package com.privalio.ui.menu.eatout;

import com.privalio.api.model.menu.detail.item.MenuImage;
import com.privalio.presentation.base.mvp.BasePresenter;
import com.privalio.presentation.base.mvp.BaseView;
import com.privalio.ui.menu.eatout.adapter.MenuAdapter;
import com.privalio.ui.menu.eatout.adapter.item.PriceGroupTitleItem;

import java.util.List;

/** The eat-out menu screen: one menu of an eat-out shop, its photos, options, count, add to cart, share. */
public interface EatoutMenuContract {

    interface EatoutMenuView extends BaseView {
        void setPresenter(EatoutMenuPresenter presenter);

        String getActivityTitle();

        void setStatusBarLight();

        void setStatusBarDark();

        /** A menu without photos: a white toolbar with its title. */
        void applyLightToolbar(String title);

        /** A menu with photos: a see-through toolbar over them, its title shown as the photos scroll away. */
        void applyDarkToolbar(String title);

        void observeAppBarOffset();

        void setupNumberIndicator();

        void initScrollBehavior();

        void showMenuList(List<MenuImage> menuImageList);

        void onLayoutReady();

        void onMenuReloaded();

        void showAddToCart();

        void showSoldOut();

        void hideRecyclerBottomPadding();

        void showAddedToast();

        /**
         * Called with the first group title row, from the top, that has fewer choices than its
         * minimum.
         */
        void showMinChoiceError(PriceGroupTitleItem item);

        void showToast(String message);

        void closeScreen();

        /** The cart holds another shop's menus: ask before it is emptied. */
        void showCartConfirmDialog();

        void shareMenu(String shareMessageFormat);

        /**
         * For adults-only menus, the presenter passes whether the menu has photos; otherwise it
         * calls clearTitleIcon.
         */
        void setAdultOnlyIcon(boolean hidden);

        void clearTitleIcon();

        void enableShareButton();

        void disableShareButton();

        void showShareLoading();

        void hideShareLoading();

        void showBlockTouch();

        void hideBlockTouch();

        /**
         * Checked before late results touch the screen, so a response arriving after the screen
         * closes shows nothing.
         */
        boolean isActivityGone();

        /** The liquor agreement popup for a liquor menu of the shop. */
        void showLiquorPopup(String menuCode, String shopType);
    }

    interface EatoutMenuPresenter extends BasePresenter<EatoutMenuView> {
        void setAdapter(MenuAdapter adapter);

        void loadMenu();

        void addToCart();

        /** Empties the cart (another shop's menus) before the next add. */
        void clearCart();

        void share();
    }
}
