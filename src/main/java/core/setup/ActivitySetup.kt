/*
 * Injects the activity's @Inject fields through InjectionHelper; it must run before onCreate reads
 * any of them.
 */
package core.setup

import android.app.Activity
import app.di.android.support.InjectionHelper

/** What a screen does before its onCreate: it gets the objects its @Inject fields name. */
object ActivitySetup {
    @JvmStatic
    fun onPreCreate(activity: Activity) {
        InjectionHelper.inject(activity)
    }
}
