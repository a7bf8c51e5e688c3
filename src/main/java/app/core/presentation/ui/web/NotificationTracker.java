package app.core.presentation.ui.web;

/**
 * Present while the order-result screen logs the notification alert's clicks and dismissals
 * (created in its onCreate, so nothing is logged before the screen exists).
 */
public class NotificationTracker {
}
