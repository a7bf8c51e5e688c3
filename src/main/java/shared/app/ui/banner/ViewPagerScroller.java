/*
 * Slows page slides by raising every scroll duration to a floor.
 */
package shared.app.ui.banner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/** The banner pager's scroller: a page slides over in {@link #DURATION_MS}, slower than a ViewPager's own. */
public class ViewPagerScroller extends Scroller {

    public static final int DURATION_MS = 600;

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration is a floor, not a fixed time: a requested 250 ms becomes 600, while 800
        // stays 800.
        super.startScroll(startX, startY, dx, dy, Math.max(duration, DURATION_MS));
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Calls without a duration get the floor directly.
        startScroll(startX, startY, dx, dy, DURATION_MS);
    }
}
