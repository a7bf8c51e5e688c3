/*
 * Routes the toolbar's navigation button through the activity's own back handling, so any override
 * of onBackPressed applies to it too.
 */
package shared.app.presentation.ui.web.pages;

import android.app.Activity;
import android.view.View;

/** The tabbed screen's toolbar button: back, as the system back key. */
public class ToolbarNavListener implements View.OnClickListener {

    private final Activity activity;

    public ToolbarNavListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
