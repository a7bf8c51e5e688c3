package module.smartorder.di;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.common.domain.cart.AddCartUseCase;
import app.order.presentation.qr.ZenneRiaQRPresenter;
import app.zenneria.presentation.shopdetail.ShopClickLogger;
import app.zenneria.presentation.shopdetail.ShopDetailPresenter;

import com.zenneria.presentation.detail.ZenneRiaShopDetailActivity;
import com.zenneria.presentation.menu.ZenneRiaShopMenuDetailActivity;
import com.zenneria.presentation.qr.ZenneRiaQRCameraFragment;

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
        } else if (activity instanceof ZenneRiaShopDetailActivity) {
            ZenneRiaShopDetailActivity screen = (ZenneRiaShopDetailActivity) activity;
            screen.presenter = new ShopDetailPresenter(screen, new AddCartUseCase(), new ShopClickLogger(TRACKER));
        }
    }

    public static void inject(Fragment fragment) {
        if (fragment instanceof ZenneRiaQRCameraFragment) {
            ZenneRiaQRCameraFragment screen = (ZenneRiaQRCameraFragment) fragment;
            screen.resultHandler = new ZenneRiaQRPresenter(screen);
        }
    }
}
