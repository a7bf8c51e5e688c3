/*
 * Pairs each kind of deliverer with its drawable resource.
 */
package app.core.domain.rider

import com.renrinex.R

/** Who delivers an order (the server's "riderType"): the delivery service's rider or the shop's own. */
enum class RiderType(val drawableResId: Int) {
    RIDER(R.drawable.ic_tracking_rider_type_rider),
    SHOP(R.drawable.ic_tracking_rider_type_shop);

    companion object {
        @JvmStatic
        fun of(name: String?): RiderType = values().firstOrNull { it.name.equals(name, true) } ?: RIDER
    }
}
