/*
 * Unit-tests BannerPagerAdapter and SquareFrameLayout under Robolectric. The adapter tests feed it
 * Banner items and check that a page created through instantiateItem passes its banner and
 * position to two listeners when clicked. They also check item lookup out of range, and that
 * setItems notifies registered data-set observers. The layout test measures a square frame at a
 * fixed width with an unspecified height.
 */
package com.privalio.presentation.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerPagerAdapterTest {

    /**
     * Minimal BannerItem whose id tags the clicks; no image URL is needed for these tests.
     */
    private static final class Banner implements BannerItem {
        final String id;

        Banner(String id) {
            this.id = id;
        }

        @Override
        public String getImageUrl() {
            return null;
        }
    }

    @Test
    public void pageClickHandsItsBannerAndPositionToTheListeners() {
        Context context = RuntimeEnvironment.getApplication();
        BannerPagerAdapter<Banner> adapter = new BannerPagerAdapter<>(context);
        Banner first = new Banner("a");
        Banner second = new Banner("b");
        adapter.setItems(Arrays.asList(first, second));
        List<Object> clicks = new ArrayList<>();
        // Two receivers are installed, the listener set through the setter and the public listener
        // field. The click must reach both, in that order.
        adapter.setOnItemClickListener((item, position) -> clicks.add(item.id + position));
        adapter.listener = (item, position) -> clicks.add("page" + position);

        FrameLayout container = new FrameLayout(context);
        // Instantiates the page for position 1, so the click should report the second banner "b"
        // with position 1.
        View page = (View) adapter.instantiateItem(container, 1);
        page.performClick();

        assertEquals(Arrays.asList("b1", "page1"), clicks);
        assertSame(second, adapter.getItem(1));
        // Position 2 is past the two banners, and getItem returns null rather than throwing.
        assertNull(adapter.getItem(2));
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void newBannersReachTheIndicatorObservers() {
        BannerPagerAdapter<Banner> adapter = new BannerPagerAdapter<>(RuntimeEnvironment.getApplication());
        int[] changes = {0};
        adapter.dataSetObservable.registerObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Null items leave a real count of 0. Each setItems call notifies the observers, so two
        // calls give two changes.
        adapter.setItems(null);
        assertEquals(0, adapter.getRealCount());
        adapter.setItems(Arrays.asList(new Banner("a")));
        assertEquals(2, changes[0]);
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void squareFrameMeasuresItsChildrenToTheSquare() {
        SquareFrameLayout frame = new SquareFrameLayout(RuntimeEnvironment.getApplication(), null);
        // Squares by width: an exact width of 300 with an unspecified height should give a height
        // of 300 for the frame and for its MATCH_PARENT child.
        frame.squareByWidth = true;
        View child = new View(frame.getContext());
        frame.addView(child, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        frame.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, frame.getMeasuredHeight());
        assertEquals(300, child.getMeasuredHeight());
    }
}
