/*
 * Checks connectivity through the system ConnectivityManager's active network.
 */
package com.app.core.network

import android.content.Context
import android.net.ConnectivityManager

/** Whether the phone has a network. */
open class NetworkManager(context: Context) {
    /**
     * Keeps the application context when there is one, so no activity is held.
     */
    private val context: Context = context.applicationContext ?: context

    @Suppress("DEPRECATION")
    open fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // No active network gives false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
