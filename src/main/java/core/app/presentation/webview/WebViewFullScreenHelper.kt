/*
 * Adds the stable and full-screen layout flags to the decor view and asks for insets again, so the
 * views lay out again under the status bar.
 */
package core.app.presentation.webview

import android.app.Activity
import android.view.View

/**
 * Keeps a web screen drawn full screen, behind the status bar: the layout flags that let the
 * content run under the status bar are set again on each [applyFullScreen], since the system may
 * clear them while the screen is in the background. [contentView], when given, gets the
 * window's insets re-applied.
 */
class WebViewFullScreenHelper(private val activity: Activity, private val contentView: View?) {

    fun applyFullScreen() {
        val decorView = activity.window.decorView
        // The flags are OR-ed into the current ones, so system UI flags that are already set are
        // kept.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        (contentView ?: decorView).requestApplyInsets()
    }
}
