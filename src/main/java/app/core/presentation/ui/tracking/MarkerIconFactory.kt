/*
 * Inflates the shop's marker view from a layout, writes the given name into its text view and
 * records that name in beforeShopName, which only this class can change.
 */
package app.core.presentation.ui.tracking

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.renrinex.R

/** Makes the shop's marker: a bubble with the shop's name (the last name made is kept). */
class MarkerIconFactory(private val inflater: LayoutInflater) {
    var beforeShopName: String? = null
        private set

    fun generateShopMarkerDrawable(shopName: String): View {
        beforeShopName = shopName
        // With a null root the view stays unattached, and the layout root's own layout parameters
        // are not applied.
        val view = inflater.inflate(R.layout.layout_deliverytracking_shop_marker, null, false)
        view.findViewById<TextView>(R.id.shopMarkerNameTextView).text = shopName
        return view
    }
}
