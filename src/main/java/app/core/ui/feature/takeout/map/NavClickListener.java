package app.core.ui.feature.takeout.map;

import android.os.SystemClock;
import android.view.View;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** The back arrow: the back key's rules (sheets first), else the screen closes. */
public class NavClickListener implements View.OnClickListener {
    public final TakeoutShopsMapFragment fragment;
    public final int intervalMillis;
    private long lastClick;

    public NavClickListener(TakeoutShopsMapFragment fragment) {
        this(fragment, 0);
    }

    public NavClickListener(TakeoutShopsMapFragment fragment, int intervalMillis) {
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
        if (!fragment.onBackPressed() && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
