/*
 * Schedules another Firebase token fetch on boot or on its own retry action. createRetryIntent
 * builds the retry broadcast with a doubled wait, capped at one day. onReceive passes that wait on
 * to the fetch. From Lollipop on it schedules PrivalioFirebaseTokenFetchJobService through
 * JobScheduler; earlier versions start PrivalioFirebaseTokenFetchService directly.
 */
package com.privalio.fcm.receiver;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.privalio.fcm.PrivalioFirebaseTokenFetchJobService;
import com.privalio.fcm.PrivalioFirebaseTokenFetchService;

import app.core.fcm.receiver.ActionMatcher;
import app.core.presentation.ui.common.view.util.ViewUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class PrivalioFirebaseTokenRetryBroadcastReceiver extends BroadcastReceiver {
    public static final String[] retryActions = {Intent.ACTION_BOOT_COMPLETED,
        "com.privalio.PrivalioFirebaseTokenRetryBroadcastReceiver.Action.Retry"};
    /**
     * Upper bound on the retry wait: 24 hours, that is 86 400 000 ms.
     */
    public static final long retryIntervalMillis = TimeUnit.HOURS.toMillis(24);

    /**
     * The wait doubles on each call, up to the cap. For example, 10 000 ms becomes 20 000 ms, and
     * 16 hours becomes 24 hours instead of 32. A very large delay that overflows when doubled
     * turns negative and passes the min unchanged.
     */
    public static Intent createRetryIntent(Context context, long delay) {
        Intent intent = new Intent(context, PrivalioFirebaseTokenRetryBroadcastReceiver.class);
        intent.setAction(
            "com.privalio.PrivalioFirebaseTokenRetryBroadcastReceiver.Action.Retry");
        intent.putExtra("key_delay", Math.min(delay * 2, retryIntervalMillis));
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Handles the intent only when ActionMatcher matches it against one of the entries in
        // retryActions. blockingGet runs that check synchronously on the receiving thread.
        if (intent != null && (Observable.fromArray(retryActions)
            .any(new ActionMatcher(intent)).blockingGet()).booleanValue()) {
            Bundle extras = intent.getExtras();
            // A boot broadcast carries no key_delay, so the fetch starts with a 10 000 ms wait.
            long delay = 10000;
            if (extras != null) {
                delay = extras.getLong("key_delay", 10000);
            }
            if (ViewUtils.isLollipopOrLater()) {
                PersistableBundle persistableBundle = new PersistableBundle();
                persistableBundle.putLong("key_delay", delay);
                // Job id 1000 is fixed, so a new schedule replaces a pending job with the same id.
                // The 30-second override deadline makes the job run by then, whatever other
                // conditions apply.
                JobInfo build =
                    new JobInfo.Builder(1000, new ComponentName(context, PrivalioFirebaseTokenFetchJobService.class)).setExtras(
                        persistableBundle).setOverrideDeadline(TimeUnit.SECONDS.toMillis(
                        30)).build();
                JobScheduler jobScheduler =
                    (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                // If JobScheduler is unavailable, nothing is scheduled, and the service path below
                // is not used as a fallback.
                if (jobScheduler != null) {
                    jobScheduler.schedule(build);
                    return;
                }
                return;
            }
            Intent serviceIntent =
                new Intent(context, PrivalioFirebaseTokenFetchService.class);
            serviceIntent.putExtra("key_delay", delay);
            context.startService(serviceIntent);
        }
    }
}
