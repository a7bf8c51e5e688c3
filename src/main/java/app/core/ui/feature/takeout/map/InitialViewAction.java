/*
 * Makes the status bar transparent when the map screen starts so the map shows beneath it.
 */
package app.core.ui.feature.takeout.map;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.renrinex.R;
import com.privalio.presentation.base.BaseFragment;

/** The screen at its start: drawn under a see-through status bar. */
public enum InitialViewAction implements BaseFragment.ActivityAction {
    /**
     * One stateless instance; only the activity passed to run is touched.
     */
    INSTANCE;

    @Override
    public void run(Activity activity) {
        activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }
}
