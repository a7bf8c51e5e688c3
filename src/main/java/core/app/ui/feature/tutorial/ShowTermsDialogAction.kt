/*
 * Runnable that opens TermsActivity with a web configuration: an arrow-only toolbar, the terms
 * title string and termsUrl, put under the ARGS_WEB_CONFIGURATION extra.
 */
package core.app.ui.feature.tutorial

import android.content.Intent
import com.privalio.ui.terms.TermsActivity
import com.renrinex.R
import app.core.presentation.web.ToolbarStyle
import app.core.presentation.web.WebConfiguration
import com.privalio.presentation.ui.tutorial.TutorialFragment

/** Opens the terms page at [termsUrl]. */
class ShowTermsDialogAction(private val fragment: TutorialFragment, private val termsUrl: String) : Runnable {
    override fun run() {
        // Without an activity, nothing opens.
        val activity = fragment.activity ?: return
        activity.startActivity(Intent(activity, TermsActivity::class.java).putExtra("ARGS_WEB_CONFIGURATION",
            WebConfiguration(ToolbarStyle.ONLY_ARROW, activity.getString(R.string.terms_title), termsUrl)))
    }
}
