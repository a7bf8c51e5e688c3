/*
 * Copies the shared text from the received intent into EXTRA_LINK on the outgoing event, using an
 * empty string when text is missing.
 */
package com.dalberio.livecommerce.client.presentation.manager

import android.content.Intent
import com.dalberio.livecommerce.client.presentation.manager.ShareManager.Companion.EXTRA_LINK

internal object ShareTextToLinkMapper : (@ParameterName(name = "from") Intent, @ParameterName(name = "to") Intent) -> Unit {
    override fun invoke(from: Intent, to: Intent) {
        to.putExtra(EXTRA_LINK, from.getStringExtra(Intent.EXTRA_TEXT) ?: "")
    }
}
