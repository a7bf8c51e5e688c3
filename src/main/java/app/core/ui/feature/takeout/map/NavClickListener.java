/*
 * Handles the toolbar back arrow like the back key: the fragment may consume it first, and only if
 * it does not is the activity finished.
 */
package app.core.ui.feature.takeout.map;

import android.view.View;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;
import com.privalio.util.IntervalClickListener;

/** The back arrow: the back key's rules (sheets first), else the screen closes. */
public class NavClickListener extends IntervalClickListener {
    public final TakeoutShopsMapFragment fragment;

    public NavClickListener(TakeoutShopsMapFragment fragment) {
        this(fragment, 0);
    }

    public NavClickListener(TakeoutShopsMapFragment fragment, int intervalMillis) {
        super(intervalMillis);
        this.fragment = fragment;
    }

    @Override
    protected void onIntervalClick(View v) {
        // onBackPressed returning true means the fragment handled it; a detached fragment has no
        // activity, so then nothing is finished.
        if (!fragment.onBackPressed() && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
