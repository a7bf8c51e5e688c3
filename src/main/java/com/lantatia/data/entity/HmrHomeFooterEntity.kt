/*
 * Immutable footer content: notice lines, telephone, notice message and partnership info, all
 * optional and null by default.
 */
package com.lantatia.data.entity

import androidx.annotation.Keep
import app.common.data.model.PartnershipAskInfo

@Keep
data class HmrHomeFooterEntity(
    val bottomNotice: List<String>? = null,
    val telephone: String? = null,
    val footerNoticeMessage: String? = null,
    val partnershipAskInfo: PartnershipAskInfo? = null
)
