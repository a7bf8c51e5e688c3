/*
 * Entry activity for links from outside the app. In onCreate it runs the incoming URI through a
 * chain of mappers: normalizing, resolving external links, parsing into a deep link and routing to
 * an AddressModel. Only a valid model reaches ExternalRouteSuccess; otherwise ExternalRouteError
 * receives an IllegalArgumentException. routeUri is the separate login-aware routing step. It
 * checks login, then opens the URI through Router or sends the user to GatewayActivity with
 * showIntro and uriFromExternal set.
 */
package com.privalio.presentation.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renrinex.BDApplication;
import com.privalio.presentation.ui.gateway.GatewayActivity;

import app.core.common.rx.AppSchedulers;
import app.core.domain.address.AddressModel;
import app.core.domain.settings.AppSettings;
import app.core.domain.usecase.LoginCheckTask;
import app.core.domain.usecase.MainThreadTask;
import com.privalio.util.LoginChecker;
import app.core.presentation.ui.DeepLinkParser;
import app.core.presentation.ui.DeepLinkRouter;
import app.core.presentation.ui.ExternalLinkResolver;
import app.core.presentation.ui.ExternalRouteError;
import app.core.presentation.ui.ExternalRouteSuccess;
import app.core.presentation.ui.UriNormalizer;
import app.core.presentation.ui.UriRouter;
import app.core.router.DeepLinkOptions;
import app.core.router.Router;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Observable;

public class ExternalRouterActivity extends AppCompatActivity {
    public static final int defaultValue = 0;
    public UriRouter router;
    /**
     * The launch URI, kept after onCreate. It is null only when the activity finished straight
     * away.
     */
    public Uri intentUri;

    /**
     * Opens the URI directly only when the stored address is valid, the user is logged in and
     * a URI exists; every other case goes through GatewayActivity with the intro shown.
     */
    public final void routeUri(final Uri uri) {
        BDApplication application = BDApplication.instance;
        final AppSettings settings = application.settings;
        // LoginCheckTask does its work on the io scheduler and delivers the result on the main
        // thread. That lets the callbacks below finish this activity and start the next one.
        new LoginCheckTask(application.appComponent.getLoginRepository(), AppSchedulers.io,
            AppSchedulers.main).execute(new MainThreadTask() {
            @Override
            public void onError(Throwable error) {
                // A failed login check always ends at GatewayActivity with the intro, even when
                // the URI is null.
                ExternalRouterActivity.this.finish();
                Context context = ExternalRouterActivity.this;
                Intent intent = new Intent(context, GatewayActivity.class);
                intent.setData(uri);
                intent.putExtra("showIntro", true);
                intent.putExtra("uriFromExternal", true);
                context.startActivity(intent);
            }

            @Override
            public void onNext(Object result) {
                AddressModel addressModel = (AddressModel) result;
                // This activity finishes before the next one starts in both branches, so it does
                // not stay in the back stack.
                ExternalRouterActivity.this.finish();
                if (addressModel.isValid() && ((LoginChecker) settings).isLoggedIn() && uri != null) {
                    // Passes true to DeepLinkOptions for URIs opened from here.
                    DeepLinkOptions deepLinkOptions = new DeepLinkOptions(true);
                    Router.get(ExternalRouterActivity.this).open(uri, deepLinkOptions);
                } else {
                    Context context = ExternalRouterActivity.this;
                    Intent intent = new Intent(context, GatewayActivity.class);
                    intent.setData(uri);
                    intent.putExtra("showIntro", true);
                    intent.putExtra("uriFromExternal", true);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        this.intentUri = data;
        if (data == null) {
            finish();
            return;
        }
        this.router = new UriRouter();
        // Each map step gets the previous step's output. filter drops invalid AddressModel values,
        // so invalid input leaves the stream empty rather than failing it.
        Observable<AddressModel> observable = Observable.just(data).map(UriNormalizer.INSTANCE).map(new ExternalLinkResolver(this)).map(
            new DeepLinkParser(this)).map(new DeepLinkRouter(this)).filter(AddressModel::isValid);
        IllegalArgumentException error = new IllegalArgumentException();
        // An empty stream becomes this IllegalArgumentException, so ExternalRouteError also
        // handles links that parse but route to an invalid address.
        observable.switchIfEmpty(Observable.error(error)).subscribe(
            new ExternalRouteSuccess(this), new ExternalRouteError(this));
    }
}
