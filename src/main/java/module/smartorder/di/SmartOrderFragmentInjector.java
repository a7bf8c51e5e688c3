/*
 * Fills in the QR scanner's result handler by hand and owns the tracker that every table-order
 * logger shares.
 */
package module.smartorder.di;

import androidx.fragment.app.Fragment;

import app.order.presentation.qr.ZenneRiaQRPresenter;

import com.zenneria.presentation.qr.ZenneRiaQRCameraFragment;

import module.smartorder.analytics.SmartOrderTracker;

/**
 * Hands the table-order fragments (the QR scanner) the objects their @Inject fields name. The scanner opens the
 * shop page by its class name, so this needs none of the shop screens.
 */
public final class SmartOrderFragmentInjector {

    /** One tracker for the table-order screens. */
    public static final SmartOrderTracker TRACKER = new SmartOrderTracker();

    private SmartOrderFragmentInjector() {
    }

    public static void inject(Fragment fragment) {
        // Only the QR camera fragment is handled, and any other fragment is left untouched; the
        // presenter gets the fragment itself as its screen.
        if (fragment instanceof ZenneRiaQRCameraFragment) {
            ZenneRiaQRCameraFragment screen = (ZenneRiaQRCameraFragment) fragment;
            screen.resultHandler = new ZenneRiaQRPresenter(screen);
        }
    }
}
