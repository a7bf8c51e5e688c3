/*
 * Runnable that asks again before the marketing notices are dropped: agreeing ticks the box and
 * tells the presenter, while disagreeing only closes, so the untick stands.
 */
package core.app.ui.feature.tutorial

import androidx.appcompat.app.AlertDialog
import com.privalio.presentation.ui.tutorial.TutorialFragment
import com.renrinex.R

/** Asks once more before the marketing notices are left out; agreeing ticks them again. */
class ShowMarketingDialogAction(private val fragment: TutorialFragment) : Runnable {
    override fun run() {
        // A fragment with no context gets no dialog.
        val context = fragment.context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.marketing_agreement_reconfirm_dialog_title)
            .setMessage(R.string.marketing_agreement_reconfirm_dialog_message)
            .setPositiveButton(R.string.agree) { _, _ ->
                fragment.marketingCheckBox.isChecked = true
                // Setting isChecked does not go through the tap listener, so the presenter has to
                // be told here by hand.
                fragment.presenter.onMarketingChecked(true)
            }
            .setNegativeButton(R.string.disagree, null)
            .show()
    }
}
