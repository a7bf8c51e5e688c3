/*
 * Handles clicks on the review-write notification. For that one action it opens GateWayActivity
 * with the intent's data Uri, then tells ReviewAlarmManager the notification was clicked. Every
 * other action is ignored.
 */
package com.privalio.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.privalio.util.ObjectUtils;
import com.privalio.presentation.ui.GateWayActivity;
import com.privalio.reviewalarm.ReviewAlarmManager;

/**
 * 상단바 푸시 리시버
 */
public class PrivalioPushBroadcastReceiver extends BroadcastReceiver {

    private final ReviewAlarmManager reviewAlarm = new ReviewAlarmManager();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ObjectUtils.isEqual(intent.getAction(),
                                  "com.privalio.gcm.PrivalioPushBroadcastReceiver.ACTION_REVIEW_WRITE_NOTIFICATION_CLICKED"
        )) {
            openReviewWriteScreen(context, intent.getData());
            reviewAlarm.onNotificationClicked();
        }
    }

    private void openReviewWriteScreen(Context context, Uri data) {
        Intent intent = new Intent(context, GateWayActivity.class);
        // Needed to start an activity from a receiver context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Passes the clicked notification's data Uri through unchanged.
        intent.setData(data);
        context.startActivity(intent);
    }
}
