/*
 * Handles an error from the banner's auto-scroll stream: it logs the error as a warning and stops
 * the view's subscription.
 */
package app.core.ui.widget;

import android.util.Log;

import com.privalio.presentation.widget.HomeMainBannerView;

import app.core.presentation.ui.common.view.util.ViewUtils;
import io.reactivex.functions.Consumer;

/** The home banner's auto scroll failed: it stops until the banner is attached again. */
public class BannerErrorConsumer implements Consumer<Throwable> {

    private final HomeMainBannerView view;

    public BannerErrorConsumer(HomeMainBannerView view) {
        this.view = view;
    }

    @Override
    public void accept(Throwable error) {
        ViewUtils.log(Log.WARN, "home banner auto scroll", error);
        // Disposing and nulling the field leaves no running subscription behind; a null field
        // means there is nothing to stop.
        if (view.subscription != null) {
            view.subscription.dispose();
            view.subscription = null;
        }
    }
}
