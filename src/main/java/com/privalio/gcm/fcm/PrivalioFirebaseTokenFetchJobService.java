/*
 * Runs TokenFetchTask off the main thread as a scheduled job, using the delay from the job extras.
 * Returning true from onStartJob keeps the job open until the subscription calls jobFinished.
 */
package com.privalio.gcm.fcm;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import com.privalio.data.provider.DataProvider;
import com.privalio.util.AppLogger;

import io.reactivex.Completable;

public class PrivalioFirebaseTokenFetchJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {

        // 초기 딜레이는 10 초
        long delay = params.getExtras().getLong("key_delay", 10000L);

        Completable
                .fromAction(() -> new TokenFetchTask(getApplicationContext(), delay).fetch())
                .subscribeOn(DataProvider.getInstance().scheduler())
                .subscribe(() -> jobFinished(params, false),
                           (e) -> {
                               // On failure, jobFinished(params, true) asks the scheduler to
                               // reschedule. On success the job finishes without a reschedule.
                               AppLogger.log(0, Log.getStackTraceString(e));
                               jobFinished(params, true);
                           }
                );
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false means a job stopped by the system is not rescheduled.
        return false;
    }
}
