/*
 * Incoming event message whose payload is an IncomingEventBody; the companion holds the event type
 * names that are matched against.
 */
package com.dalberio.livecommerce.chat.data.entity

internal class IncomingEventEntity(
    override val command: String,
    override val version: String,
    val body: IncomingEventBody
) : IncomingEntity(command, version) {

    companion object {
        const val TYPE_INTEREST_COUNT = "INTEREST_COUNT"
        const val TYPE_NOTICE = "NOTICE"
        const val TYPE_LIKE_COUNT = "LIKE_COUNT"
        const val TYPE_PIN_ITEM = "PIN_ITEM"

        const val TYPE_BROADCAST_TITLE = "BROADCAST_TITLE"

        /**
         * The value string differs from the constant's name: ITEM_OPTION_STATUS.
         */
        const val TYPE_PRODUCT_OPTION_STATUS = "ITEM_OPTION_STATUS"
    }
}
