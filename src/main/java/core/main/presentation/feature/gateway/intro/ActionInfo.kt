/*
 * Holds a notice button's action string and message as they came in; ActionType lists the two
 * outcomes as enum values.
 */
package core.main.presentation.feature.gateway.intro

/** What a notice's button does: [type] "close" or "continue" (any other continues), with a [message] to show first. */
class ActionInfo(@JvmField val type: String?, @JvmField val message: String) {
    enum class ActionType { CLOSE, CONTINUE }
}
