/*
 * One shared instance serves every view, since the listener keeps no state, and the private
 * constructor stops further instances.
 */
package common.base.app.listener;

import android.view.View;

/** A click listener that does nothing: it makes a view take the taps so they do not reach the views beneath. */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    private EmptyClickListener() {
    }

    @Override
    public void onClick(View v) {
    }
}
