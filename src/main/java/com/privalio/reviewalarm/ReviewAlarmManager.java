/*
 * Records when the reminder was answered in one static field, so every instance reads and writes
 * the same value.
 */
package com.privalio.reviewalarm;

/**
 * State of the review-write reminder. Opening the reminder, from its notification or from its
 * popup, answers it; the time of the last answer is kept for the life of the process.
 */
public class ReviewAlarmManager {

    /**
     * This is volatile so a write on one thread is seen by reads on others. Both answer paths
     * store the current time, and the later one wins.
     */
    private static volatile long answeredAtMillis;

    public void onNotificationClicked() {
        answeredAtMillis = System.currentTimeMillis();
    }

    public void onAlarmConfirmed() {
        answeredAtMillis = System.currentTimeMillis();
    }

    /**
     * When the reminder was last answered (epoch millis), or 0 when it never was.
     */
    public long getAnsweredAtMillis() {
        return answeredAtMillis;
    }
}
