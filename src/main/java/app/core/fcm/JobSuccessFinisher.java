/*
 * An Rx completion action that calls jobFinished with wantsReschedule false. This releases the
 * job's wakelock, and the system does not run the job again for this schedule.
 */
package app.core.fcm;

import android.app.job.JobParameters;
import android.app.job.JobService;

import io.reactivex.functions.Action;

/**
 * Ends a job that succeeded; it is not rescheduled.
 */
public class JobSuccessFinisher implements Action {

    private final JobService service;
    private final JobParameters parameters;

    public JobSuccessFinisher(JobService service, JobParameters parameters) {
        this.service = service;
        this.parameters = parameters;
    }

    @Override
    public void run() {
        service.jobFinished(parameters, false);
    }
}
