/*
 * Runnable showing a one-button alert that the location terms are required; the confirm button
 * only closes it and leaves the box as it is.
 */
package core.app.ui.feature.tutorial

import androidx.appcompat.app.AlertDialog
import com.privalio.presentation.ui.tutorial.TutorialFragment
import com.renrinex.R

/** Says that the app cannot start without the location terms. */
class ShowLocationDialogAction(private val fragment: TutorialFragment) : Runnable {
    override fun run() {
        // A fragment with no context gets no dialog, and the run simply ends.
        val context = fragment.context ?: return
        AlertDialog.Builder(context)
            .setMessage(R.string.tutorial_location_required)
            .setPositiveButton(R.string.confirm, null)
            .show()
    }
}
