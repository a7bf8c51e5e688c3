/*
 * Subclasses draw the indicator, and this class only keeps it in step with one pager. setViewPager
 * moves the page listener from the old pager to the new one. The adapter observer must be
 * registered on the adapter by the caller, since this class never registers it. Both paths end in
 * refresh, which reads the adapter's count and the current item and passes them to
 * updateIndicator.
 */
package app.main.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows which page of a {@link ViewPager} is on screen. It follows the pager's page changes and,
 * through {@link #getDataSetObserver()} registered on the pager's adapter, changes of the page
 * count; each change calls {@link #updateIndicator(int, int)} with the page and the count.
 */
public abstract class PageIndicator extends FrameLayout {

    /**
     * Null until set, and after setViewPager(null); refresh then does nothing, so the indicator
     * keeps what it showed last.
     */
    private ViewPager viewPager;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            refresh();
        }
    };

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onInvalidated() {
            refresh();
        }
    };

    public PageIndicator(Context context) {
        super(context);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            // Detaching first keeps the old pager from driving this indicator after a switch.
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageChangeListener);
        }
        // Redraws at once so the indicator matches the new pager without waiting for a page
        // change.
        refresh();
    }

    public DataSetObserver getDataSetObserver() {
        return dataSetObserver;
    }

    /** Shows the current page again (after the pages changed). */
    public void refresh() {
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter counts as zero pages and is shown as position 0 of 0.
        int count = adapter == null ? 0 : adapter.getCount();
        // The remainder keeps the position between 0 and count minus 1 when the current item
        // exceeds the count: item 7 with 5 pages shows as 2. Zero is checked first to avoid
        // dividing by zero.
        int position = count == 0 ? 0 : viewPager.getCurrentItem() % count;
        updateIndicator(position, count);
    }

    /** Shows page [position] (from 0) of [divisionSize] pages. */
    public abstract void updateIndicator(int position, int divisionSize);
}
