/*
 * Web screen for the coupon box. It loads its configuration through CouponBoxLoader and handles
 * certain in-page links itself. A link that uses the privalio scheme and has a shopDetail or
 * market path segment gets a referrer query parameter for the coupon box. The link is then opened
 * through DeepLinkRouter instead of in the web view.
 */
package com.privalio.presentation.ui.web;

import android.net.Uri;
import android.webkit.WebView;

import com.privalio.presentation.webview.BaseWebActivity;

import com.privalio.deeplink.DeepLinkRouter;
import shared.app.presentation.ui.web.CouponBoxLoader;
import app.core.presentation.web.WebConfiguration;
import shared.app.task.TaskRunner;
import shared.app.tracking.ReferrerType;

public class CouponBoxActivity extends BaseWebActivity {
    public static final int defaultFlag = 0;

    @Override public void loadConfiguration(WebConfiguration configuration) {
        // The configuration is loaded by a task on TaskRunner rather than inline; this activity is
        // passed to both the runner and the loader.
        new TaskRunner(this, this).run(new CouponBoxLoader(this, configuration));
    }

    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri proceedUri = Uri.parse(url);

        // Only the "privalio" scheme is checked, compared without regard to case.
        boolean isPrivalioScheme = proceedUri.getScheme().equalsIgnoreCase("privalio");
        boolean isShopDetail = proceedUri.getPathSegments().contains("shopDetail");
        boolean isMarket = proceedUri.getPathSegments().contains("market");

        // shopDetail is tested first, so a link with both segments gets only shopDetail_referrer.
        if (isPrivalioScheme && isShopDetail) {
            Uri appendedUri = proceedUri.buildUpon()
                    .appendQueryParameter("shopDetail_referrer", ReferrerType.COUPON_BOX.getValue())
                    .build();

            DeepLinkRouter.from(CouponBoxActivity.this).open(appendedUri);
            // Returning true marks the link as handled here, so the web view does not load it.
            return true;
        }

        else if (isPrivalioScheme && isMarket) {
            Uri appendedUri = proceedUri.buildUpon()
                    .appendQueryParameter("market_referrer", ReferrerType.COUPON_BOX.getValue())
                    .build();

            DeepLinkRouter.from(CouponBoxActivity.this).open(appendedUri);
            return true;
        }

        // Any other link, including market or shopDetail links with another scheme, is not handled
        // here.
        return false;
    }
}
