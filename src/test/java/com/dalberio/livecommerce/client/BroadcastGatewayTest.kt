package com.dalberio.livecommerce.client

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.client.core.domain.model.broadcast.BroadcastType
import com.dalberio.livecommerce.client.data.FeatureToggle
import com.dalberio.livecommerce.client.di.LiveCommerceModule
import com.dalberio.livecommerce.client.presentation.broadcast.common.BroadcastActivity
import com.dalberio.livecommerce.client.presentation.broadcast.gateway.BroadcastGateWayActivity
import com.renrinex.R
import com.dalberio.livecommerce.client.presentation.channel.detail.ChannelDetailActivity
import androidx.viewpager2.widget.ViewPager2
import com.app.live.client.presentation.schedule.SchedulePagerAdapter
import com.dalberio.livecommerce.client.presentation.notice.NoticeListActivity
import com.dalberio.livecommerce.client.presentation.schedule.ScheduleActivity
import com.google.android.material.tabs.TabLayout
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Job 50: a broadcast opens by its id from the gateway and shows its title, products and chat
 * from the back end; a chat message sent comes back into the list; a broadcast that cannot be
 * shown closes the gateway.
 */
@RunWith(RobolectricTestRunner::class)
class BroadcastGatewayTest {

    private val server = MockWebServer()

    /** The live-commerce back end: broadcasts b1 (live) and b9 (reserved), and b1's chat room. */
    private val backend = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
            "/v1/broadcasts/b1/status" -> json("""{"id":"b1","type":"MAIN"}""")
            "/v1/broadcasts/b9/status" -> json("""{"id":"b9","type":"FINISHED"}""")
            "/v1/broadcasts/b1" -> json("""{"id":"b1","title":"Spring greens live","type":"LIVE","thumbnailImageUrl":"","couponCount":0,
                "sellOnReserved":false,"itemTotalCount":1,"mainItemId":"p1","mainItemName":"Greens","mainItemThumbnailImageUrl":"",
                "mainItemPrice":"9,900","channelId":"c1","channelName":"Farm channel","channelProfileImageUrl":"","channelFollow":false,
                "videoId":"v1","videoProtocol":"HLS","videoUrl":"${server.url("/video/b1.m3u8")}"}""")
            "/v1/broadcasts/b1/items" -> json("""{"title":"Items","type":"LIVE","orderButtonLabel":"Order","items":[
                {"id":"o1","itemId":"p1","name":"Greens 1kg","thumbnailImageUrl":"","price":"9,900","salePriceValue":9900,"status":"On sale",
                 "statusValue":"ON_SALE","description":"","maxOrderCountValue":5,"addonBadges":[]}]}""")
            "/v1/broadcasts/b1/chat-ticket" -> json("""{"wsUrl":"${server.url("/chat/b1").toString().replace("http", "ws")}","token":"t1"}""")
            "/chat/b1" -> MockResponse().withWebSocketUpgrade(chatRoom)
            "/v1/schedules/calendar" -> json("""{"title":"This week","startTimestamp":1765670400000,"items":[
                {"dayOfWeek":"MON","date":"12/14","timestamp":1765670400000,"hasSchedule":true},
                {"dayOfWeek":"TUE","date":"12/15","timestamp":1765756800000,"hasSchedule":false}]}""")
            "/v1/schedules?date=12/14" -> json("""[{"id":"b2","title":"Morning fruit","type":"RESERVED","thumbnailImageUrl":"","startTime":"10:00",
                "mainItemId":"p2","mainItemName":"Apples","mainItemThumbnailImageUrl":"","mainItemPrice":"5,000","sellOnReserved":false,
                "channelId":"c1","channelName":"Farm channel","channelProfileImageUrl":"","channelFollow":false,"videoId":"v2","videoPlay":false}]""")
            "/v1/channels/c1" -> json("""{"id":"c1","name":"Farm channel","description":"Fresh from the farm","channelFollow":false,
                "broadcasts":[],"broadcastSortType":[],"itemSortType":[]}""")
            "/v1/channels/c1/broadcasts" -> json("""{"totalCountText":"1 broadcast","nextCursor":null,"items":[{"id":"b1","title":"Spring greens live",
                "type":"LIVE","addonBadges":[],"thumbnailImageUrl":"","thumbnailImageType":null,"mainItemProductId":"p1","mainItemId":"o1",
                "mainItemName":"Greens","mainItemThumbnailImageUrl":"","mainItemPrice":"9,900","itemTotalCount":1,"channelId":"c1",
                "channelName":"Farm channel","channelProfileImageUrl":null,"channelFollow":false,"videoId":"v1","videoPlay":false,"isSuperLive":false}]}""")
            "/v1/channels/c1/items" -> json("""{"totalCountText":"1 item","nextCursor":null,"items":[{"id":"o1","itemId":"p1","name":"Greens 1kg",
                "thumbnailImageUrl":"","price":"9,900","salePriceValue":9900,"status":"On sale","statusValue":"ON_SALE","broadcastId":"b1","live":true,"addonBadges":[]}]}""")
            "/v1/orders/try" -> if (request.method == "POST" && request.body.readUtf8().contains("\"itemOptionId\":\"o1\""))
                json("""{"landingUrl":"https://live.renrinex.example/order/landing/1","landingType":"WEB"}""")
            else MockResponse().setResponseCode(400)
            "/v1/notices" -> json("""[{"id":"n1","title":"Holiday deliveries","createdAt":"2026.12.01","url":"https://live.renrinex.example/notices/n1"}]""")
            else -> MockResponse().setResponseCode(404)
                .setBody("""{"error":{"code":"NOT_FOUND","status":404,"message":"Not found"}}""")
        }
    }

    private val chatRoom = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val tid = Regex("\"tid\":\"([^\"]+)\"").find(text)!!.groupValues[1]
            val message = Regex("\"message\":\"([^\"]*)\"").find(text)!!.groupValues[1]
            webSocket.send("""{"command":"MESSAGE","version":"1","code":200,"tid":"$tid","body":{"type":"TEXT","id":"m1","userId":"u1","userName":"guest","userType":"USER","message":"$message","createdAt":1700000000000,"extras":null}}""")
        }
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    @Before
    fun setUp() {
        server.dispatcher = backend
        server.start()
        stopKoin()
        // the client goes straight to this test's server, past the JVM-wide proxy of the back end's stand-in
        LiveCommerceModule.start(RuntimeEnvironment.getApplication(), FeatureToggle(apiDomain = server.url("/").toString()),
            OkHttpClient.Builder().proxy(java.net.Proxy.NO_PROXY).build())
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    /** Runs the main looper (advancing the clock by [stepMillis] each time) until [condition] holds. */
    private fun waitUntil(what: String, stepMillis: Long = 0, condition: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper(stepMillis, java.util.concurrent.TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun broadcastOpensFromTheGatewayWithTitleProductsAndChat() {
        val gatewayIntent = Intent(RuntimeEnvironment.getApplication(), BroadcastGateWayActivity::class.java)
            .putExtra("broadcast_id", "b1")
        val gateway = Robolectric.buildActivity(BroadcastGateWayActivity::class.java, gatewayIntent).setup().get()
        var next: Intent? = null
        waitUntil("the gateway to move on") { next = shadowOf(gateway).nextStartedActivity; next != null }
        assertEquals(BroadcastActivity::class.java.name, next!!.component!!.className)
        val args = next!!.getBundleExtra("extra_arguments")!!
        assertEquals("b1", args.getString("broadcast_id"))
        assertEquals(BroadcastType.Main, args.getSerializable("broadcast_type"))
        assertTrue(gateway.isFinishing)

        val broadcast = Robolectric.buildActivity(BroadcastActivity::class.java, next).setup().get()
        val title = broadcast.findViewById<TextView>(R.id.titleTextView)
        waitUntil("the title") { title.text.toString() == "Spring greens live" }
        assertEquals("Farm channel", broadcast.findViewById<TextView>(R.id.channelNameTextView).text.toString())
        val products = broadcast.findViewById<RecyclerView>(R.id.productRecyclerView)
        waitUntil("the products") { products.adapter!!.itemCount == 1 }

        val chat = broadcast.findViewById<RecyclerView>(R.id.chatRecyclerView)
        val input = broadcast.findViewById<EditText>(R.id.chatEditText)
        val send = broadcast.findViewById<Button>(R.id.chatSendButton)
        waitUntil("the chat room to open") {
            input.setText("Is it fresh?")
            send.performClick()
            input.text.isEmpty()
        }
        waitUntil("the message to come back") { chat.adapter!!.itemCount == 1 }
        chat.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        chat.layout(0, 0, 480, 400)
        assertEquals("guest: Is it fresh?", (chat.getChildAt(0) as TextView).text.toString())

        // a product tapped starts an order, which goes on at the back end's landing page
        products.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        products.layout(0, 0, 480, 400)
        products.getChildAt(0).performClick()
        waitUntil("the order landing") { shadowOf(broadcast).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals("https://live.renrinex.example/order/landing/1", shadowOf(broadcast).nextStartedActivity.dataString)

        // the stand-in has no stream at the video's address: the player's error path tells so
        val error = broadcast.findViewById<TextView>(R.id.errorTextView)
        waitUntil("the video error", stepMillis = 500) { error.visibility == View.VISIBLE }
        assertEquals(broadcast.getString(R.string.lc_video_unavailable), error.text.toString())
    }

    @Test
    fun scheduleListsTheDaysAndTheirBroadcasts() {
        val schedule = Robolectric.buildActivity(ScheduleActivity::class.java).setup().get()
        val tabs = schedule.findViewById<TabLayout>(R.id.tabLayout)
        waitUntil("the days") { tabs.tabCount == 2 }
        assertEquals("MON 12/14", tabs.getTabAt(0)!!.text.toString())
        assertEquals("TUE 12/15", tabs.getTabAt(1)!!.text.toString())
        val days = (schedule.findViewById<ViewPager2>(R.id.pager).adapter as SchedulePagerAdapter).days
        assertEquals(listOf("Morning fruit"), days[0].broadcasts.map { it.title })
        assertEquals(emptyList<Any>(), days[1].broadcasts)
    }

    @Test
    fun channelPageShowsItsBroadcastsAndProducts() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity::class.java).putExtra("args_channel_id", "c1")
        val channel = Robolectric.buildActivity(ChannelDetailActivity::class.java, intent).setup().get()
        waitUntil("the channel") { channel.findViewById<TextView>(R.id.channelNameTextView).text.toString() == "Farm channel" }
        val broadcasts = channel.findViewById<RecyclerView>(R.id.broadcastRecyclerView)
        val products = channel.findViewById<RecyclerView>(R.id.productRecyclerView)
        assertEquals(1, broadcasts.adapter!!.itemCount)
        assertEquals(1, products.adapter!!.itemCount)
        assertEquals("1 broadcast", channel.findViewById<TextView>(R.id.broadcastCountTextView).text.toString())

        // a broadcast of the channel opens through the gateway
        channel.viewModel.openBroadcast("b1")
        waitUntil("the gateway") { shadowOf(channel).peekNextStartedActivity() != null }
        val next = shadowOf(channel).nextStartedActivity
        assertEquals(BroadcastGateWayActivity::class.java.name, next.component!!.className)
        assertEquals("b1", next.getStringExtra("broadcast_id"))
    }

    @Test
    fun noticesAreListed() {
        val notices = Robolectric.buildActivity(NoticeListActivity::class.java).setup().get()
        val list = notices.findViewById<RecyclerView>(R.id.noticeRecyclerView)
        waitUntil("the notices") { list.adapter!!.itemCount == 1 }
    }

    @Test
    fun broadcastThatNoBroadcastScreenShowsClosesTheGateway() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BroadcastGateWayActivity::class.java).putExtra("broadcast_id", "b9")
        val gateway = Robolectric.buildActivity(BroadcastGateWayActivity::class.java, intent).setup().get()
        waitUntil("the gateway to close") { gateway.isFinishing }
        assertEquals(null, shadowOf(gateway).nextStartedActivity)
    }

    @Test
    fun unknownBroadcastClosesTheGateway() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BroadcastGateWayActivity::class.java).putExtra("broadcast_id", "nope")
        val gateway = Robolectric.buildActivity(BroadcastGateWayActivity::class.java, intent).setup().get()
        waitUntil("the gateway to close") { gateway.isFinishing }
        assertNotNull(server.takeRequest())
    }
}
