/*
 * Single-instance activity action that clears only the light-status-bar bit of the window's decor
 * view, so status bar icons turn light while other system UI flags stay and a repeated run changes
 * nothing.
 */
package app.core.ui.feature.takeout.map;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.renrinex.R;
import com.privalio.presentation.base.BaseFragment;

/** The toolbar over the map with no background: the status bar icons as the theme has them. */
public enum ToolbarHiddenAction implements BaseFragment.ActivityAction {
    INSTANCE;

    @Override
    public void run(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
