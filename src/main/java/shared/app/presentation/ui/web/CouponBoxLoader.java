/*
 * Member web loader whose fallback path is coupon/box, used only when the configuration gives no
 * address of its own.
 */
package shared.app.presentation.ui.web;

import com.privalio.presentation.webview.BaseWebActivity;

import app.core.presentation.web.WebConfiguration;

/** Loads the member's coupon/box page. */
public class CouponBoxLoader extends WebPageLoader {

    public CouponBoxLoader(BaseWebActivity activity, WebConfiguration configuration) {
        super(activity, configuration);
    }

    @Override
    protected String defaultPath() {
        return "coupon/box";
    }
}
