package app.main.presentation.feature.user.unregister.terms

import com.privalio.presentation.model.ListItem

/** A notice the member must tick before leaving. */
class UnregisterTermItem(val text: String, var checked: Boolean = false) : ListItem

/** The "unregister" button under the notices; usable once every notice is ticked. */
class UnregisterButtonItem(val text: String, val enabled: Boolean, val onClick: () -> Unit) : ListItem
