/*
 * The counterpart of ToolbarHiddenAction: it ORs the light-status-bar bit into the decor view's
 * flags so the icons turn dark, leaving other flags alone, and repeating it has no further effect.
 */
package app.core.ui.feature.takeout.map;

import android.app.Activity;
import android.view.View;

import com.privalio.presentation.base.BaseFragment;

/** The toolbar's white background shown: dark status bar icons. */
public enum ToolbarShownAction implements BaseFragment.ActivityAction {
    INSTANCE;

    @Override
    public void run(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
