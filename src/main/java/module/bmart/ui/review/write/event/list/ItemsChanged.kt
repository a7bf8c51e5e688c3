package module.bmart.ui.review.write.event.list

import com.privalio.presentation.model.ListItem

/** The review write screen's rows changed (after a photo choice). */
class ItemsChanged(val items: List<ListItem>)
