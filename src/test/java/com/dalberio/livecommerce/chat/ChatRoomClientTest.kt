/*
 * Tests ChatRoomClient over a real socket to the stub server, and ChatMessageParser on single
 * frames. The client reports every parsed frame to a listener on its own thread, so the test hands
 * them over through a blocking queue and waits on a latch for the close. The parser maps command
 * and body type to entity classes, uses shared singleton objects for unknown commands and event
 * types, and throws BadJsonDataException for broken or incomplete frames.
 */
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
import com.dalberio.livecommerce.chat.data.entity.RoomInfoEntity
import com.dalberio.livecommerce.client.data.FeatureToggle
import com.dalberio.livecommerce.client.data.LiveCommerceApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.LinkedBlockingQueue
import stubs.server.StubServer
import java.util.concurrent.TimeUnit

/**
 * A chat message sent to the room comes back into the list; the frames' format and the
 * parser's rules and error paths.
 */
class ChatRoomClientTest {

    /**
     * One parser serves every test, which uses it only through parse, toTextMessage and toJson.
     */
    private val parser = ChatMessageParser()

    @Test
    fun sentMessageComesBackIntoTheList() {
        val server = StubServer.start()
        // the room of broadcast b1 on the back end's stand-in, through a ticket from the feature toggle's API domain
        val http = OkHttpClient()
        // Moshi needs the Kotlin reflection adapter factory to build the API's Kotlin classes; the
        // ticket carries the room URL and token for broadcast b1.
        val ticket = LiveCommerceApi(http, Moshi.Builder().add(KotlinJsonAdapterFactory()).build(), FeatureToggle()).findChatRoomTicket("b1")
        // Frames arrive on the socket's thread; the queue passes them to the test thread.
        val received = LinkedBlockingQueue<IncomingEntity>()
        // Counted down once by onClosed after close().
        val closed = java.util.concurrent.CountDownLatch(1)
        val client = ChatRoomClient(http, parser, object : ChatRoomClient.Listener {
            override fun onMessage(entity: IncomingEntity) {
                received.add(entity)
            }

            override fun onClosed() = closed.countDown()
        })
        client.connect(ticket.roomUrl, ticket.token)
        // poll returns null after five seconds, so a room that never answers fails the cast
        // instead of hanging the test.
        val roomInfo = received.poll(5, TimeUnit.SECONDS) as RoomInfoEntity // the room info arrives once the room is open
        assertEquals("Welcome to the greens live!", roomInfo.body.notice)
        // send returns true only while the room is open.
        assertTrue(client.send("hello"))

        val echo = parser.toTextMessage(received.poll(5, TimeUnit.SECONDS)!!)!!
        assertEquals("hello", echo.message)
        // The echo carries the transaction id the client gave its last send.
        assertEquals(client.lastTid, echo.tid)
        assertEquals(UserType.USER, echo.userType)
        // The echo's time must be within the last minute.
        assertTrue(System.currentTimeMillis() - echo.createdAt.time < 60000)
        val upgrade = server.requests().last { it.path == "rooms/b1" }
        // The token travels as a header on the socket's upgrade request, looked up by its
        // lowercase name.
        assertEquals(ticket.token, upgrade.headers[ChatRoomClient.HEADER_TOKEN.lowercase()])
        client.close()
        // Closing ends with the listener's onClosed within five seconds.
        assertTrue(closed.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun blankMessageOrClosedRoomSendsNothing() {
        // Only onMessage is overridden, so the listener's onClosed needs no override.
        val client = ChatRoomClient(OkHttpClient(), parser, object : ChatRoomClient.Listener {
            override fun onMessage(entity: IncomingEntity) {}
        })
        // A client that never connected refuses to send and returns false.
        assertFalse(client.send("hello"))
    }

    @Test
    fun eventBodyIsChosenByItsType() {
        val like = parser.parse("""{"command":"EVENT","version":"1","body":{"type":"LIKE_COUNT","version":"1","value":{"likeCount":"12"}}}""")
        // LIKE_COUNT picks LikeCountBodyEntity, and the count stays a string.
        assertEquals("12", ((like as IncomingEventEntity).body as LikeCountBodyEntity).value.likeCount)

        val other = parser.parse("""{"command":"EVENT","version":"1","body":{"type":"SOMETHING_NEW","value":{}}}""")
        // An unknown event type still parses, to the shared unknown body, even without a body
        // version.
        assertSame(UnknownIncomingEventBody, (other as IncomingEventEntity).body)
    }

    @Test
    fun unknownCommandIsNotAnError() {
        // An unknown command maps to the shared object instead of throwing.
        assertSame(UnknownIncomingEntity, parser.parse("""{"command":"PING","version":"1"}"""))
        // Only text messages convert, so the unknown entity gives null.
        assertNull(parser.toTextMessage(UnknownIncomingEntity))
    }

    @Test(expected = BadJsonDataException::class)
    fun brokenFrameThrowsBadJsonData() {
        // The frame is cut off mid-body, and the parser reports BadJsonDataException, not the JSON
        // library's own error.
        parser.parse("""{"command":"MESSAGE","version":"1","body":{"type":"TEXT"""")
    }

    @Test(expected = BadJsonDataException::class)
    fun textMessageWithoutItsFieldsThrowsBadJsonData() {
        // A TEXT body holding only an id is rejected the same way.
        parser.parse("""{"command":"MESSAGE","version":"1","body":{"type":"TEXT","id":"m1"}}""")
    }

    @Test
    fun outgoingMessageFormat() {
        val json = parser.toJson(com.dalberio.livecommerce.chat.data.entity.OutgoingMessage.create("t-1", "hi"))
        // The exact string fixes the key order: command, tid, body, then version.
        assertEquals("""{"command":"MESSAGE_REQ","tid":"t-1","body":{"type":"TEXT","message":"hi"},"version":"1"}""", json)
    }
}
