/*
 * Pairs each help page with its title resource, its ServiceUrlType for the address and the name it
 * is logged under, behind plain getters.
 */
package app.common.url

import com.renrinex.R

/** A help page that the customer centre opens: its title, its address and the name it is logged under. */
enum class HelpPage(private val titleRes: Int, private val urlType: ServiceUrlType, private val pageName: String) {
    FAQ(R.string.customer_center_faq, ServiceUrlType.FAQ, "FAQ"),
    RELIEF_CENTER(R.string.customer_center_relief_center, ServiceUrlType.RELIEF_CENTER, "ReliefCenter");

    fun titleResId(): Int = titleRes

    fun urlType(): ServiceUrlType = urlType

    fun pageName(): String = pageName
}
