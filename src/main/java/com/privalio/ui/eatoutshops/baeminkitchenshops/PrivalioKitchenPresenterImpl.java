/*
 * Shows the kitchen theme as one list instead of tabs. init requests the eat-out themes; onThemes
 * checks delivery, then looks for the theme whose code matches the kitchen code. The first match
 * sets the title, shows the list and marks listShown, then showCartAndNotice checks the cart and
 * requests the notice. reload drops every pending request before telling the view to restart, so
 * no old result reaches the screen. Screen tracking in onResume happens only once a list has been
 * shown.
 */
package com.privalio.ui.eatoutshops.baeminkitchenshops;

import com.privalio.ActivityServices;
import com.privalio.constants.Codes;
import com.privalio.data.dto.EatoutThemesDto;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.usecase.EatoutShopsUseCase;
import com.privalio.ui.eatoutshops.ShopsNavigator;

import app.core.domain.category.ShopCategory;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The kitchen's list: the eat-out theme KITCHEN (Codes.BaeraCategory) for the user's address. An
 * address riders don't reach gets the "not a delivery region" popup; no kitchen theme or a failed
 * call ends the screen with an error. The delivery's notice shows in the snackbar, the floating
 * cart when the cart holds something; an address change starts the screen anew.
 */
public class PrivalioKitchenPresenterImpl implements PrivalioKitchenContract.Presenter {

    /**
     * The screen name passed to trackScreen.
     */
    static final String SCREEN_ID = "PrivalioKitchen";

    private final EatoutShopsUseCase useCase;
    /**
     * May be null; showCartAndNotice then skips the floating cart.
     */
    private final ActivityServices services;
    private final PrivalioKitchenContract.View view;
    private final ShopsNavigator navigator;
    /**
     * Holds the themes and notice requests; reload clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True only after the kitchen theme was found and shown, so screens that end in a popup or an
     * error are never tracked.
     */
    private boolean listShown;

    public PrivalioKitchenPresenterImpl(EatoutShopsUseCase useCase, ActivityServices services,
                                        PrivalioKitchenContract.View view, ShopsNavigator navigator) {
        this.useCase = useCase;
        this.services = services;
        this.view = view;
        this.navigator = navigator;
    }

    @Override
    public void init() {
        // Any error ends the screen with the common error.
        disposables.add(useCase.getThemes()
                .subscribeOn(DataProvider.background().getScheduler())
                .observeOn(DataProvider.foreground().getScheduler())
                .subscribe(this::onThemes, error -> view.showErrorAndExit()));
    }

    private void onThemes(EatoutThemesDto themes) {
        if (!themes.isDeliverable()) {
            view.showDeliveryUnavailable();
            return;
        }
        String kitchen = Codes.BaeraCategory.BAERA_PRIVALIO_KITCHEN.getCode();
        if (themes.getThemes() != null) {
            for (EatoutThemesDto.Theme theme : themes.getThemes()) {
                // The first theme with the kitchen code wins; the return stops the scan and skips
                // the error below.
                if (kitchen.equals(theme.getCode())) {
                    view.setToolbarTitle(theme.getName());
                    view.showShopList(new ShopCategory(theme.getCode(), theme.getName()));
                    listShown = true;
                    showCartAndNotice();
                    return;
                }
            }
        }
        // Reached when the list is null or holds no kitchen theme.
        view.showErrorAndExit();
    }

    private void showCartAndNotice() {
        // The floating cart is shown only when services exist and the cart has items.
        if (services != null && !services.getCartItems().isEmpty()) {
            view.showFloatingCart();
        }
        disposables.add(useCase.getSnackbarData()
                .subscribeOn(DataProvider.background().getScheduler())
                .observeOn(DataProvider.foreground().getScheduler())
                .subscribe(data -> {
                    // An empty notice shows nothing, and a failed notice request is ignored.
                    if (!data.isEmpty()) {
                        view.showEatoutSnackbar(data);
                    }
                }, error -> { }));
    }

    @Override
    public void reload() {
        // Requests are dropped first so their results can't reach a screen that is being
        // restarted.
        disposables.clear();
        view.restart();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        // Before the list is shown, resuming logs nothing.
        if (listShown) {
            view.trackScreen(SCREEN_ID);
        }
    }

    @Override
    public void onPause() {
    }

    /** The offline bar takes the bottom: the notice folds to its small form. */
    @Override
    public void onOfflineVisibilityChanged(boolean visible) {
        // The bar hiding is a no-op.
        if (visible) {
            view.expandSnackbar();
        }
    }
}
