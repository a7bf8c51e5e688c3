/*
 * Hosts a review reminder dialog in an otherwise empty activity that appears and leaves with no
 * transition animation. createIntent packs an Extra holding the message, landing URI and
 * notification id, and onCreate reads it back before showing the dialog. Confirming cancels the
 * notification, opens the landing URI through GateWayActivity and reports the confirmation to the
 * ReviewAlarmManager created with the activity. Declining or dismissing only finishes the
 * activity. The activity also finishes whenever it is stopped, so it never stays in the back
 * stack.
 */
package com.privalio.reviewalarm;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationManagerCompat;

import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.util.ObjectUtils;
import com.privalio.presentation.base.BaseActivity;
import com.privalio.presentation.base.BaseExtra;
import com.privalio.presentation.ui.GateWayActivity;
import com.google.common.base.Preconditions;
import com.renrinex.R;

import java.beans.ConstructorProperties;

public class ReviewAlarmDialogActivity extends BaseActivity {

    private ReviewAlarmManager alarmState;

    public static class Extra extends BaseExtra {
        private String message;
        private String landingUri;
        private int notificationId;

        @lombok.Builder(builderClassName = "ExtraBuilder")
        @ConstructorProperties({"message", "landingUri", "notificationId"})
        Extra(String message, String landingUri, int notificationId) {
            this.message = message;
            this.landingUri = landingUri;
            this.notificationId = notificationId;
        }

        public String getMessage() {
            return message;
        }

        public String getLandingUri() {
            return landingUri;
        }

        public int getNotificationId() {
            return notificationId;
        }
    }

    public static Intent createIntent(Context context, Extra extra) {
        Intent intent = new Intent(context, ReviewAlarmDialogActivity.class);
        // This key must match the one read in onCreate.
        intent.putExtra("com.privalio.EXTRA", extra);
        return intent;
    }

    public ReviewAlarmDialogActivity() {
        alarmState = new ReviewAlarmManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Suppresses the entering transition; finish does the same for the exit.
        overridePendingTransition(R.anim.no_animation, R.anim.no_animation);

        Extra extra = (Extra) getIntent().getSerializableExtra("com.privalio.EXTRA");
        // An intent without the extra fails here with a NullPointerException instead of showing an
        // empty dialog.
        Preconditions.checkNotNull(extra);

        showReviewAlarmDialog(extra.getMessage(), extra.getLandingUri(), extra.getNotificationId());
        vibrateIfEnabled();
    }

    private void vibrateIfEnabled() {
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            //Obtain an instance of the Vibrator
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (null != v) {
                v.vibrate(700);
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsTracker.getInstance().sendScreen("ReviewAlarmPopup");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Because the activity finishes on stop, leaving the app or covering the dialog discards
        // it rather than keeping it to return to.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
    }

    private void showReviewAlarmDialog(String message, final String landingUri, final int notificationId) {
        new ReviewAlarmDialog.Builder()
                .setMessage(ObjectUtils.orDefault(message, getString(R.string.review_alarm_message)))
                .setOnPositiveClick(dialog -> {
                    // Removes the matching notification, finishes this activity, starts the
                    // landing page and then records the confirmation; calling finish first does
                    // not stop the later startActivity from running.
                    cancelNotification(notificationId);
                    finish();
                    openLandingPage(landingUri);
                    alarmState.onAlarmConfirmed();
                })
                .setOnNegativeClick(dialog -> {
                    finish();
                })
                .setOnDismiss(() -> {
                    finish();
                })
                .build()
                .show(this, "reviewAlarmDialog");
    }

    private void cancelNotification(int notificationId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            notificationManager.cancel(notificationId);
        }
    }

    private void openLandingPage(String landingUri) {
        Intent intent = new Intent(this, GateWayActivity.class);
        // The landing URI is passed as the intent data, and GateWayActivity is left to route it.
        intent.setData(Uri.parse(landingUri));
        startActivity(intent);
    }

}
