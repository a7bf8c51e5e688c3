package com.dalberio.livecommerce.chat.data

import com.dalberio.livecommerce.chat.data.entity.IncomingEntity
import com.dalberio.livecommerce.chat.data.entity.OutgoingMessage
import com.dalberio.livecommerce.chat.data.entity.ReconnectEntity
import com.dalberio.livecommerce.chat.data.parser.ChatMessageParser
import com.dalberio.livecommerce.chat.domain.exception.BadJsonDataException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.UUID

/**
 * One chat room over a WebSocket: [connect] opens the ticket's wsUrl with its token, each frame is
 * parsed and handed to [listener]; [send] writes a text message with a fresh tid (which comes back
 * on the echo). A RECONNECT frame reopens the room with the token it carries.
 */
class ChatRoomClient(
    private val okHttpClient: OkHttpClient,
    private val parser: ChatMessageParser,
    private val listener: Listener
) {
    interface Listener {
        fun onOpen() {}
        fun onMessage(entity: IncomingEntity)
        fun onBadMessage(error: BadJsonDataException) {}
        fun onFailure(error: Throwable) {}
        fun onClosed() {}
    }

    private var webSocket: WebSocket? = null
    private var roomUrl: String? = null

    val connected: Boolean
        get() = webSocket != null

    fun connect(roomUrl: String, token: String) {
        close()
        this.roomUrl = roomUrl
        val request = Request.Builder().url(roomUrl).header(HEADER_TOKEN, token).build()
        webSocket = okHttpClient.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = listener.onOpen()

            override fun onMessage(webSocket: WebSocket, text: String) {
                val entity = try {
                    parser.parse(text)
                } catch (e: BadJsonDataException) {
                    listener.onBadMessage(e)
                    return
                }
                if (entity is ReconnectEntity) {
                    connect(roomUrl, entity.body.token)
                } else {
                    listener.onMessage(entity)
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, reason)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                val current = this@ChatRoomClient.webSocket
                if (current === webSocket) this@ChatRoomClient.webSocket = null
                if (current == null || current === webSocket) listener.onClosed()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (this@ChatRoomClient.webSocket === webSocket) this@ChatRoomClient.webSocket = null
                listener.onFailure(t)
            }
        })
    }

    /** Sends a text message; false when the room is not open or the text is blank. Returns the tid in [lastTid]. */
    fun send(message: String): Boolean {
        val socket = webSocket ?: return false
        if (message.isBlank()) return false
        val tid = UUID.randomUUID().toString()
        lastTid = tid
        return socket.send(parser.toJson(OutgoingMessage.create(tid, message)))
    }

    var lastTid: String? = null
        private set

    fun close() {
        webSocket?.close(NORMAL_CLOSURE, null)
        webSocket = null
    }

    companion object {
        const val HEADER_TOKEN = "X-Chat-Token"
        private const val NORMAL_CLOSURE = 1000
    }
}
