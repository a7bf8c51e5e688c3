/*
 * Shows a short toast, using the activity given at construction, when the map SDK reports that
 * authentication failed.
 */
package app.core.presentation.ui.shop.detail.header.takeout

import android.app.Activity
import android.widget.Toast
import com.naver.maps.map.NaverMapSdk
import com.renrinex.R

/** The map could not authenticate: the member is told the map cannot be shown. */
class AuthFailedListener(private val activity: Activity) : NaverMapSdk.OnAuthFailedListener {

    /**
     * The exception's details are not used, so every failure shows the same message.
     */
    override fun onAuthFailed(exception: NaverMapSdk.AuthFailedException) {
        Toast.makeText(activity, R.string.takeout_map_auth_failed, Toast.LENGTH_SHORT).show()
    }
}
