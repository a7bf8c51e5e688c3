/*
 * Builds the launch intent for the find-ID/password web screen by packing a WebConfig into it. The
 * WebConfig carries the screen's title, subtitle and URL from Codes.Screen and uses an arrow-only
 * toolbar.
 */
package com.privalio.presentation.ui.user.findidpassword;

import android.content.Context;
import android.content.Intent;

import com.privalio.constants.Codes;
import com.privalio.presentation.webview.BaseWebActivity;
import com.privalio.presentation.webview.WebConfig;
import app.core.presentation.web.ToolbarStyle;

public class FindIdPasswordActivity extends BaseWebActivity {

    public static Intent createIntent(Context context) {
        final Intent intent = new Intent(context, FindIdPasswordActivity.class);
        // Only the title is a resource ID, so it is resolved to text here with the caller's
        // context. The subtitle and URL are passed on as Codes returns them.
        final WebConfig webConfiguration = WebConfig.builder()
                .title(context.getString(Codes.Screen.FIND_ID_PASSWORD.getTitle()))
                .toolbarStyle(ToolbarStyle.ONLY_ARROW)
                .subtitle(Codes.Screen.FIND_ID_PASSWORD.getSubtitle())
                .url(Codes.Screen.FIND_ID_PASSWORD.getUrl())
                .build();

        // Stored under the key BaseWebActivity reads, "ARGS_WEB_CONFIGURATION".
        intent.putExtra("ARGS_WEB_CONFIGURATION", webConfiguration);

        return intent;
    }
}
