package com.privalio.fcm;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.core.fcm.FirebaseTokenFetchTask;
import app.core.fcm.JobFailureFinisher;
import app.core.fcm.JobSuccessFinisher;

import java.util.concurrent.TimeUnit;

import t6.a.c0.d.g;
import t6.a.c0.e.a.f;
import t6.a.h0.a;

public class PrivalioFirebaseTokenFetchJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // Delay defaults to 10 seconds when the job was scheduled without a "key_delay" extra.
        long delay =
            jobParameters.getExtras().getLong("key_delay", TimeUnit.SECONDS.toMillis(10));
        FirebaseTokenFetchTask firebaseTokenFetchTask = new FirebaseTokenFetchTask(this, delay);
        f completable = new f(firebaseTokenFetchTask);
        JobSuccessFinisher jobSuccessFinisher =
            new JobSuccessFinisher(this, jobParameters);
        final JobFailureFinisher jobFailureFinisher =
            new JobFailureFinisher(this, jobParameters);
        // Work runs off the main thread on the scheduler from a.c; the finishers report the job's
        // outcome back to the system.
        completable.s(a.c).e(new g(jobSuccessFinisher, jobFailureFinisher));
        // True tells JobScheduler the work continues asynchronously and the finishers will end the
        // job.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // False means a stopped job is not rescheduled by the system.
        return false;
    }
}
