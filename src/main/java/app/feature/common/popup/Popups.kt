/*
 * Activity extensions that show two simple alert dialogs for reviews. The cancel and ok buttons
 * pass a null listener, so they only close the dialog.
 */
package app.feature.common.popup

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.renrinex.R

/** Asks before deleting a review; [onConfirm] runs on yes. */
fun Activity.showDeleteWarningPopup(onConfirm: () -> Unit) {
    // onConfirm runs from the dialog's button click, on the main thread, and the dialog then
    // closes.
    AlertDialog.Builder(this)
        .setMessage(R.string.bmart_review_delete_warning)
        .setPositiveButton(R.string.bmart_review_delete) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

/** Tells why a review is hidden from others. */
fun Activity.showBlindGuidePopup() {
    AlertDialog.Builder(this)
        .setMessage(R.string.bmart_review_blind_guide)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
