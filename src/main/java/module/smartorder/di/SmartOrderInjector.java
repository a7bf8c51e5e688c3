package module.smartorder.di;

import android.app.Activity;

import com.zenneria.presentation.menu.ZenneRiaShopMenuDetailActivity;

import module.smartorder.analytics.SmartOrderLogger;
import module.smartorder.analytics.SmartOrderTracker;
import module.smartorder.domain.usecase.GetMenuDetailUseCase;
import module.smartorder.ui.menu.MenuDetailPresenter;

/** Hands the table-order screens the objects their @Inject fields name (plain code in place of a Dagger graph). */
public final class SmartOrderInjector {

    /** One tracker for the table-order screens. */
    public static final SmartOrderTracker TRACKER = new SmartOrderTracker();

    private SmartOrderInjector() {
    }

    public static void inject(Activity activity) {
        if (activity instanceof ZenneRiaShopMenuDetailActivity) {
            ZenneRiaShopMenuDetailActivity screen = (ZenneRiaShopMenuDetailActivity) activity;
            screen.presenter = new MenuDetailPresenter(screen, new GetMenuDetailUseCase(),
                    new SmartOrderLogger(TRACKER));
        }
    }
}
