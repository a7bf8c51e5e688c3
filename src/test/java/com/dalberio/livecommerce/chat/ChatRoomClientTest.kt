package com.dalberio.livecommerce.chat

import com.dalberio.livecommerce.chat.common.model.UserType
import com.dalberio.livecommerce.chat.data.ChatRoomClient
import com.dalberio.livecommerce.chat.data.entity.IncomingEntity
import com.dalberio.livecommerce.chat.data.entity.IncomingEventEntity
import com.dalberio.livecommerce.chat.data.entity.LikeCountBodyEntity
import com.dalberio.livecommerce.chat.data.entity.UnknownIncomingEntity
import com.dalberio.livecommerce.chat.data.entity.UnknownIncomingEventBody
import com.dalberio.livecommerce.chat.data.parser.ChatMessageParser
import com.dalberio.livecommerce.chat.domain.exception.BadJsonDataException
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Job 51: a chat message sent to the room comes back into the list; the frames' format and the
 * parser's rules and error paths.
 */
class ChatRoomClientTest {

    private val parser = ChatMessageParser()
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    /** A chat room as the back end keeps one: a MESSAGE_REQ comes back as a MESSAGE with its tid. */
    private fun echoRoom() = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            webSocket.send("""{"command":"ROOM_INFO","version":"1","code":200,"body":{"lastMessageId":null,"notice":"Welcome"}}""")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val tid = Regex("\"tid\":\"([^\"]+)\"").find(text)!!.groupValues[1]
            val message = Regex("\"message\":\"([^\"]*)\"").find(text)!!.groupValues[1]
            webSocket.send("""{"command":"MESSAGE","version":"1","code":200,"tid":"$tid","body":{"type":"TEXT","id":"m1","userId":"u1","userName":"me","userType":"USER","message":"$message","createdAt":1700000000000,"extras":null}}""")
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }
    })

    @Test
    fun sentMessageComesBackIntoTheList() {
        server.enqueue(echoRoom())
        server.start()
        val received = LinkedBlockingQueue<IncomingEntity>()
        val closed = java.util.concurrent.CountDownLatch(1)
        val direct = OkHttpClient.Builder().proxy(java.net.Proxy.NO_PROXY).build() // past the stand-in's JVM-wide proxy
        val client = ChatRoomClient(direct, parser, object : ChatRoomClient.Listener {
            override fun onMessage(entity: IncomingEntity) {
                received.add(entity)
            }

            override fun onClosed() = closed.countDown()
        })
        client.connect(server.url("/chat/room/1").toString().replace("http", "ws"), "ticket-token")
        received.poll(5, TimeUnit.SECONDS) // the room info arrives once the room is open
        assertTrue(client.send("hello"))

        val echo = parser.toTextMessage(received.poll(5, TimeUnit.SECONDS)!!)!!
        assertEquals("hello", echo.message)
        assertEquals(client.lastTid, echo.tid)
        assertEquals(UserType.USER, echo.userType)
        assertEquals(1700000000000L, echo.createdAt.time)
        assertEquals("ticket-token", server.takeRequest().getHeader(ChatRoomClient.HEADER_TOKEN))
        client.close()
        assertTrue(closed.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun blankMessageOrClosedRoomSendsNothing() {
        val client = ChatRoomClient(OkHttpClient(), parser, object : ChatRoomClient.Listener {
            override fun onMessage(entity: IncomingEntity) {}
        })
        assertFalse(client.send("hello"))
    }

    @Test
    fun eventBodyIsChosenByItsType() {
        val like = parser.parse("""{"command":"EVENT","version":"1","body":{"type":"LIKE_COUNT","version":"1","value":{"likeCount":"12"}}}""")
        assertEquals("12", ((like as IncomingEventEntity).body as LikeCountBodyEntity).value.likeCount)

        val other = parser.parse("""{"command":"EVENT","version":"1","body":{"type":"SOMETHING_NEW","value":{}}}""")
        assertSame(UnknownIncomingEventBody, (other as IncomingEventEntity).body)
    }

    @Test
    fun unknownCommandIsNotAnError() {
        assertSame(UnknownIncomingEntity, parser.parse("""{"command":"PING","version":"1"}"""))
        assertNull(parser.toTextMessage(UnknownIncomingEntity))
    }

    @Test(expected = BadJsonDataException::class)
    fun brokenFrameThrowsBadJsonData() {
        parser.parse("""{"command":"MESSAGE","version":"1","body":{"type":"TEXT"""")
    }

    @Test(expected = BadJsonDataException::class)
    fun textMessageWithoutItsFieldsThrowsBadJsonData() {
        parser.parse("""{"command":"MESSAGE","version":"1","body":{"type":"TEXT","id":"m1"}}""")
    }

    @Test
    fun outgoingMessageFormat() {
        val json = parser.toJson(com.dalberio.livecommerce.chat.data.entity.OutgoingMessage.create("t-1", "hi"))
        assertEquals("""{"command":"MESSAGE_REQ","tid":"t-1","body":{"type":"TEXT","message":"hi"},"version":"1"}""", json)
    }
}
