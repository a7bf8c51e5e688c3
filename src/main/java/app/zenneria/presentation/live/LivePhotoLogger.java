/*
 * Holds the SmartOrderTracker through which LivePhotoPresenter logs the loaded menu count.
 */
package app.zenneria.presentation.live;

import module.smartorder.analytics.SmartOrderTracker;

/** The menu videos screen's log. */
public class LivePhotoLogger {
    public final SmartOrderTracker eventLogger;

    public LivePhotoLogger(SmartOrderTracker eventLogger) {
        this.eventLogger = eventLogger;
    }
}
