/*
 * Sends the toolbar navigation tap to onBackPressed, so the screen's own back handling decides
 * what happens, as with the system back key.
 */
package core.main.presentation.feature.event.list;

import android.app.Activity;
import android.view.View;

/** The toolbar's back icon closes the screen. */
public class NavIconListener implements View.OnClickListener {

    private final Activity activity;

    public NavIconListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
