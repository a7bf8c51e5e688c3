/*
 * Pairs the kitchen shop list's screen with its presenter. The presenter drives every change on
 * the screen through the View calls, and the screen passes its lifecycle steps and the offline
 * bar's changes to the Presenter.
 */
package com.privalio.ui.eatoutshops.baeminkitchenshops;

import com.privalio.domain.model.EatoutSnackbarData;

import app.core.domain.category.ShopCategory;

/** The kitchen's shop list screen and its presenter. */
public interface PrivalioKitchenContract {

    interface View {
        void setToolbarTitle(String title);

        void showShopList(ShopCategory theme);

        void showFloatingCart();

        void showEatoutSnackbar(EatoutSnackbarData eatoutSnackbarData);

        void expandSnackbar();

        void showDeliveryUnavailable();

        void trackScreen(String screenId);

        void showErrorAndExit();

        /** Starts the screen anew (the address changed). */
        void restart();
    }

    interface Presenter {
        /**
         * Starts the themes request; the screen calls it once it is ready to show results.
         */
        void init();

        void reload();

        void onStart();

        void onResume();

        void onPause();

        void onOfflineVisibilityChanged(boolean visible);
    }
}
