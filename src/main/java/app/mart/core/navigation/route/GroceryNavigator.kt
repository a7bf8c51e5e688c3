/*
 * Opens the mart's main screen from an activity through the injected BMartNavigator, passing only
 * the entry type's ref string as the origin.
 */
package app.mart.core.navigation.route

import android.app.Activity
import app.mart.core.domain.entry.GroceryEntryType
import mart.base.navigator.BMartNavigator
import javax.inject.Inject

/** Opens the mart (grocery) from the delivery app's screens, telling it where the member came from. */
class GroceryNavigator @Inject constructor(private val bMartNavigator: BMartNavigator) {
    fun navigate(activity: Activity, entry: GroceryEntryType) {
        bMartNavigator.navigateToMain(activity, entry.ref)
    }
}
