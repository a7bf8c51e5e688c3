/*
 * Web screen for points. It loads its configuration through PointWebLoader. A link with the sbpc
 * scheme opens GiftCardRegisterActivity for a result instead of loading in the web view. When that
 * screen returns RESULT_OK, the current page is reloaded so it shows the new state. All other
 * request codes are passed to the base activity.
 */
package com.privalio.presentation.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.privalio.presentation.webview.BaseWebActivity;
import com.privalio.ui.giftcard.GiftCardRegisterActivity;

import shared.app.presentation.ui.web.PointWebLoader;
import app.core.presentation.web.WebConfiguration;
import shared.app.task.TaskRunner;

import java.util.regex.Pattern;

public class PointWebActivity extends BaseWebActivity {
    public static final int defaultFlag = 0;

    @Override public void loadConfiguration(WebConfiguration configuration) {
        new TaskRunner(this, this).run(new PointWebLoader(this, configuration));
    }

    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean consumed = false;
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            // The match is exact and case-sensitive. Any other scheme leaves consumed false.
            if ("sbpc".equals(scheme)) {
                Pattern cardNumberPattern = GiftCardRegisterActivity.GIFT_CARD_PATTERN;
                Intent intent = new Intent(this, GiftCardRegisterActivity.class);
                // The gift card number extra is always sent empty; the link carries no number into
                // it.
                intent.putExtra("gift_card_number", "");
                // Request code 10121 must match the case in onActivityResult, or the reload never
                // happens.
                startActivityForResult(intent, 10121);
                consumed = true;
            }
        }
        catch (Exception e) {
            // Any failure while parsing or starting the screen counts as not handled.
            consumed = false;
        }
        return consumed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 10121:
                if (resultCode == Activity.RESULT_OK) {
                    // The page reloads from webView's current url only on success; a cancel leaves
                    // the page as it is.
                    loadUrl(webView.getUrl());
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }
}
