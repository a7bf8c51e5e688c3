/*
 * Checks the media viewer that pages through a list of images. The intent carries an Extra under
 * "board_extra" with the media models, the start index and a referrer. The tests check that the
 * pager opens on the given page, that the toolbar title shows the one-based page over the total
 * and follows page changes, and that impression events, counted through Analytics.recentEvents,
 * are added for the CONTENT_BOARD referrer but not for MY_REVIEW_BMART.
 */
package com.privalio.presentation.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.privalio.presentation.ui.shop.detail.contents.viewer.MediaPagerActivity;
import com.privalio.widget.PrivalioToolbar;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.core.domain.analytics.Analytics;
import app.core.presentation.ui.shop.detail.contents.viewer.MediaReferrer;
import app.core.presentation.ui.shop.detail.contents.viewer.model.MediaDetailModel;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MediaPagerActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
    }

    /** As the mart review screen starts it: the pages under "board_extra". */
    private static Intent intent(MediaReferrer referrer) {
        // Two pages with start index 1, so the viewer should open on the second image.
        MediaPagerActivity.Extra extra = new MediaPagerActivity.Extra(Arrays.asList(
                new MediaDetailModel("http://img.company.example/review/1_0.jpg", null, 1L),
                new MediaDetailModel("http://img.company.example/review/1_1.jpg", null, 2L)), 1, referrer);
        return new Intent(RuntimeEnvironment.getApplication(), MediaPagerActivity.class).putExtra("board_extra", extra);
    }

    @Test
    public void viewerOpensOnTheChosenPageWithItsNumber() {
        MediaPagerActivity activity = Robolectric.buildActivity(MediaPagerActivity.class, intent(MediaReferrer.MY_REVIEW_BMART)).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.boardDetailViewPager)).getCurrentItem());
        // The title is the one-based page over the page count: index 1 of two pages reads "2 / 2".
        assertEquals("2 / 2", ((PrivalioToolbar) activity.findViewById(R.id.toolbar)).titleTextView.getText().toString());
    }

    @Test
    public void pageChangeUpdatesTheTitle() {
        MediaPagerActivity activity = Robolectric.buildActivity(MediaPagerActivity.class, intent(MediaReferrer.MY_REVIEW_BMART)).setup().get();

        ((ViewPager) activity.findViewById(R.id.boardDetailViewPager)).setCurrentItem(0, false);

        // Going back to index 0 changes the title to "1 / 2".
        assertEquals("1 / 2", ((PrivalioToolbar) activity.findViewById(R.id.toolbar)).titleTextView.getText().toString());
    }

    @Test
    public void impressionsAreSentOnlyForTheContentBoard() {
        // The count is taken first because recentEvents may still hold events from earlier tests,
        // so only the growth is compared.
        int before = impressions();
        ActivityController<MediaPagerActivity> mart = Robolectric.buildActivity(MediaPagerActivity.class, intent(MediaReferrer.MY_REVIEW_BMART)).setup();
        // The screen is paused and stopped before counting, so that any events sent when the
        // screen is left are counted too.
        mart.pause().stop();
        assertEquals(before, impressions());

        ActivityController<MediaPagerActivity> board = Robolectric.buildActivity(MediaPagerActivity.class, intent(MediaReferrer.CONTENT_BOARD)).setup();
        board.pause().stop();
        assertTrue(impressions() > before);
    }

    private static int impressions() {
        // Counts the events named "impressions" among the recent ones; other event names are
        // ignored.
        int n = 0;
        for (Analytics.Event event : Analytics.recentEvents()) {
            if ("impressions".equals(event.name)) {
                n++;
            }
        }
        return n;
    }
}
