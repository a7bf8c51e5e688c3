package com.privalio.domain.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Whether the app is in use: some screen of it is started (visible). A link that arrives while it
 * is in use opens over the running screens; otherwise the app starts from its entry. The
 * application registers the one session with {@link #register(Application)}.
 */
public class AppSession implements Application.ActivityLifecycleCallbacks {

    private static final AppSession INSTANCE = new AppSession();

    private int startedScreens;
    private Application registered;

    public static AppSession getInstance() {
        return INSTANCE;
    }

    /** Counts the application's screens from now on; a second call for the same application does nothing. */
    public synchronized void register(Application application) {
        if (registered != application) {
            application.registerActivityLifecycleCallbacks(this);
            registered = application;
            startedScreens = 0;
        }
    }

    public synchronized boolean isActive() {
        return startedScreens > 0;
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        startedScreens++;
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        if (startedScreens > 0) {
            startedScreens--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
