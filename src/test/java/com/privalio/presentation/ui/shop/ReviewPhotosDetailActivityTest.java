/*
 * Robolectric tests of ReviewPhotosDetailActivity, built from its newIntent with two photos and
 * start index 1. The viewer must open on the second page of a two-page ViewPager. The arrow
 * buttons, tapped through real touch events, must move one page at a time without going past
 * either end. StubServer is started and reset before each test so every run sees the same server
 * state.
 */
package com.privalio.presentation.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.privalio.presentation.ui.review.model.ReviewPhoto;
import com.privalio.presentation.ui.shop.detail.sub.photo.ReviewPhotosDetailActivity;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReviewPhotosDetailActivityTest {

    /**
     * Two photos give pages 0 and 1; both tests start at index 1, the last page, so the right
     * arrow can be checked at the upper end first.
     */
    private static final List<ReviewPhoto> PHOTOS = Arrays.asList(
            new ReviewPhoto("http://img.company.example/review/1_0.jpg"),
            new ReviewPhoto("http://img.company.example/review/1_1.jpg"));

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    @Test
    public void viewerOpensOnTheTappedPhoto() {
        ReviewPhotosDetailActivity activity = Robolectric.buildActivity(ReviewPhotosDetailActivity.class,
                ReviewPhotosDetailActivity.newIntent(RuntimeEnvironment.getApplication(), PHOTOS, 1)).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);

        assertFalse(activity.isFinishing());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void arrowsStepOnePageAndStopAtTheEnds() {
        ReviewPhotosDetailActivity activity = Robolectric.buildActivity(ReviewPhotosDetailActivity.class,
                ReviewPhotosDetailActivity.newIntent(RuntimeEnvironment.getApplication(), PHOTOS, 1)).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);

        // On the last page the right arrow leaves the pager on 1. One left tap moves it to 0, and
        // a second left tap shows the lower end holds at 0.
        tap(activity.findViewById(R.id.right_arrow_image_button));
        assertEquals(1, pager.getCurrentItem());

        tap(activity.findViewById(R.id.left_arrow_image_button));
        assertEquals(0, pager.getCurrentItem());

        tap(activity.findViewById(R.id.left_arrow_image_button));
        assertEquals(0, pager.getCurrentItem());
    }

    /**
     * Sends a down event and, 10 ms later, an up event at point (1,1) through dispatchTouchEvent.
     * The view's own touch handling then decides the click as it would for a finger, instead of
     * the test calling performClick.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
