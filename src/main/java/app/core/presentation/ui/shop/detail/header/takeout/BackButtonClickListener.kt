/*
 * Sends a click on the toolbar's back button to the activity's own back handling, so both behave
 * alike.
 */
package app.core.presentation.ui.shop.detail.header.takeout

import android.app.Activity
import android.view.View

/** The toolbar's back button does what the back key does. */
class BackButtonClickListener(private val activity: Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
