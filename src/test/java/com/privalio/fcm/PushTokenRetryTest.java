/*
 * Checks how fetching the push token is scheduled. A boot broadcast leads to a job on
 * JobScheduler. A fetch that finds no token leads to an alarm whose intent carries the next delay
 * in the key_delay extra, so each attempt passes its successor's wait along. Traced values: boot
 * starts at 10000 ms, a fetch at 20000 ms schedules its retry with 40000 ms, and a request for 20
 * hours is capped at 24.
 */
package com.privalio.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.privalio.fcm.receiver.PrivalioFirebaseTokenRetryBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.fcm.FirebaseTokenFetcher;

/** Fetching the push token: started on boot, retried with a doubling delay while there is no token. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenRetryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private List<JobInfo> pendingJobs() {
        return ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
    }

    @Test
    public void bootSchedulesTheTokenJobAtTenSeconds() {
        // setPackage makes the broadcast explicit to this app, so it reaches the receivers its
        // manifest declares.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        JobInfo job = pendingJobs().get(0);
        assertEquals(1000, job.getId());
        assertEquals(PrivalioFirebaseTokenFetchJobService.class.getName(), job.getService().getClassName());
        // The job carries its delay as an extra; 10000 ms is the starting wait after boot.
        assertEquals(10000L, job.getExtras().getLong("key_delay"));
    }

    @Test
    public void otherActionsScheduleNothing() {
        // The receiver is called directly with an action it does not handle, and it schedules no
        // job.
        new PrivalioFirebaseTokenRetryBroadcastReceiver().onReceive(context, new Intent("some.other.ACTION"));

        assertTrue(pendingJobs().isEmpty());
    }

    @Test
    public void withoutTokenTheRetryComesAfterTheDelayWithTheDelayDoubled() {
        // With no token available, fetch() schedules an alarm instead of a job.
        new FirebaseTokenFetcher(context, 20000L).fetch();

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The alarm's PendingIntent is opened through its shadow to read the intent it would fire.
        Intent retry = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.privalio.PrivalioFirebaseTokenRetryBroadcastReceiver.Action.Retry", retry.getAction());
        assertEquals(40000L, retry.getLongExtra("key_delay", 0));
    }

    @Test
    public void retryDelayStopsGrowingAtOneDay() {
        // Doubling 20 hours would give 40; the result is 24 hours, so the doubled value is capped
        // at one day.
        Intent retry = PrivalioFirebaseTokenRetryBroadcastReceiver.createRetryIntent(context, TimeUnit.HOURS.toMillis(20));

        assertEquals(TimeUnit.HOURS.toMillis(24), retry.getLongExtra("key_delay", 0));
    }
}
