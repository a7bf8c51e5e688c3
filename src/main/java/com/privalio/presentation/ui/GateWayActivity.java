/*
 * Entry point for deep links and pushed landing URLs. It works out one target URI from the
 * launching intent, reports the raw intent data to analytics and then closes itself. With an
 * active session and a URI it routes through DeepLinkRouter. Otherwise it falls back to
 * Navigator.open, which may receive null.
 */
package com.privalio.presentation.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.renrinex.BDApplication;
import com.privalio.domain.session.AppSession;
import com.privalio.deeplink.DeepLinkRouter;
import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.extra.GateExtra;
import com.privalio.util.StringUtils;
import com.privalio.util.AppLogger;
import com.privalio.util.link.ShareUriBuilder;
import com.privalio.ui.Navigator;
import com.renrinex.R;

import java.io.Serializable;

public class GateWayActivity extends AppCompatActivity {
    public GateWayActivity() {
        AppLogger.log(1, getClass().getSimpleName() + "init");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppSession session = BDApplication.getAppSession();

        Intent startIntent = getIntent();
        Uri uri = resolveLandingUri(startIntent);

        trackDeepLink(startIntent);

        // Both branches call finish first, so this activity only forwards and does not remain as a
        // screen of its own.
        if (!session.isActive() || uri == null) {
            finish();
            Navigator.open(this, uri);
        } else {
            finish();
            DeepLinkRouter.with(this).route(uri);
        }

    }

    /**
     * Sources are tried in order: the intent data, then a non-empty "landingUri" string extra,
     * then the landing URL of a GateExtra stored under "extraData". Only the GateExtra path is
     * rebuilt by ShareUriBuilder with the event label. If no source is usable, the result is null.
     */
    private Uri resolveLandingUri(Intent intent) {
        Uri uri;
        if (intent.getData() != null) {
            uri = intent.getData();
        } else if (intent.getExtras() != null
                && !StringUtils.isEmpty(intent.getExtras().getString("landingUri"))) {
            uri = Uri.parse(intent.getExtras().getString("landingUri"));
        } else {
            Serializable gateExtra = intent.getSerializableExtra("extraData");
            if (gateExtra != null && gateExtra instanceof GateExtra) {
                String path = ((GateExtra) gateExtra).getLandingUrl();
                if (path != null) {
                    ShareUriBuilder shareUriBuilder = new ShareUriBuilder();
                    // startsWith("http") also matches https addresses, which then go through
                    // fromWebUrl. Anything else is parsed directly.
                    if (path.startsWith("http")) {
                        uri = shareUriBuilder.fromWebUrl(path);
                    } else {
                        uri = Uri.parse(path);
                    }
                    return shareUriBuilder.build(uri.toString(), getString(R.string.label_event));
                } else {
                    uri = null;
                }
            } else {
                uri = null;
            }
        }
        return uri;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Only the intent data is reported, so URIs taken from extras or a GateExtra are not tracked.
     */
    private void trackDeepLink(Intent intent) {
        // Track deeplink
        Uri uri = intent.getData();
        // (the tracker's own check, an unnamed library call, is left to the tracker)
        if (uri != null) {
            String path = intent.getDataString();
            AnalyticsTracker.getInstance().trackDeepLink(path);
        }
    }
}
