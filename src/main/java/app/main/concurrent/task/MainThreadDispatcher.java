/*
 * Queues each task on the main looper's message queue, so it runs on the main thread once the
 * current message is handled.
 */
package app.main.concurrent.task;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread, after what the main thread is doing now. */
public class MainThreadDispatcher {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void execute(Runnable task) {
        handler.post(task);
    }
}
