/*
 * Runs a BaseAppLogger subclass against a real Robolectric activity to check its lifecycle rules.
 * Source exposes a LiveData of ConsumableEvent that the test pushes into, and Logger records each
 * event handed to onLogEvent. bindEvents must be called with the live activity before any event is
 * set. The activity is then driven through pause, resume and destroy to check screen logging and
 * unbinding.
 */
package com.lantatia.presentation.base.log;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.core.domain.analytics.Analytics;
import app.feature.common.event.model.ConsumableEvent;
import app.feature.common.event.model.type.LogEvent;
import app.feature.common.event.model.type.LogEventSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Mart loggers: a logger bound to a screen logs the screen on resume and each event once, until the screen is gone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no app start needed
public class MartLoggerTest {

    /**
     * A minimal LogEventSource whose LiveData the test sets directly. setValue is allowed because
     * Robolectric runs the test on the main thread.
     */
    static final class Source implements LogEventSource {
        final MutableLiveData<ConsumableEvent<LogEvent>> events = new MutableLiveData<>();

        @Override
        public LiveData<ConsumableEvent<LogEvent>> getLogEvent() {
            return events;
        }
    }

    /**
     * Records events in a list instead of sending them, so the test can count deliveries.
     * getScreenName gives the text the test later searches for among the Analytics events.
     */
    static final class Logger extends BaseAppLogger<Source> {
        final List<LogEvent> logged = new ArrayList<>();

        @Override
        public void onLogEvent(LogEvent event) {
            logged.add(event);
        }

        @Override
        public String getScreenName() {
            return "BMart/Test";
        }
    }

    @Test
    public void eventsReachTheLoggerOnceWhileTheScreenLives() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        Logger logger = new Logger();
        Source source = new Source();
        // setup() has already resumed the activity, so the observer is active and events set right
        // after binding are delivered at once.
        logger.bindEvents(screen.get(), source);

        LogEvent click = new LogEvent() { };
        ConsumableEvent<LogEvent> event = new ConsumableEvent<>(click);
        source.events.setValue(event);
        source.events.setValue(event); // the same event again is not logged twice
        // The LiveData delivered the same event twice, and a count of 1 shows that the second
        // delivery found its content already consumed.
        assertEquals(1, logger.logged.size());

        // Pausing and then resuming fires the resume hook that logs the screen. The loop below
        // only checks whether any recent Analytics event mentions the screen name.
        screen.pause().resume();
        boolean screenLogged = false;
        for (Analytics.Event e : Analytics.recentEvents()) screenLogged |= String.valueOf(e).contains("BMart/Test");
        assertTrue(screenLogged);

        // After destroy the observer is gone, so even a fresh, unhandled event set afterwards
        // leaves the count at 1.
        screen.pause().stop().destroy();
        source.events.setValue(new ConsumableEvent<>(click));
        assertEquals(1, logger.logged.size());
    }
}
