/*
 * Activity action that sets the fragment's status bar spacer to the status bar height from
 * ViewUtils, so the toolbar below it starts under the status bar.
 */
package app.core.ui.feature.takeout.map;

import android.app.Activity;

import com.renrinex.R;
import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** The toolbar starts under the status bar: its spacer is the status bar's height. */
public class WindowInsetsAction implements BaseFragment.ActivityAction {
    public final TakeoutShopsMapFragment fragment;

    public WindowInsetsAction(TakeoutShopsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run(Activity activity) {
        android.view.ViewGroup.LayoutParams params = fragment.toolbarStatusBarSpace.getLayoutParams();
        params.height = app.core.presentation.ui.common.view.util.ViewUtils.getStatusBarHeight(activity.getResources());
        // The params are set back because changing their height alone does not make the view lay
        // out again.
        fragment.toolbarStatusBarSpace.setLayoutParams(params);
    }
}
