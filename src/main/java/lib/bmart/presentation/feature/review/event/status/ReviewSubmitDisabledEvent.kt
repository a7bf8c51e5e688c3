package lib.bmart.presentation.feature.review.event.status

import com.lantatia.presentation.base.event.interfaces.ClickEvent

/** Nothing changed (or the review did not load): the register button cannot be pressed. */
object ReviewSubmitDisabledEvent : ClickEvent
