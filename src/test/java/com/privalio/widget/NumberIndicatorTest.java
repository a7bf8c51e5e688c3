/*
 * Checks the page number indicator against a real ViewPager with a three-page adapter, and the
 * static formatters of the phone number and date text watchers.
 */
package com.privalio.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import core.ui.widget.watcher.DateTextWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The image pagers' number indicator follows its pager; the typed number and date fields format what is typed. */
@RunWith(RobolectricTestRunner.class)
public class NumberIndicatorTest {

    @Test
    public void indicatorShowsThePageOfItsPager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // A minimal adapter of three bare views, enough for the pager to report a count and a
        // current item.
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { return view == object; }
            @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        NumberIndicator indicator = new NumberIndicator(activity);

        indicator.setViewPager(pager);
        // The page is changed after setViewPager, so the indicator must follow a later change. It
        // shows the one-based position over the count, so index 1 of 3 reads 2 / 3.
        pager.setCurrentItem(1);

        assertEquals("2 / 3", ((TextView) indicator.findViewById(com.renrinex.R.id.number_textview)).getText().toString());
        assertEquals(View.VISIBLE, indicator.getVisibility());
    }

    @Test
    public void typedNumbersAndDatesAreFormatted() {
        // Eleven digits split 3-4-4 and ten digits split 3-3-4.
        assertEquals("010-1234-5678", app.base.widget.input.MobileNumberTextWatcher.format("01012345678"));
        assertEquals("011-123-4567", app.base.widget.input.MobileNumberTextWatcher.format("0111234567"));
        // Eight digits become year.month.day. A partial entry of five digits is formatted as far
        // as it was typed, with a dot after the fourth digit.
        assertEquals("1990.01.01", DateTextWatcher.Companion.format("19900101"));
        assertEquals("1990.0", DateTextWatcher.Companion.format("19900"));
    }
}
