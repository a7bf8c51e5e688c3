package app.live.client.core.domain.model.broadcast

/**
 * Which broadcast screen shows a broadcast: the channel's main broadcast, a sub broadcast, or a
 * test broadcast (shown like a sub broadcast). [Reserved] broadcasts have their own screen.
 */
enum class BroadcastType(val value: String) {
    Main("MAIN"),
    Sub("SUB"),
    Test("TEST"),
    Reserved("RESERVED");

    companion object {
        /** The screen for a broadcast state from the gateway; null for a state no broadcast screen shows. */
        @JvmStatic
        fun ofStatus(type: String?): BroadcastType? = values().firstOrNull { it.value.equals(type, ignoreCase = true) }
    }
}
