/*
 * Error handler for the banner's auto-scroll stream that logs the failure at warning level and
 * stops auto scroll on the view. An RxJava error ends its stream, so no more ticks follow.
 */
package shared.app.ui.banner;

import android.util.Log;

import com.privalio.presentation.widget.PrivalioBannerView;

import app.core.presentation.ui.common.view.util.ViewUtils;
import io.reactivex.functions.Consumer;

/** The banner's auto scroll failed: it stops (it starts again when the pager settles). */
public class AutoScrollError implements Consumer<Throwable> {

    private final PrivalioBannerView view;

    public AutoScrollError(PrivalioBannerView view) {
        this.view = view;
    }

    @Override
    public void accept(Throwable error) {
        ViewUtils.log(Log.WARN, "banner auto scroll", error);
        view.stopAutoScroll();
    }
}
