/*
 * Builds and posts a status-bar notification from a push message's data map. shouldHandle must
 * pass before handle, which relies on a non-null context. handle makes sure the channel exists,
 * derives the notification id from "seq" and gets the tap action from contentIntent. The
 * review-write flag changes only that tap action, not how the notification looks.
 */
package com.privalio.gcm.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.renrinex.R;

import java.util.Map;

/**
 * Shows a push message in the status bar. The message's keys are those of the app's pushes:
 * "title", "msg", "longmsg" (long text), "url" (landing link) and "seq" (the message's number, used
 * as the notification id). Tapping a default notification opens the landing link in the app (the
 * app's start screen when there is none); tapping a review-write reminder is sent to
 * {@code com.privalio.gcm.PrivalioPushBroadcastReceiver}, which opens the review screen.
 */
class PushNotification implements PushNotificationHandler {

    static final String CHANNEL_ID = "push";
    static final String ACTION_REVIEW_WRITE_NOTIFICATION_CLICKED =
            "com.privalio.gcm.PrivalioPushBroadcastReceiver.ACTION_REVIEW_WRITE_NOTIFICATION_CLICKED";

    private final Context context;
    private final Map<String, String> data;
    private final boolean reviewWrite;

    PushNotification(Context context, Map<String, String> data, boolean reviewWrite) {
        this.context = context;
        this.data = data;
        this.reviewWrite = reviewWrite;
    }

    /**
     * A message without text shows nothing.
     */
    @Override
    public boolean shouldHandle() {
        // A null context comes from PushNotificationFactory.create running before attach; refusing
        // here keeps handle from using it.
        return context != null && !TextUtils.isEmpty(data.get("msg"));
    }

    @Override
    public void handle() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification service nothing can be posted, so the message is dropped.
        if (manager == null) {
            return;
        }
        // Channels exist from Android O on, and creating one that already exists adds no second
        // channel, so this runs on every push.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = notificationId();
        // An empty or missing "title" falls back to the app's default push title, and the same
        // text serves as the ticker.
        String title = TextUtils.isEmpty(data.get("title")) ? context.getString(R.string.push_title_default) : data.get("title");
        String message = data.get("msg");
        String longMessage = data.get("longmsg");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(title)
                .setAutoCancel(true)
                .setContentIntent(contentIntent(id));
        // A long text makes the notification expandable; without one only the short message shows.
        if (!TextUtils.isEmpty(longMessage)) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(longMessage));
        }
        // Posting with an id already shown replaces that notification, so pushes sharing a "seq",
        // or all lacking one at 0, keep only the latest.
        manager.notify(id, builder.build());
    }

    /**
     * The "seq" value as an int: "42" gives 42, while a missing or non-numeric value gives 0,
     * since Integer.parseInt throws NumberFormatException on null as well.
     */
    private int notificationId() {
        try {
            return Integer.parseInt(data.get("seq"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private PendingIntent contentIntent(int id) {
        String url = data.get("url");
        // The notification id doubles as the request code, and FLAG_UPDATE_CURRENT updates a
        // matching PendingIntent already held instead of making a second one.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        if (reviewWrite) {
            // Review reminders go by action to a broadcast receiver within this package, and the
            // landing link, when present, rides along as the intent's data.
            Intent intent = new Intent(ACTION_REVIEW_WRITE_NOTIFICATION_CLICKED)
                    .setPackage(context.getPackageName());
            if (!TextUtils.isEmpty(url)) {
                intent.setData(Uri.parse(url));
            }
            return PendingIntent.getBroadcast(context, id, intent, flags);
        }
        Intent intent;
        if (TextUtils.isEmpty(url)) {
            // Without a link the tap starts the app as its launcher would; if the package has no
            // launch intent, a bare MAIN intent for the package is used.
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
            }
        } else {
            // With a link the tap opens it through ACTION_VIEW, resolved only within this app's
            // package.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        }
        // Needed because the activity is started from the notification, outside any activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, id, intent, flags);
    }
}
