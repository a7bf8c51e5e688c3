/*
 * Finds the Activity behind the toolbar's context and sends it a back press.
 */
package app.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/** The toolbar's default navigation button: back, as the system back key. */
public class ToolbarNavClickListener implements View.OnClickListener {

    private final View toolbar;

    public ToolbarNavClickListener(View toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        Context context = toolbar.getContext();
        // Unwraps ContextWrapper layers, such as themed wrappers, until an Activity appears; if
        // the chain ends with no Activity, the click does nothing.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
