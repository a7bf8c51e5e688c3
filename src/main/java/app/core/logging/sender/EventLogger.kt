/*
 * A Kotlin object that forwards each log call unchanged to the matching Analytics method and
 * returns its result. Java code calls the @JvmStatic methods on the class, and getInstance hands
 * out the object for callers that want an instance. sendEvent and sendCategoryEvent reach the same
 * Analytics.sendEvent, so the two are sent alike. log has no @JvmStatic, so Java reaches it
 * through the instance; it sends a null message as an empty string.
 */
package app.core.logging.sender

import app.core.domain.analytics.Analytics

/**
 * Sends the screens' log events: each a screen name, a category (or target), an action and its
 * parameters, handed to the app's [Analytics] as the kind of event the call names (click, screen,
 * view of items, or a plain event). [log] keeps a plain message, such as a web page's.
 */
object EventLogger {

    /**
     * Returns the one object itself; no new instance is ever made.
     */
    @JvmStatic
    fun getInstance(): EventLogger = this

    @JvmStatic
    fun logClick(screenName: String, category: String?, action: String?, params: Map<String, Any?>) =
        Analytics.logClickEvent(screenName, category, action, params)

    @JvmStatic
    fun logScreenView(screenName: String, category: String?, action: String?, params: Map<String, Any?>) =
        Analytics.logScreen(screenName, category, action, params)

    @JvmStatic
    fun logScreenEvent(screenName: String, category: String?, action: String?, params: Map<String, Any?>) =
        Analytics.sendScreenEvent(screenName, category, action, params)

    /**
     * Goes to sendImpressionEvent, the event for items being seen, not to a screen view.
     */
    @JvmStatic
    fun logView(screenName: String, category: String?, action: String?, params: Map<String, Any?>) =
        Analytics.sendImpressionEvent(screenName, category, action, params)

    @JvmStatic
    fun sendEvent(screenName: String, category: String?, action: String?, params: Map<String, Any?>) =
        Analytics.sendEvent(screenName, category, action, params)

    /** An event of a category of the screen, such as the products seen on it. */
    @JvmStatic
    fun sendCategoryEvent(screenName: String, category: String?, action: String?, params: Map<String, Any?>) =
        Analytics.sendEvent(screenName, category, action, params)

    /** A plain message, kept as an event named "message". */
    fun log(message: String?) =
        Analytics.logEvent("message", null, null, mapOf("message" to (message ?: "")))
}
