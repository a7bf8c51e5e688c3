/*
 * Activity that launches pushes and links. Its static builders pack PushData and af data into an
 * intent for it. In onCreate it works out a landing URI from the intent data, a landingUri extra
 * or the push's landing URL, and reports push-open or deep-link tracking. After a login check it
 * routes the same way as ExternalRouterActivity. Once routing is done it reports the push as read
 * when tracking values are present.
 */
package com.privalio.presentation.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renrinex.BDApplication;
import com.privalio.presentation.ui.gateway.GatewayActivity;
import com.renrinex.R;

import app.core.common.rx.AppSchedulers;
import app.core.domain.address.AddressModel;
import app.core.domain.settings.AppSettings;
import app.core.domain.usecase.LoginCheckTask;
import app.core.domain.usecase.MainThreadTask;
import app.core.domain.usecase.PushReadTask;
import app.core.marketing.appsflyer.AppsFlyerHelper;
import com.privalio.util.LoginChecker;
import app.core.presentation.ui.PushReadSuccessConsumer;
import app.core.presentation.ui.common.view.util.ViewUtils;
import app.core.push.PushData;
import app.core.router.DeepLinkOptions;
import app.core.router.Router;
import app.core.util.CrashReporter;
import com.privalio.util.link.ShareUriBuilder;

import androidx.appcompat.app.AppCompatActivity;

public class RouterActivity extends AppCompatActivity {
    public static final int defaultCode = 0;

    public RouterActivity() {
        ViewUtils.log(1, getClass().getSimpleName() + "init");
    }

    /**
     * Same as createRouterIntent without af data, so no push-open tracking is triggered for it.
     */
    public static Intent createPushRouterIntent(Context context, PushData pushData) {
        return createRouterIntent(context, pushData, null);
    }

    public static Intent createRouterIntent(Context context, PushData pushData, String appsFlyerData) {
        Intent intent = new Intent(context, RouterActivity.class);
        if (pushData != null) {
            intent.putExtra("pushData", pushData);
            // The push data's text goes to the crash log, so later reports show which push opened
            // the app.
            CrashReporter.getInstance().log(pushData.toString());
        }
        if (appsFlyerData != null) {
            intent.putExtra("af", appsFlyerData);
        }
        return intent;
    }

    public final Uri resolveLandingUri(Uri uri, Bundle bundle) {
        if (uri == null) {
            if (!ViewUtils.isEmpty(bundle.getString("landingUri"))) {
                uri = Uri.parse(bundle.getString("landingUri"));
            } else {
                PushData pushData = (PushData) bundle.getParcelable("pushData");
                if (pushData != null && pushData.landingUrl != null) {
                    ShareUriBuilder webLinkBuilder = new ShareUriBuilder();
                    Uri pushUri = pushData.landingUrl.startsWith("http") ? Uri.parse("sampleapp://./webview?webview_url=" + pushData.landingUrl) : Uri.parse(pushData.landingUrl);
                    return webLinkBuilder.build(pushUri.toString(), getString(R.string.label_event));
                }
                uri = null;
            }
        }
        return uri;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppSettings settings = BDApplication.instance.settings;
        final Intent launchIntent = getIntent();
        Uri landingUri = null;
        Bundle extras;
        // Reading extras is guarded: on failure the exception is recorded and extras is treated as
        // absent.
        try {
            extras = launchIntent.getExtras();
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            extras = null;
        }
        Uri data = launchIntent.getData();
        try {
            landingUri = resolveLandingUri(data, extras);
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }
        // An af extra counts as a push open. Only without it does an af_deeplink query value of
        // exactly "true" count as a deep link; the two are never tracked together.
        if (extras != null && extras.containsKey("af")) {
            AppsFlyerHelper.getInstance().deepLinkTracker.trackPushOpen(this);
        } else if (data != null && "true".equals(data.getQueryParameter("af_deeplink"))) {
            AppsFlyerHelper.getInstance().deepLinkTracker.trackDeepLink(this);
        }
        // A final copy, so the anonymous callback below can capture the landing URI.
        final Uri targetUri = landingUri;
        new LoginCheckTask(BDApplication.instance.appComponent.getLoginRepository(), AppSchedulers.io, AppSchedulers.main).execute(new MainThreadTask() {
            @Override
            public void onError(Throwable error) {
                // On a login-check error the router still hands off to GatewayActivity, passing
                // the resolved URI, which may be null. In that case no push-read report is sent.
                RouterActivity.this.finish();
                Context context = RouterActivity.this;
                Intent gatewayIntent = new Intent(context, GatewayActivity.class);
                gatewayIntent.setData(targetUri);
                gatewayIntent.putExtra("showIntro", true);
                gatewayIntent.putExtra("uriFromExternal", true);
                context.startActivity(gatewayIntent);
            }

            @Override
            public void onNext(Object result) {
                AddressModel addressModel = (AddressModel) result;
                RouterActivity.this.finish();
                // Same routing rule as ExternalRouterActivity: open directly only for a valid
                // address, a logged-in user and a non-null URI.
                if (addressModel.isValid() && ((LoginChecker) settings).isLoggedIn() && targetUri != null) {
                    DeepLinkOptions deepLinkOptions = new DeepLinkOptions(true);
                    Router.get(RouterActivity.this).open(targetUri, deepLinkOptions);
                } else {
                    Context context = RouterActivity.this;
                    Intent gatewayIntent = new Intent(context, GatewayActivity.class);
                    gatewayIntent.setData(targetUri);
                    gatewayIntent.putExtra("showIntro", true);
                    gatewayIntent.putExtra("uriFromExternal", true);
                    context.startActivity(gatewayIntent);
                }
                // Report the opened push as read
                PushData pushData = (PushData) launchIntent.getParcelableExtra("pushData");
                if (pushData != null) {
                    String trackingId = pushData.trackingId;
                    String trackingKey = pushData.trackingKey;
                    if (!ViewUtils.isAnyEmpty(trackingId, trackingKey)) {
                        new PushReadTask(BDApplication.instance.appComponent.pushReadRepositoryProvider.get(), AppSchedulers.io, AppSchedulers.background)
                            .execute(new PushReadTask.Params(trackingId, trackingKey), new PushReadSuccessConsumer(RouterActivity.this));
                    }
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
