package com.lantatia.presentation.common.reviewwrite.event.click

import com.core.platform.upload.PhotoUpload
import com.lantatia.presentation.base.event.interfaces.ClickEvent

/** Send the review of this product of this order, with these photos. */
class SubmitReviewEvent(val orderId: Long, val productId: Long, val photos: List<PhotoUpload>) : ClickEvent
