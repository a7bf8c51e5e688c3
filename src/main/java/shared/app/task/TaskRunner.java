/*
 * Runs background work for a screen and brings its outcome back to the main thread. run sends
 * work() to one executor shared by all runners, then posts the result or the failure to the main
 * looper. Before delivering, it checks that the activity is not finishing and that the lifecycle
 * owner is at least CREATED; otherwise the outcome is dropped and neither callback runs.
 */
package shared.app.task;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a {@link Task}: its work off the main thread, then its result on the main thread, but only
 * while the screen that asked is still there.
 */
public class TaskRunner {

    /** A piece of work with a result for the screen. */
    public interface Task<T> {
        T work() throws Exception;

        void onResult(T result);

        default void onError(Throwable error) {
            Log.w("TaskRunner", "task failed", error);
        }
    }

    /**
     * A cached pool reuses idle threads and starts a new thread for each concurrent task that
     * finds none idle.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Activity activity;
    private final LifecycleOwner owner;
    private final Handler main = new Handler(Looper.getMainLooper());

    public TaskRunner(Activity activity, LifecycleOwner owner) {
        this.activity = activity;
        this.owner = owner;
    }

    public <T> void run(final Task<T> task) {
        EXECUTOR.execute(() -> {
            T result = null;
            Throwable error = null;
            try {
                result = task.work();
            } catch (Throwable t) {
                error = t;
            }
            final T r = result;
            final Throwable e = error;
            main.post(() -> {
                if (!isAlive()) {
                    return;
                }
                if (e != null) {
                    task.onError(e);
                } else {
                    // A null result from work is delivered as is.
                    task.onResult(r);
                }
            });
        });
    }

    private boolean isAlive() {
        return !activity.isFinishing()
                && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
    }
}
