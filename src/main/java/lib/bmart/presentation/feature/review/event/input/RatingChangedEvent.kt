package lib.bmart.presentation.feature.review.event.input

import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.privalio.presentation.model.ListItem

/** The stars given, with the rows to show for them. */
class RatingChangedEvent(val rating: Float, val items: List<ListItem>) : ViewStateChangeEvent
