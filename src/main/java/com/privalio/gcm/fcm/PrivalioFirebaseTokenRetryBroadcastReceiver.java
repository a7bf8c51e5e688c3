/*
 * Starts a Firebase token fetch when it receives boot completion or its own retry action. It reads
 * key_delay from the intent, which is 10000 ms when absent, as after boot. It hands that delay to
 * a JobScheduler job running PrivalioFirebaseTokenFetchJobService or, when
 * DeviceUtils.useJobScheduler() is false, to PrivalioFirebaseTokenFetchService. Retry intents
 * built here carry double the given delay, capped at 24 hours.
 */
package com.privalio.gcm.fcm;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

import com.privalio.presentation.util.DeviceUtils;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Firebase 토큰 가져오기를 재시도 시킨다.
 * 조건은 다음과 같다.
 *
 * 1. 최초는 10초 후 부터 시작한다.
 * 2. 다시 시작할 때 마다 간격을 2배씩 늘린다. ex) 20초, 40초 .... maxDelayMillis 까지
 */
public class PrivalioFirebaseTokenRetryBroadcastReceiver extends BroadcastReceiver {

    private final static String action = "com.privalio.PrivalioFirebaseTokenRetryBroadcastReceiver.Action.Retry";
    private final static String[] actions = {
            Intent.ACTION_BOOT_COMPLETED, // 부팅 완료 시
            action // 재시도 시
    };
    private final static long maxDelayMillis = TimeUnit.HOURS.toMillis(24L); // 최대 24 시간까지

    public static Intent createRetryIntent(Context context) {
        return createRetryIntentWithDelay(context, 10000L);
    }

    /**
     * The stored delay is twice the argument, up to the cap. For example, 10000 gives 20000 and
     * 40000 gives 80000, while 50000000 gives 86400000 because 100000000 is over the 24-hour cap.
     */
    public static Intent createRetryIntentWithDelay(Context context, long delayMillis) {
        Intent retryIntent = new Intent(context, PrivalioFirebaseTokenRetryBroadcastReceiver.class);
        retryIntent.setAction(action);
        retryIntent.putExtra("key_delay",
                                  Math.min(2 * delayMillis, maxDelayMillis)
        );
        return retryIntent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 인텐트가 없거나, 액션이 정해진 것이 아니면 무시한다.
        if (intent == null || !(Observable.fromArray(actions).any(s -> s.equals(intent.getAction())).blockingGet())) {
            return;
        }

        // 이전에 넘어온 딜레이타임을 이용하고, 엑스트라가 없으면 10초로 시작한다.
        final long delay = intent.getExtras() == null ? 10000L
                : intent.getExtras().getLong("key_delay", 10000L);

        if (DeviceUtils.useJobScheduler()) {
            PersistableBundle bundle = new PersistableBundle();
            bundle.putLong("key_delay", delay);
            // Fixed job id 1000, so scheduling again replaces any pending job with that id instead
            // of queuing a second fetch. The override deadline makes the job run within 30
            // seconds, since no other constraints are set.
            JobInfo jobInfo = new JobInfo.Builder(1000,
                                                           new ComponentName(context,
                                                                             PrivalioFirebaseTokenFetchJobService.class
                                                           )
            ).setExtras(bundle)
                    .setOverrideDeadline(TimeUnit.SECONDS.toMillis(30L))
                    .build();
            JobScheduler scheduler = (JobScheduler) context.getSystemService(
                    Context.JOB_SCHEDULER_SERVICE);
            // getSystemService may return null, and then no fetch is scheduled for this broadcast.
            if (scheduler != null) {
                scheduler.schedule(jobInfo);
            }
        } else {
            context.startService(PrivalioFirebaseTokenFetchService.createFetchIntent(context, delay));
        }
    }
}
