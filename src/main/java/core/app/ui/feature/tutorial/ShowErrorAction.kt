/*
 * Runnable that writes message into the fragment's error bar and then shows the bar through
 * showWithDelay with 3000 ms.
 */
package core.app.ui.feature.tutorial

import com.privalio.presentation.ui.tutorial.TutorialFragment

/** Shows [message] in the tutorial's error bar for a few seconds. */
class ShowErrorAction(private val fragment: TutorialFragment, private val message: String) : Runnable {
    override fun run() {
        fragment.errorSnackBar.setText(message)
        fragment.errorSnackBar.showWithDelay(3000L)
    }
}
