/*
 * Sets each table-order screen's presenter field by testing the activity's class and building the
 * presenter with fresh collaborators. Every logger built here writes to
 * SmartOrderFragmentInjector.TRACKER, so all screens share one event log. Activities of any other
 * class are left unchanged, and nothing is cached between calls.
 */
package module.smartorder.di;

import android.app.Activity;

import app.common.domain.cart.AddCartUseCase;
import app.zenneria.presentation.shopdetail.ShopClickLogger;
import app.zenneria.presentation.shopdetail.ShopDetailPresenter;

import app.zenneria.data.remote.MenuRepository;
import app.zenneria.presentation.live.LivePhotoLogger;
import app.zenneria.presentation.live.LivePhotoPresenter;

import com.zenneria.presentation.detail.ZenneRiaShopDetailActivity;
import com.zenneria.presentation.live.ZenneRiaShopLivePhotoActivity;
import com.zenneria.presentation.menu.ZenneRiaShopMenuDetailActivity;

import module.smartorder.analytics.SmartOrderLogger;
import module.smartorder.domain.usecase.GetMenuDetailUseCase;
import module.smartorder.ui.menu.MenuDetailPresenter;

/**
 * Hands the table-order screens (shop page, menu page, menu videos) the objects their @Inject fields name (plain code in
 * place of a Dagger graph). The QR scanner's objects come from {@link SmartOrderFragmentInjector}.
 */
public final class SmartOrderInjector {

    private SmartOrderInjector() {
    }

    public static void inject(Activity activity) {
        // Each screen is passed in as its presenter's view; the menu page gets a new menu-loading
        // use case and a logger whose shop fields start empty.
        if (activity instanceof ZenneRiaShopMenuDetailActivity) {
            ZenneRiaShopMenuDetailActivity screen = (ZenneRiaShopMenuDetailActivity) activity;
            screen.presenter = new MenuDetailPresenter(screen, new GetMenuDetailUseCase(),
                    new SmartOrderLogger(SmartOrderFragmentInjector.TRACKER));
        } else if (activity instanceof ZenneRiaShopLivePhotoActivity) {
            ZenneRiaShopLivePhotoActivity screen = (ZenneRiaShopLivePhotoActivity) activity;
            // The menu video screen's presenter also gets a menu repository of its own.
            screen.presenter = new LivePhotoPresenter(screen, new LivePhotoLogger(SmartOrderFragmentInjector.TRACKER),
                    new MenuRepository());
        } else if (activity instanceof ZenneRiaShopDetailActivity) {
            ZenneRiaShopDetailActivity screen = (ZenneRiaShopDetailActivity) activity;
            // The shop page gets a new cart use case and a click logger on the shared tracker.
            screen.presenter = new ShopDetailPresenter(screen, new AddCartUseCase(),
                    new ShopClickLogger(SmartOrderFragmentInjector.TRACKER));
        }
    }
}
