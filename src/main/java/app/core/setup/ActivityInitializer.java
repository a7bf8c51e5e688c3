/*
 * Guards a setup action with the activity's finishing state: the action runs right away on the
 * caller's thread, or not at all.
 */
package app.core.setup;

import android.app.Activity;

/** Runs a screen's setup once its content view is set; a screen already finishing is left alone. */
public class ActivityInitializer {

    private final Activity activity;
    private final Object owner;

    public ActivityInitializer(Activity activity, Object owner) {
        this.activity = activity;
        this.owner = owner;
    }

    public void run(Runnable action) {
        // Checked at call time, so an activity that began finishing after construction is still
        // skipped.
        if (!activity.isFinishing()) {
            action.run();
        }
    }
}
