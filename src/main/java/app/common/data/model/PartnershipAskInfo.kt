package app.common.data.model

import androidx.annotation.Keep

/** The partnership enquiry link of a footer. */
@Keep
data class PartnershipAskInfo(
    val title: String? = null,
    val url: String? = null
)
