/*
 * Returns without effect when the intent has no URI or already carries KEY_ARGS; otherwise it
 * re-sends the URI as a view intent limited to this app and finishes the current screen.
 */
package app.core.deeplink

import android.app.Activity
import android.content.Intent

/**
 * A screen opened by a deep link (a URI on its intent, without its start arguments) is sent on to the app's router,
 * which opens it with its arguments; a screen opened with its arguments goes on.
 */
fun Activity.processCoroutineDeepLink() {
    val uri = intent?.data ?: return
    if (intent?.hasExtra("KEY_ARGS") == true) return
    startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(packageName))
    finish()
}
