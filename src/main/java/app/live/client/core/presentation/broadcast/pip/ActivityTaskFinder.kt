package app.live.client.core.presentation.broadcast.pip

import android.app.Activity
import android.content.ComponentName

/** Picks the app's other task (the one the broadcast was opened from): same package, another activity. */
class ActivityTaskFinder(private val activity: Activity) : (ComponentName) -> Boolean {
    override fun invoke(componentName: ComponentName): Boolean =
        componentName.packageName == activity.packageName && componentName.className != activity.javaClass.name
}
