/*
 * Opens the system share chooser for a text link and, on API 22 and above, learns which app the
 * user picked. share builds an ACTION_SEND text intent, wraps a broadcast to
 * UrlShareChosenComponentReceiver in a PendingIntent, and hands its IntentSender to the chooser.
 * When a target is chosen, the receiver takes the chosen component's package, builds an
 * ACTION_SHARE_URL broadcast carrying it as EXTRA_TARGET, lets ShareTextToLinkMapper copy the link
 * into EXTRA_LINK, then sends it.
 */
package com.dalberio.livecommerce.client.presentation.manager

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.renrinex.R

class ShareManager(
    private val context: Context
) {

    fun share(
        shareLink: String,
        subject: String? = null
    ) {
        Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, shareLink)
            type = "text/plain"
        }.run {
            // With request code 0 and FLAG_UPDATE_CURRENT, each share reuses the same
            // PendingIntent and overwrites its EXTRA_TEXT with the latest link.
            val chosenComponentReceiverIntent = Intent(context, UrlShareChosenComponentReceiver::class.java).also {
                it.putExtra(Intent.EXTRA_TEXT, shareLink)
            }.run { PendingIntent.getBroadcast(context, 0, this, PendingIntent.FLAG_UPDATE_CURRENT) }

            // The IntentSender overload of createChooser exists only from API 22, so older devices
            // get no chosen-component callback.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                Intent.createChooser(this, context.getString(R.string.lc_share_title), chosenComponentReceiverIntent.intentSender)
            } else {
                Intent.createChooser(this, context.getString(R.string.lc_share_title))
            }

            // Assigning flags replaces any flags the chooser intent already carried.
            intent.flags = Intent.FLAG_ACTIVITY_NO_USER_ACTION
            context.startActivity(intent)
        }
    }

    open class ActionChooserReceiver(
        private val action: String,
        private val dataTransfer: (Intent, Intent) -> Unit
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val componentName = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
            // If the chosen component or its package is missing, nothing is broadcast.
            componentName?.packageName?.also { packageName ->
                val event = Intent(action)
                    .putExtra(EXTRA_TARGET, packageName)

                // The mapper runs before sending so the event carries data copied from the
                // received intent.
                dataTransfer(intent, event)
                context.sendBroadcast(
                    event
                )
            }
        }
    }

    class UrlShareChosenComponentReceiver : ActionChooserReceiver(
        action = ACTION_SHARE_URL,
        dataTransfer = ShareTextToLinkMapper
    )

    companion object {
        const val ACTION_SHARE_URL = "com.dalberio.livecommerce.client.intent.ACTION_SHARE_URL"
        const val EXTRA_TARGET = "com.dalberio.livecommerce.client.intent.EXTRA_TARGET"
        const val EXTRA_LINK = "com.dalberio.livecommerce.client.intent.EXTRA_LINK"
    }
}
