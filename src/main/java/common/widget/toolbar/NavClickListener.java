/*
 * Finds the Activity behind the toolbar's context and asks it to go back, as the back button
 * would.
 */
package common.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/** The toolbar's default navigation click: goes back from the screen that holds the toolbar. */
public class NavClickListener implements View.OnClickListener {

    public final View toolbar;

    public NavClickListener(View toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        Context context = toolbar.getContext();
        // Views often hold ContextWrappers, so base contexts are unwrapped until an Activity or a
        // non-wrapper context is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // When no Activity is found, the tap does nothing.
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
