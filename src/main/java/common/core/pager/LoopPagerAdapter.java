/*
 * Subclasses give the real page count, and getCount turns it into the number of positions the
 * pager scrolls through.
 */
package common.core.pager;

import androidx.viewpager.widget.PagerAdapter;

/** A pager adapter that repeats its pages endlessly; getRealCount() is the number of distinct pages. */
public abstract class LoopPagerAdapter extends PagerAdapter {

    public abstract int getRealCount();

    @Override
    public int getCount() {
        // 0 or 1 pages are reported as is, so a lone page cannot loop, while 2 or more report
        // Integer.MAX_VALUE.
        return getRealCount() <= 1 ? getRealCount() : Integer.MAX_VALUE;
    }
}
