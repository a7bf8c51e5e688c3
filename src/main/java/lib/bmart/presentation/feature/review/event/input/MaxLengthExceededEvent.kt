package lib.bmart.presentation.feature.review.event.input

import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent

/** The text was cut to the limit: the cut text for the input, and the message. */
class MaxLengthExceededEvent(val text: String, val message: String) : ViewStateChangeEvent
