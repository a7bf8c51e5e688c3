/*
 * Event body passing type and version up, with a non-null title.
 */
package com.dalberio.livecommerce.chat.data.entity

data class TitleEventBodyEntity(
    override val type: String,
    override val version: String,
    val value: Value
) : IncomingEventBody(type, version) {

    data class Value(val title: String)

}
