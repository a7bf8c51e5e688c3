package app.core.ui.feature.takeout.map;

import android.os.SystemClock;
import android.view.View;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** The header of the sheet of shops at one spot: opens it fully, or back to half. */
public class GroupHeaderClickListener implements View.OnClickListener {
    public final TakeoutShopsMapFragment fragment;
    public final int intervalMillis;
    private long lastClick;

    public GroupHeaderClickListener(TakeoutShopsMapFragment fragment) {
        this(fragment, 0);
    }

    public GroupHeaderClickListener(TakeoutShopsMapFragment fragment, int intervalMillis) {
        this.fragment = fragment;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (intervalMillis > 0 && lastClick != 0 && now - lastClick < intervalMillis) {
            return;
        }
        lastClick = now;
        boolean expanded = fragment.baeminorderSelectionGroupBottomSheetBehavior.getState() == 3;
        fragment.baeminorderSelectionGroupBottomSheetBehavior.setState(expanded ? 6 : 3);
        fragment.updateSelectionHeaderDescription(!expanded);
    }
}
