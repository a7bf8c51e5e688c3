/*
 * Starts an activity by class from any context.
 */
package core.ext.context.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Starts the screen [activityClass] from this context (a new task when this is no activity). */
fun Context.openActivity(activityClass: Class<out Activity>) {
    val intent = Intent(this, activityClass)
    // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
    // activity, such as the application context.
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}
