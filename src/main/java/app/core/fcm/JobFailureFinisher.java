/*
 * An Rx error consumer that logs the failure's stack trace at debug level. It then calls
 * jobFinished with wantsReschedule true, so the system runs the job again under its backoff
 * policy.
 */
package app.core.fcm;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Ends a job that failed and asks the system to reschedule it.
 */
public class JobFailureFinisher implements Consumer<Throwable> {

    private final JobService service;
    private final JobParameters parameters;

    public JobFailureFinisher(JobService service, JobParameters parameters) {
        this.service = service;
        this.parameters = parameters;
    }

    @Override
    public void accept(Throwable error) {
        Log.d("Privalio", Log.getStackTraceString(error));
        service.jobFinished(parameters, true);
    }
}
