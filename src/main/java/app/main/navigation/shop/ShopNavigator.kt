package app.main.navigation.shop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens screens around a shop and the app's own settings. */
object ShopNavigator {

    /** The system page of this app's permissions. */
    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            // no settings screen on this device
        }
    }
}
