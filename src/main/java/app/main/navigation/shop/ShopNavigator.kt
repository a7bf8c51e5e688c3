/*
 * Starts the shop detail activity by its class name and carries the caller's serializable extra
 * under EXTRA_DATA. There are two ways to open it: a plain start, and one that brings an already
 * running instance to the front. Both return false only for a null context and true once
 * startActivity was called. Both add FLAG_ACTIVITY_NEW_TASK when the context is not an Activity,
 * because a start from a non-activity context needs a task. openAppSettings opens the system
 * app-details page for this package.
 */
package app.main.navigation.shop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import java.io.Serializable

/**
 * Opens the shop detail screen with its extra (the screen's ShopDetailExtra) under
 * [EXTRA_DATA]. A null context (a detached fragment's activity) opens nothing.
 */
object ShopNavigator {

    const val SHOP_DETAIL_SCREEN = "com.privalio.presentation.ui.shop.ShopDetailActivity"
    const val EXTRA_DATA = "extraData"

    @JvmStatic
    fun intent(context: Context, extra: Serializable): Intent =
        Intent().setClassName(context, SHOP_DETAIL_SCREEN).putExtra(EXTRA_DATA, extra)

    @JvmStatic
    fun openShopDetail(context: Context?, extra: Serializable): Boolean {
        if (context == null) {
            return false
        }
        val intent = intent(context, extra)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return true
    }

    @JvmStatic
    fun open(context: Context?, extra: Serializable): Boolean = openShopDetail(context, extra)

    /** Opens the shop over the running screens, bringing an open shop detail to the front. */
    @JvmStatic
    fun baraeShopDetailAtForeground(context: Context?, extra: Serializable): Boolean {
        if (context == null) {
            return false
        }
        // REORDER_TO_FRONT moves an existing instance of the shop screen to the top of its task
        // instead of stacking a second one over it.
        val intent = intent(context, extra).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return true
    }

    /** The system page of this app's permissions. */
    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        // When no activity handles the settings intent, startActivity throws; the exception is
        // swallowed, so the call simply does nothing.
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            // no settings screen on this device
        }
    }
}
