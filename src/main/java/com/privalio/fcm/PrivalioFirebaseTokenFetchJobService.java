/*
 * Job-scheduler entry point that fetches the Firebase token on a background thread. It reads the
 * wait from the job extras, wraps a FirebaseTokenFetchTask in a Completable and subscribes on the
 * io scheduler. The success and failure finishers receive the job parameters so they can close the
 * job with the system.
 */
package com.privalio.fcm;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.core.fcm.FirebaseTokenFetchTask;
import app.core.fcm.JobFailureFinisher;
import app.core.fcm.JobSuccessFinisher;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class PrivalioFirebaseTokenFetchJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // Uses the key_delay extra in milliseconds, falling back to 10 000 ms when the scheduler
        // put none in the extras.
        long delay =
            jobParameters.getExtras().getLong("key_delay", TimeUnit.SECONDS.toMillis(10));
        FirebaseTokenFetchTask firebaseTokenFetchTask = new FirebaseTokenFetchTask(this, delay);
        Completable completable = Completable.fromAction(firebaseTokenFetchTask);
        JobSuccessFinisher jobSuccessFinisher =
            new JobSuccessFinisher(this, jobParameters);
        final JobFailureFinisher jobFailureFinisher =
            new JobFailureFinisher(this, jobParameters);
        // Work runs off the main thread on the io scheduler; the finishers report the job's
        // outcome back to the system.
        completable.subscribeOn(Schedulers.io()).subscribe(jobSuccessFinisher, jobFailureFinisher);
        // Returning true tells the system the work continues after this method returns, so the job
        // stays open until it is finished through the job parameters.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false asks the system not to reschedule a job that was stopped early.
        return false;
    }
}
