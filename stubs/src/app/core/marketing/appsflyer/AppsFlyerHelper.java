// Stands in for the app's AppsFlyer attribution helper (the AppsFlyer SDK, which no registry here
// serves): it only counts the push and deep-link opens that the routers report.
package app.core.marketing.appsflyer;

import android.content.Context;

public class AppsFlyerHelper {

    private static final AppsFlyerHelper INSTANCE = new AppsFlyerHelper();

    public final DeepLinkTracker deepLinkTracker = new DeepLinkTracker();

    public static AppsFlyerHelper getInstance() {
        return INSTANCE;
    }

    public static class DeepLinkTracker {
        public int pushOpens;
        public int deepLinkOpens;

        public void trackPushOpen(Context context) {
            pushOpens++;
        }

        public void trackDeepLink(Context context) {
            deepLinkOpens++;
        }
    }
}
