/*
 * Wraps NotificationManagerCompat to tell whether notifications are on for this app. It asks the
 * system again on every call, so a change in settings shows at once.
 */
package app.core.notification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Whether the user lets this app show notifications (the system setting of the app). */
public class NotificationProvider {

    private final Context context;

    public NotificationProvider(Context context) {
        // Keeps the application context, so an Activity passed in is not held.
        this.context = context.getApplicationContext();
    }

    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
