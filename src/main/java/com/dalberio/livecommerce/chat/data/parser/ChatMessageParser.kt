/*
 * Reads the chat room's WebSocket frames into entities and writes the app's outgoing messages.
 * [parse] first reads a frame into a plain map only to pick its "command", then reads the same
 * text again with the adapter for that command's entity. An EVENT is split one step further by its
 * body's "type", and [parseReplay] picks the same way by a replay entry's "type". Every adapter
 * comes from the one Moshi given at construction, and [guard] rethrows Moshi and I/O failures
 * during a read as BadJsonDataException.
 */
package com.dalberio.livecommerce.chat.data.parser

import com.dalberio.livecommerce.chat.common.model.UserType
import com.dalberio.livecommerce.chat.data.entity.BroadcastTerminationEntity
import com.dalberio.livecommerce.chat.data.entity.ChatReplayEntity
import com.dalberio.livecommerce.chat.data.entity.ChatReplayTextEntity
import com.dalberio.livecommerce.chat.data.entity.ChatReplayUnknownEntity
import com.dalberio.livecommerce.chat.data.entity.IncomingEntity
import com.dalberio.livecommerce.chat.data.entity.IncomingEventBody
import com.dalberio.livecommerce.chat.data.entity.IncomingEventEntity
import com.dalberio.livecommerce.chat.data.entity.IncomingTextMessageEntity
import com.dalberio.livecommerce.chat.data.entity.InterestCountBodyEntity
import com.dalberio.livecommerce.chat.data.entity.LikeCountBodyEntity
import com.dalberio.livecommerce.chat.data.entity.NoticeEventBodyEntity
import com.dalberio.livecommerce.chat.data.entity.OutgoingMessage
import com.dalberio.livecommerce.chat.data.entity.PinItemEventBodyEntity
import com.dalberio.livecommerce.chat.data.entity.ProductOptionStatusEntity
import com.dalberio.livecommerce.chat.data.entity.ReconnectEntity
import com.dalberio.livecommerce.chat.data.entity.RoomInfoEntity
import com.dalberio.livecommerce.chat.data.entity.TitleEventBodyEntity
import com.dalberio.livecommerce.chat.data.entity.UnknownIncomingEntity
import com.dalberio.livecommerce.chat.data.entity.UnknownIncomingEventBody
import com.dalberio.livecommerce.chat.data.parser.adapter.TimestampAdapter
import com.dalberio.livecommerce.chat.domain.exception.BadJsonDataException
import com.dalberio.livecommerce.chat.domain.model.TextMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException

/**
 * The chat room's message format: each WebSocket frame is one JSON object whose "command" tells
 * what it is (a text message, an event, the room info, a reconnect order, the end of the
 * broadcast); an EVENT's body "type" tells which event. A command or event type the app does not
 * know parses to [UnknownIncomingEntity] / [UnknownIncomingEventBody]; a frame that is not valid
 * JSON or lacks a field its command needs throws [BadJsonDataException].
 */
class ChatMessageParser(
    moshi: Moshi = Moshi.Builder().add(TimestampAdapter()).add(KotlinJsonAdapterFactory()).build()
) {
    /**
     * Reads any JSON object into a String-keyed map so the command or type can be checked before
     * the typed read; a top-level array or scalar fails here and ends as BadJsonDataException.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val textAdapter = moshi.adapter(IncomingTextMessageEntity::class.java)
    private val roomInfoAdapter = moshi.adapter(RoomInfoEntity::class.java)
    private val reconnectAdapter = moshi.adapter(ReconnectEntity::class.java)
    private val terminationAdapter = moshi.adapter(BroadcastTerminationEntity::class.java)
    private val outgoingAdapter = moshi.adapter(OutgoingMessage::class.java)
    private val replayAdapter = moshi.adapter(ChatReplayTextEntity::class.java)
    /**
     * Body type to adapter. An EVENT whose body type is missing or not a key here gets
     * UnknownIncomingEventBody, so a new event type parses instead of throwing.
     */
    private val eventBodyAdapters: Map<String, JsonAdapter<out IncomingEventBody>> = mapOf(
        IncomingEventEntity.TYPE_INTEREST_COUNT to moshi.adapter(InterestCountBodyEntity::class.java),
        IncomingEventEntity.TYPE_NOTICE to moshi.adapter(NoticeEventBodyEntity::class.java),
        IncomingEventEntity.TYPE_LIKE_COUNT to moshi.adapter(LikeCountBodyEntity::class.java),
        IncomingEventEntity.TYPE_PIN_ITEM to moshi.adapter(PinItemEventBodyEntity::class.java),
        IncomingEventEntity.TYPE_BROADCAST_TITLE to moshi.adapter(TitleEventBodyEntity::class.java),
        IncomingEventEntity.TYPE_PRODUCT_OPTION_STATUS to moshi.adapter(ProductOptionStatusEntity::class.java)
    )
    /**
     * Used only to write an event's body map back to JSON text, so the typed body adapter can read
     * it.
     */
    private val anyAdapter = moshi.adapter(Any::class.java)

    fun parse(json: String): IncomingEntity = guard(json) {
        // Moshi returns null for the literal JSON null, and that frame is refused rather than
        // treated as unknown.
        val fields = mapAdapter.fromJson(json) ?: throw BadJsonDataException("empty frame: $json")
        // A command that is absent, is not a string or is none of the five below gives
        // UnknownIncomingEntity, not an error.
        when (fields["command"] as? String) {
            COMMAND_MESSAGE -> textAdapter.fromJson(json)
            COMMAND_EVENT -> parseEvent(fields)
            COMMAND_ROOM_INFO -> roomInfoAdapter.fromJson(json)
            COMMAND_RECONNECT -> reconnectAdapter.fromJson(json)
            COMMAND_BROADCAST_TERMINATION -> terminationAdapter.fromJson(json)
            else -> UnknownIncomingEntity
        } ?: throw BadJsonDataException("null frame: $json")
    }

    private fun parseEvent(fields: Map<String, Any?>): IncomingEntity {
        // The body must be a JSON object; a missing, null or non-object body is refused.
        val body = fields["body"] as? Map<*, *> ?: throw BadJsonDataException("event without body")
        val bodyJson = anyAdapter.toJson(body)
        // The body was already read into a map, so it is written back to text and read a second
        // time by the adapter chosen from its "type".
        val adapter = eventBodyAdapters[body["type"] as? String]
        // The command cast holds, because parseEvent is reached only when the command was the
        // string EVENT.
        return IncomingEventEntity(
            command = fields["command"] as String,
            version = fields["version"]?.toString() ?: "",
            body = adapter?.fromJson(bodyJson) ?: UnknownIncomingEventBody
        )
    }

    /** A VOD's chat replay: the "chat" entries, anything else as [ChatReplayUnknownEntity]. */
    internal fun parseReplay(json: String): ChatReplayEntity = guard(json) {
        val fields = mapAdapter.fromJson(json) ?: throw BadJsonDataException("empty replay: $json")
        // Only an entry whose "type" equals TYPE_CHAT is read as a chat line. Any other or missing
        // type, and a chat entry that reads as null, becomes ChatReplayUnknownEntity.
        if (fields["type"] == ChatReplayEntity.TYPE_CHAT) {
            replayAdapter.fromJson(json) ?: ChatReplayUnknownEntity
        } else {
            ChatReplayUnknownEntity
        }
    }

    fun toJson(message: OutgoingMessage): String = outgoingAdapter.toJson(message)

    /** A text message frame as the chat list shows it. */
    fun toTextMessage(entity: IncomingEntity): TextMessage? {
        // Events, room info and every other command give null, so callers can filter a parsed
        // stream with this.
        if (entity !is IncomingTextMessageEntity) return null
        return with(entity.body) {
            TextMessage(type, id, entity.tid, userId, userName, UserType.of(userType), message, createdAt)
        }
    }

    /**
     * Inline, so the block's result and any other exception it throws pass through unchanged. Only
     * Moshi's data and encoding errors and other IOExceptions are wrapped, each with the frame
     * text in its message.
     */
    private inline fun <T> guard(json: String, block: () -> T): T = try {
        block()
    } catch (e: JsonDataException) {
        throw BadJsonDataException("bad chat frame: $json", e)
    } catch (e: JsonEncodingException) {
        throw BadJsonDataException("bad chat frame: $json", e)
    } catch (e: IOException) {
        throw BadJsonDataException("bad chat frame: $json", e)
    }

    companion object {
        /** Sent by the app: a text message (see [OutgoingMessage]). */
        const val COMMAND_MESSAGE_REQUEST = "MESSAGE_REQ"
        /** A text message in the room: another viewer's, or the app's own echoed back with its tid. */
        const val COMMAND_MESSAGE = "MESSAGE"
        /**
         * The commands a frame may carry; parse dispatches on exactly these strings, compared
         * case-sensitively.
         */
        const val COMMAND_EVENT = "EVENT"
        const val COMMAND_ROOM_INFO = "ROOM_INFO"
        const val COMMAND_RECONNECT = "RECONNECT"
        const val COMMAND_BROADCAST_TERMINATION = "BROADCAST_TERMINATION"
    }
}
