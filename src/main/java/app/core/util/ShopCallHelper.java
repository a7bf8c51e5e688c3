/*
 * Holds one lazily created helper bound to the application context. getInstance is synchronized so
 * only one helper is made, and callRequested is volatile so writes from any thread are seen.
 */
package app.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renrinex.BDApplication;

/**
 * Dials a shop. {@link #callRequested} is set by the caller before dialling so that repeated taps
 * start no second call; the call's logs ({@link CallLogCallback}, {@link ShopCallCallback}) or a
 * failed dial clear it.
 */
public final class ShopCallHelper {

    private static ShopCallHelper instance;

    public final Context context;
    public volatile boolean callRequested;

    ShopCallHelper(Context context) {
        this.context = context;
    }

    public static synchronized ShopCallHelper getInstance() {
        if (instance == null) {
            instance = new ShopCallHelper(BDApplication.instance.appContext);
        }
        return instance;
    }

    /** Opens the dialer with [number]. */
    public void dial(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // getInstance supplies the application context, not an activity, so starting an activity
        // from it needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            callRequested = false;
            CrashReporter.getInstance().logException(e);
        }
    }
}
