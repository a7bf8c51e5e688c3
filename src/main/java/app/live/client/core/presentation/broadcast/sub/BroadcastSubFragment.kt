package app.live.client.core.presentation.broadcast.sub

import app.live.client.core.presentation.broadcast.main.BroadcastMainFragment

/** A sub (or test) broadcast: the same screen as the main broadcast, without the live chat. */
class BroadcastSubFragment : BroadcastMainFragment() {
    override val liveChat: Boolean = false
}
