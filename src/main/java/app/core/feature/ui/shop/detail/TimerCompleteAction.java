/*
 * Enum singleton that serves as the timer's completion handler; INSTANCE is shared and holds no
 * state.
 */
package app.core.feature.ui.shop.detail;

/** The menu tab's timer never completes on its own (it is disposed); nothing to do. */
public enum TimerCompleteAction implements io.reactivex.functions.Action {
    INSTANCE;

    @Override public void run() {
    }
}
