/*
 * Describes an outgoing message request. The create function sets only the tid and the text, so
 * the command and version keep their defaults.
 */
package com.dalberio.livecommerce.chat.data.entity

data class OutgoingMessage(
    val command: String = "MESSAGE_REQ",
    val tid: String,
    val body: Body,
    val version: String = "1"
) {
    
    companion object {
        fun create(tid: String, message: String): OutgoingMessage {
            return OutgoingMessage(
                tid = tid,
                body = Body(message = message)
            )
        }
    }
    
    /**
     * The body type defaults to TEXT, and create never overrides it.
     */
    data class Body(
        val type: String = "TEXT",
        val message: String
    )
}
