/*
 * Logs an "apm" event named by the screen's value, with the shop number and the elapsed time as
 * parameters; elapsedMillis is passed on unchanged, -1 included.
 */
package app.metrics.apm.event.sender

import app.core.domain.analytics.Analytics
import app.mart.presentation.store.apm.ApmScreen

/** Sends a screen's load measure (APM) through the app's analytics. */
object ApmEventSender {
    /** [elapsedMillis] -1: the load ended, its time not measured. */
    @JvmStatic
    fun sendApmEvent(shopNo: String, screen: ApmScreen, elapsedMillis: Long) {
        Analytics.log("apm", screen.value, "load", mapOf("shopNo" to shopNo, "elapsed" to elapsedMillis))
    }
}
