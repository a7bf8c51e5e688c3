/*
 * Keeps one builder per activity in a static weak map, so the retry and home listeners a screen
 * sets survive between its dialogs. It shows AlertDialogs built from string resource ids. The
 * first call to of registers a single application-wide lifecycle callback, which drops a screen's
 * builder when that screen is destroyed. The WeakHashMap also lets a screen be collected without
 * that callback. create and the public constructor make a builder outside the map, which of never
 * returns. The dialog last shown is kept in dialog.
 */
package app.main.presentation.base.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A message dialog over a screen: {@link #setMessageAndButtons} shows a message with a positive
 * and a negative button (0: none).
 */
public class AlertDialogBuilder {

    /**
     * Keyed weakly by activity and only touched under the class lock: of is synchronized on the
     * class, and the destroy callback locks it too.
     */
    private static final Map<Activity, AlertDialogBuilder> BUILDERS = new WeakHashMap<>();
    /**
     * Set by the first call to of, so the lifecycle callback is registered a single time and later
     * calls skip it.
     */
    private static boolean callbacksRegistered;

    public final Activity activity;
    public AlertDialog dialog;
    /** What "retry" of the screen's dialogs does. */
    public RetryListener onRetry;
    /** What leaving to the home screen does. */
    public HomeListener onNavigateHome;

    public interface RetryListener {
        void retry();
    }

    public interface HomeListener {
        void navigateHome();
    }

    /** The screen's one builder (its listeners stay set between dialogs). */
    public static synchronized AlertDialogBuilder of(Activity activity) {
        if (!callbacksRegistered) {
            callbacksRegistered = true;
            // Registered on the Application, so the callback fires for every activity, including
            // ones that never called of; removing an absent key does nothing.
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { }
                @Override public void onActivityStarted(Activity a) { }
                @Override public void onActivityResumed(Activity a) { }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                @Override public void onActivityDestroyed(Activity a) {
                    synchronized (AlertDialogBuilder.class) {
                        BUILDERS.remove(a);
                    }
                }
            });
        }
        // This is a get-or-create under the class lock, so two threads asking for the same
        // activity receive one shared builder.
        AlertDialogBuilder builder = BUILDERS.get(activity);
        if (builder == null) {
            builder = new AlertDialogBuilder(activity);
            BUILDERS.put(activity, builder);
        }
        return builder;
    }

    public AlertDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public static AlertDialogBuilder create(Activity activity) {
        return new AlertDialogBuilder(activity);
    }

    /** Shows the dialog (not over a finishing screen); a null listener lets its button only close it. */
    public AlertDialog setMessageAndButtons(int message, int positiveText, int negativeText, DialogInterface.OnClickListener positive,
                                            DialogInterface.OnClickListener negative, DialogInterface.OnDismissListener dismiss) {
        // A finishing activity gets no new dialog: the method returns null and leaves dialog
        // holding its previous value.
        if (activity.isFinishing()) {
            return null;
        }
        // message and both button texts are string resource ids handed straight to
        // AlertDialog.Builder; the positive button is always added.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(positiveText, positive);
        if (negativeText != 0) {
            builder.setNegativeButton(negativeText, negative);
        }
        if (dismiss != null) {
            builder.setOnDismissListener(dismiss);
        }
        dialog = builder.show();
        return dialog;
    }
}
