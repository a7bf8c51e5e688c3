/*
 * Constant order is tab order, since the gateway and home screens build their buttons from
 * values().
 */
package core.app.model

import androidx.annotation.StringRes
import com.renrinex.R

/** The service tabs of the home screen. */
enum class ServiceTabType(@StringRes val titleRes: Int) {
    PRIVALIO(R.string.home_tab_delivery),
    BAERA(R.string.home_tab_riders),
    TAKEOUT(R.string.home_tab_takeout)
}
