/*
 * Checks the photo review list logger on a bare FragmentActivity, with no server involved. The
 * logger is bound to the activity and to a log-event source that never emits, given a product id,
 * and then the screen is resumed. Logged screens are read back from Analytics' recent events, so
 * the count shows how many screen views were sent across resumes and product changes.
 */
package com.lantatia.presentation.review.list.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.core.domain.analytics.Analytics;
import app.feature.common.event.model.ConsumableEvent;
import app.feature.common.event.model.type.LogEvent;

import com.lantatia.presentation.review.list.photo.log.BMartPhotoReviewListAppLogger;
import com.lantatia.presentation.review.list.photo.log.PhotoReviewListLogEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Photo review list logger: the screen is logged with its product, once a resume and once a new product. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no app start needed
public class PhotoReviewListLoggerTest {

    /**
     * Drains the looper first so queued logs are recorded. The recent-events list is shared across
     * tests, so it is filtered to this screen name and to product ids starting with "4"; both 42
     * and 43 match. Ids are compared as strings.
     */
    private static List<Object> loggedProducts() {
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> found = new ArrayList<>();
        for (Analytics.Event e : Analytics.recentEvents()) {
            // this test's products only (the log keeps earlier tests' screens too)
            if ("photoReviewCollection".equals(e.name) && String.valueOf(e.params.get("productId")).startsWith("4")) found.add(e.params.get("productId"));
        }
        return found;
    }

    @Test
    public void screenIsLoggedWithItsProductOnEachResume() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).create().start();
        BMartPhotoReviewListAppLogger logger = new BMartPhotoReviewListAppLogger();
        logger.bindEvents(screen.get(), new PhotoReviewListLogEvent() {
            // This stream never emits, so only the screen logging driven by resume and product id
            // is exercised.
            final MutableLiveData<ConsumableEvent<LogEvent>> events = new MutableLiveData<>();

            @Override
            public LiveData<ConsumableEvent<LogEvent>> getLogEvent() {
                return events;
            }
        });
        // The id is emitted before the screen resumes, so nothing is logged until resume.
        logger.getProductIdSource().emit(42L);

        screen.resume();
        // One entry after the first resume, two after a pause and resume, and the first entry
        // carries product 42.
        assertEquals(1, loggedProducts().size());
        screen.pause().resume();
        assertEquals(2, loggedProducts().size());
        assertEquals("42", loggedProducts().get(0));

        // A new product while the screen is resumed is logged at once without another resume,
        // which makes three entries, the last for 43.
        logger.getProductIdSource().emit(43L);
        assertEquals(3, loggedProducts().size());
        assertEquals("43", loggedProducts().get(2));
    }
}
