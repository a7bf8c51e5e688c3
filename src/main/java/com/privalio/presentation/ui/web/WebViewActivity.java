/*
 * Plain web screen that adds nothing to the base activity except createIntent, which stores the
 * given WebConfiguration under the ARGS_WEB_CONFIGURATION extra.
 */
package com.privalio.presentation.ui.web;

import android.content.Context;
import android.content.Intent;

import com.privalio.presentation.webview.BaseWebActivity;

import app.core.presentation.web.WebConfiguration;

public final class WebViewActivity extends BaseWebActivity {

    public static Intent createIntent(Context context, WebConfiguration configuration) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("ARGS_WEB_CONFIGURATION", configuration);
        return intent;
    }
}
