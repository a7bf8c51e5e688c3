/*
 * Binds the my-review list logger to a plain activity and a ReviewListEventBuffer, adds three
 * events to the buffer, and looks up recent analytics events under the list's screen name by
 * action. Modify and product clicks are logged with their ids as strings, and a delete click is
 * not logged.
 */
package com.lantatia.presentation.review.my.list;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import app.core.domain.analytics.Analytics;

import com.lantatia.presentation.review.my.detail.event.ReviewEvent;
import com.lantatia.presentation.review.my.list.event.ReviewListEventBuffer;
import com.lantatia.presentation.review.my.list.log.BMartMyReviewListAppLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** My-review list logger: the review clicks the list's buffer holds are logged under the list's screen, other clicks not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no app start needed
public class MyReviewListLoggerTest {

    /**
     * Filters the shared recent events by screen name and action. Earlier tests may have logged
     * under the same name, so the checks below read index 0.
     */
    private static List<Analytics.Event> events(String action) {
        List<Analytics.Event> found = new ArrayList<>();
        for (Analytics.Event e : Analytics.recentEvents()) {
            if ("myReviewList".equals(e.name) && action.equals(e.action)) found.add(e);
        }
        return found;
    }

    @Test
    public void reviewClicksAreLoggedWithTheirIds() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReviewListEventBuffer buffer = new ReviewListEventBuffer();
        new BMartMyReviewListAppLogger().bindEvents(screen, buffer);

        // ReviewModifyClick takes the review id first and the product id second, while Secondary
        // takes the product id first; the assertions below follow that order.
        buffer.add(new ReviewEvent.ReviewModifyClick(7L, 42L));
        buffer.add(new ReviewEvent.ProductClick.Secondary(42L, 7L));
        buffer.add(ReviewEvent.DeleteClick.INSTANCE); // not one of the list's logged clicks

        Analytics.Event modify = events("reviewModify").get(0);
        // Modify clicks are logged under the "tab" category.
        assertEquals("tab", modify.category);
        assertEquals("7", modify.params.get("reviewId"));
        assertEquals("42", modify.params.get("productId"));
        assertEquals("42", events("productClick").get(0).params.get("productId"));
        assertEquals(0, events("delete").size());
    }
}
