package app.core.presentation.ui.tracking.model

import com.renrinex.R

/**
 * The notices over the map: [title] and [content] are string resources (0: none), [titleHighlight]
 * the part of the title set off, [actionButton] the action's icon.
 */
enum class SnackBarType(
    val title: Int,
    val titleHighlight: String,
    val content: Int,
    val actionButton: Int,
    val actionButtonContentDescription: Int
) {
    /** Notifications are off: the action opens the app's notification settings. */
    NOTIFICATION_OFF(R.string.deliverytracking_notification_off, "", 0,
            R.drawable.ic_tracking_snackbar_action, R.string.deliverytracking_notification_settings),
    /** A notice of the server about the order (its text is the notice message). */
    NOTICE(0, "", 0, R.drawable.ic_tracking_snackbar_close, R.string.deliverytracking_close),
    /** The delivery is late. */
    DELAYED(R.string.deliverytracking_delayed_title, "", R.string.deliverytracking_delayed_content,
            R.drawable.ic_tracking_snackbar_close, R.string.deliverytracking_close)
}
