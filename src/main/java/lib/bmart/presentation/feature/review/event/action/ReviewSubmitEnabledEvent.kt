package lib.bmart.presentation.feature.review.event.action

import com.lantatia.presentation.base.event.interfaces.ClickEvent

/** The review differs from the one loaded: the register button can be pressed. */
object ReviewSubmitEnabledEvent : ClickEvent
