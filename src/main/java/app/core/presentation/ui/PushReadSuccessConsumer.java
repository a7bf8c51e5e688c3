/*
 * Logs, under the PushRead tag, the result of reporting an opened push as read, prefixed with the
 * class name of the screen the consumer was made for.
 */
package app.core.presentation.ui;

import android.content.Context;
import android.util.Log;

import io.reactivex.functions.Consumer;

/** Hears that an opened push was reported read (the router that opened it has closed by then). */
public class PushReadSuccessConsumer implements Consumer<Boolean> {

    private final String screen;

    public PushReadSuccessConsumer(Context context) {
        // Only the class name is kept, not the context. Example: made with an activity of class
        // MainActivity, a true result logs "MainActivity: push read true".
        this.screen = context.getClass().getSimpleName();
    }

    @Override
    public void accept(Boolean read) {
        Log.d("PushRead", screen + ": push read " + read);
    }
}
