/*
 * A TabLayout that builds its tabs from a ViewPager through setupWithViewPager and rebuilds them
 * on demand. It keeps the pager so that later listeners and rebuilds reach it. It holds at most
 * one page change listener and one tab selection listener, swapping out the old one. A pixel text
 * size is applied to every tab, tabs added later included.
 */
package com.privalio.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** The tabs over a ViewPager: one tab a page, titled by the pager's page titles. */
public class PagerSlidingTabStrip extends TabLayout {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // setupWithViewPager makes one tab for each adapter page, titled with the adapter's page
        // titles.
        setupWithViewPager(pager);
        // A page change listener set before there was a pager is attached now.
        if (pageChangeListener != null) {
            pager.addOnPageChangeListener(pageChangeListener);
        }
    }

    /** The tabs again from the pager's pages (its adapter's pages changed). */
    public void notifyDataSetChanged() {
        if (viewPager != null) {
            // Calling setupWithViewPager again removes the tabs and recreates them from the
            // adapter's current pages.
            setupWithViewPager(viewPager);
        }
    }

    /** The same as {@link #notifyDataSetChanged()}. */
    public void updateTabs() {
        notifyDataSetChanged();
    }

    /** The same as {@link #notifyDataSetChanged()}. */
    public void refreshTabs() {
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // The old listener is removed first, so replacing one never leaves two attached; passing
        // null only removes.
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        if (viewPager != null && listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    /** Told the position of each tab that becomes selected. */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private int tabTextSize;

    public void setOnTabSelectedListened(final OnTabSelectedListener listener) {
        if (tabSelectedListener != null) {
            removeOnTabSelectedListener(tabSelectedListener);
        }
        // The wrapper forwards only selection positions and ignores unselect and reselect; null
        // just removes the previous wrapper.
        tabSelectedListener = listener == null ? null : new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                listener.onTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        };
        if (tabSelectedListener != null) {
            addOnTabSelectedListener(tabSelectedListener);
        }
    }

    /** The tabs' text size in pixels. */
    public void setTextSize(int textSizePx) {
        tabTextSize = textSizePx;
        applyTextSize(this);
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        // TabLayout's other addTab forms end here, so tabs made by setupWithViewPager get the size
        // too.
        super.addTab(tab, position, setSelected);
        // A size of 0 or less counts as unset, so new tabs keep their default size.
        if (tabTextSize > 0) {
            applyTextSize(tab.view);
        }
    }

    /**
     * Walks down to every TextView under the given view, since a tab's label sits inside its tab
     * view.
     */
    private void applyTextSize(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            ((android.widget.TextView) view).setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTextSize(group.getChildAt(i));
            }
        }
    }
}
