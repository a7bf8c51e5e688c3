/*
 * Robolectric tests that drive the live-commerce screens against StubServer: each test builds an
 * activity from an intent, then polls with waitUntil until views, started intents or the server's
 * recorded requests reach the expected state. setUp starts and resets the server and then creates
 * LiveCommerceInitProvider, and tearDown stops Koin, so each test begins with a fresh Koin. The
 * broadcast tests go through openFromGateway, which launches the gateway, checks the intent it
 * forwards, and builds BroadcastActivity from that same intent. layOut gives a RecyclerView a
 * fixed size so that rows exist before a test reads or clicks them.
 */
package com.dalberio.livecommerce.client

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.presentation.web.WebConfiguration
import app.live.client.core.domain.model.broadcast.BroadcastType
import com.dalberio.livecommerce.client.di.LiveCommerceInitProvider
import com.dalberio.livecommerce.client.presentation.broadcast.common.BroadcastActivity
import com.dalberio.livecommerce.client.presentation.broadcast.gateway.BroadcastGateWayActivity
import com.renrinex.R
import com.dalberio.livecommerce.client.presentation.channel.detail.ChannelDetailActivity
import androidx.viewpager2.widget.ViewPager2
import com.app.live.client.presentation.schedule.SchedulePagerAdapter
import com.dalberio.livecommerce.client.presentation.notice.NoticeListActivity
import com.dalberio.livecommerce.client.presentation.schedule.ScheduleActivity
import com.google.android.material.tabs.TabLayout
import com.privalio.presentation.ui.web.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

/**
 * A broadcast opens by its id from the gateway and shows its title, products and chat
 * from the back end's stand-in (stubs/server/data/live.json, on the feature toggle's domains);
 * a chat message sent comes back into the list; a broadcast that cannot be shown closes the gateway.
 * The room's notice shows, and a broadcast that the room ends shows the ended layout.
 * Koin starts as the program starts it: the manifest's LiveCommerceInitProvider, made with the application.
 */
@RunWith(RobolectricTestRunner::class)
class BroadcastGatewayTest {

    /**
     * Set up anew before each test; requests() returns what the server has recorded, and several
     * assertions count or filter those requests by path and host.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // The server is started and reset before the provider is created, so every screen built
        // afterwards talks to a server in its reset state.
        server = StubServer.start()
        server.reset()
        Robolectric.setupContentProvider(LiveCommerceInitProvider::class.java) // as Android creates it when the app starts
    }

    @After
    fun tearDown() {
        stopKoin() // the next test's application starts it again
    }

    /** Runs the main looper (advancing the clock by [stepMillis] each time) until [condition] holds. */
    private fun waitUntil(what: String, stepMillis: Long = 0, condition: () -> Boolean) {
        // Up to 200 rounds with a 25 ms real sleep each, so about five seconds of wall time; with
        // stepMillis 500 the looper clock can also move 200 × 500 = 100 000 ms.
        repeat(200) {
            // With stepMillis 0 this only runs main-looper tasks that are already due; a positive
            // step also fires timers that fall within that many milliseconds.
            ShadowLooper.idleMainLooper(stepMillis, java.util.concurrent.TimeUnit.MILLISECONDS)
            if (condition()) return
            // The real sleep lets work on other threads, such as network calls to the server,
            // finish between rounds, because idling the looper does not wait for them.
            Thread.sleep(25)
        }
        // Reached only when all 200 checks have failed; the message names what never happened.
        throw AssertionError("timed out waiting for $what")
    }

    /** Opens [broadcastId] as the channel page's route does (the gateway), then the screen it moves to. */
    private fun openFromGateway(broadcastId: String): BroadcastActivity {
        // Only the broadcast id is passed, as a plain string extra; the gateway works out where to
        // go next.
        val gatewayIntent = Intent(RuntimeEnvironment.getApplication(), BroadcastGateWayActivity::class.java)
            .putExtra("broadcast_id", broadcastId)
        val gateway = Robolectric.buildActivity(BroadcastGateWayActivity::class.java, gatewayIntent).setup().get()
        var next: Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so the lambda keeps it
        // in next for the checks below.
        waitUntil("the gateway to move on") { next = shadowOf(gateway).nextStartedActivity; next != null }
        assertEquals(BroadcastActivity::class.java.name, next!!.component!!.className)
        // The gateway passes the id on inside a bundle under "extra_arguments", not as the
        // top-level extra it received.
        assertEquals(broadcastId, next!!.getBundleExtra("extra_arguments")!!.getString("broadcast_id"))
        assertTrue(gateway.isFinishing)
        // BroadcastActivity is built from the exact intent the gateway started, so it sees the
        // gateway's extras unchanged.
        return Robolectric.buildActivity(BroadcastActivity::class.java, next).setup().get()
    }

    /**
     * Measures the list at exactly 480 × 400 and lays it out at that size; without this the
     * RecyclerView has no child views, and getChildAt returns null.
     */
    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 400)
    }

    @Test
    fun broadcastOpensFromTheGatewayWithTitleProductsAndChat() {
        // Broadcast b1 is the common fixture: two products, a chat room, a room notice and a
        // stream the player cannot play.
        val broadcast = openFromGateway("b1")
        val title = broadcast.findViewById<TextView>(R.id.titleTextView)
        waitUntil("the title") { title.text.toString() == "Spring greens live" }
        // The gateway also chose the broadcast type and stored it as a Serializable in the same
        // bundle.
        assertEquals(BroadcastType.Main, broadcast.intent.getBundleExtra("extra_arguments")!!.getSerializable("broadcast_type"))
        assertEquals("Farm channel", broadcast.findViewById<TextView>(R.id.channelNameTextView).text.toString())
        val products = broadcast.findViewById<RecyclerView>(R.id.productRecyclerView)
        waitUntil("the products") { products.adapter!!.itemCount == 2 }
        // The chat room counts as open once the server has recorded a request on the chat host for
        // the path rooms/b1.
        waitUntil("the chat room") { server.requests().any { it.host == "live-chat.renrinex.example" && it.path == "rooms/b1" } }
        // An open room starts with an empty chat list.
        assertEquals(0, broadcast.findViewById<RecyclerView>(R.id.chatRecyclerView).adapter!!.itemCount)
        val notice = broadcast.findViewById<TextView>(R.id.noticeView)
        waitUntil("the room's notice") { notice.visibility == View.VISIBLE } // ROOM_INFO's notice
        assertEquals("Welcome to the greens live!", notice.text.toString())
        // b1 stays on air, so the ended layout is still hidden.
        assertEquals(View.GONE, broadcast.findViewById<View>(R.id.terminatedLayout).visibility)
    }

    @Test
    fun broadcastThatTheRoomEndsShowsTheEndedLayout() {
        val broadcast = openFromGateway("b4") // on air; its room ends it two seconds after the viewer enters
        val ended = broadcast.findViewById<View>(R.id.terminatedLayout)
        // Uses the default step of 0, so the end comes from work that has already been queued
        // rather than from moving the clock forward.
        waitUntil("the room to end the broadcast") { ended.visibility == View.VISIBLE }
    }

    @Test
    fun chatMessageSentComesBackIntoTheList() {
        val broadcast = openFromGateway("b1")
        val chat = broadcast.findViewById<RecyclerView>(R.id.chatRecyclerView)
        val input = broadcast.findViewById<EditText>(R.id.chatEditText)
        val send = broadcast.findViewById<Button>(R.id.chatSendButton)
        // Each round types the message again and taps send; the round ends once the input comes
        // back empty, which the test uses as the sign that the room took the message.
        waitUntil("the chat room to open") {
            input.setText("Is it fresh?")
            send.performClick()
            input.text.isEmpty()
        }
        // One row means the message the room echoed back, not a copy added locally.
        waitUntil("the message to come back") { chat.adapter!!.itemCount == 1 }
        chat.layOut()
        // The row is a single TextView whose text is the sender name, a colon and the message.
        assertEquals("guest: Is it fresh?", (chat.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun productTappedStartsAnOrderAtTheLandingPage() {
        val broadcast = openFromGateway("b1")
        val products = broadcast.findViewById<RecyclerView>(R.id.productRecyclerView)
        waitUntil("the products") { products.adapter!!.itemCount == 2 }
        products.layOut()
        // The first product, the one that can be ordered.
        products.getChildAt(0).performClick()
        // peek leaves the intent queued, so the next line can still take it with
        // nextStartedActivity.
        waitUntil("the order landing") { shadowOf(broadcast).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals("https://live.renrinex.example/order/landing/1", shadowOf(broadcast).nextStartedActivity.dataString)
        // single() fails unless exactly one order attempt was recorded; the body is also passed as
        // the assertion message so that a failure prints it.
        val order = server.requests("v1/orders/try").single()
        assertTrue(order.body, order.body.contains("\"itemOptionId\":\"o1\""))
    }

    @Test
    fun soldOutProductIsRefusedWithTheBackEndsMessage() {
        val broadcast = openFromGateway("b1")
        val products = broadcast.findViewById<RecyclerView>(R.id.productRecyclerView)
        waitUntil("the products") { products.adapter!!.itemCount == 2 }
        products.layOut()
        // The second product is the sold-out one, and tapping it must not start anything.
        products.getChildAt(1).performClick()
        val error = broadcast.findViewById<TextView>(R.id.errorTextView)
        waitUntil("the refusal") { error.visibility == View.VISIBLE && error.text.toString() == "Greens 3kg is Sold out" }
        assertEquals(null, shadowOf(broadcast).nextStartedActivity)
    }

    @Test
    fun streamThePlayerCannotPlayShowsTheVideoError() {
        val broadcast = openFromGateway("b1")
        val error = broadcast.findViewById<TextView>(R.id.errorTextView)
        // Each round moves the clock forward 500 ms so that timed work in the player's path can
        // fire; the error appears only after some clock time has passed.
        waitUntil("the video error", stepMillis = 500) { error.visibility == View.VISIBLE }
        assertEquals(broadcast.getString(R.string.lc_video_unavailable), error.text.toString())
    }

    @Test
    fun scheduleListsTheDaysAndTheirBroadcasts() {
        val schedule = Robolectric.buildActivity(ScheduleActivity::class.java).setup().get()
        val tabs = schedule.findViewById<TabLayout>(R.id.tabLayout)
        // Three tabs, one for each day the server returns.
        waitUntil("the days") { tabs.tabCount == 3 }
        assertEquals(listOf("MON 12/14", "TUE 12/15", "WED 12/16"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        // The days come from the pager's adapter rather than from its pages, so this check does
        // not need ViewPager2 to lay out.
        val days = (schedule.findViewById<ViewPager2>(R.id.pager).adapter as SchedulePagerAdapter).days
        assertEquals(listOf("Spring greens live", "Winter crab"), days[0].broadcasts.map { it.title })
        assertEquals(listOf("Morning fruit"), days[1].broadcasts.map { it.title })
        assertEquals(emptyList<Any>(), days[2].broadcasts)

        // a row opens its broadcast through the gateway
        val pagerAdapter = schedule.findViewById<ViewPager2>(R.id.pager).adapter as SchedulePagerAdapter
        // A page is created and bound at position 0, the first day, directly through the adapter
        // with a bare FrameLayout as its parent, which avoids driving ViewPager2 itself.
        val page = pagerAdapter.createViewHolder(FrameLayout(schedule), 0).also { pagerAdapter.bindViewHolder(it, 0) }
        page.list.layOut()
        // Child 1 of the first day's list; the intent it starts has to carry b3.
        page.list.getChildAt(1).performClick()
        // No wait is needed here, because the row click starts the gateway right away.
        val next = shadowOf(schedule).nextStartedActivity
        assertEquals(BroadcastGateWayActivity::class.java.name, next.component!!.className)
        assertEquals("b3", next.getStringExtra("broadcast_id"))
    }

    @Test
    fun channelPageShowsItsBroadcastsAndProducts() {
        // The channel screen reads its id from "args_channel_id".
        val intent = Intent(RuntimeEnvironment.getApplication(), ChannelDetailActivity::class.java).putExtra("args_channel_id", "c1")
        val channel = Robolectric.buildActivity(ChannelDetailActivity::class.java, intent).setup().get()
        waitUntil("the channel") { channel.findViewById<TextView>(R.id.channelNameTextView).text.toString() == "Farm channel" }
        assertEquals(2, channel.findViewById<RecyclerView>(R.id.broadcastRecyclerView).adapter!!.itemCount)
        assertEquals(3, channel.findViewById<RecyclerView>(R.id.productRecyclerView).adapter!!.itemCount)
        assertEquals("2 broadcasts", channel.findViewById<TextView>(R.id.broadcastCountTextView).text.toString())

        // a broadcast of the channel opens through the gateway
        channel.viewModel.openBroadcast("b1")
        waitUntil("the gateway") { shadowOf(channel).peekNextStartedActivity() != null }
        val next = shadowOf(channel).nextStartedActivity
        assertEquals(BroadcastGateWayActivity::class.java.name, next.component!!.className)
        assertEquals("b1", next.getStringExtra("broadcast_id"))
    }

    @Test
    fun noticesAreListed() {
        // The notice list needs no extras and loads its two notices from the server.
        val notices = Robolectric.buildActivity(NoticeListActivity::class.java).setup().get()
        val list = notices.findViewById<RecyclerView>(R.id.noticeRecyclerView)
        waitUntil("the notices") { list.adapter!!.itemCount == 2 }

        // a row opens its notice's page
        list.layOut()
        // The second row should open n2's page in the web view screen, with the page passed as a
        // serialized WebConfiguration.
        list.getChildAt(1).performClick()
        val next = shadowOf(notices).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        val page = next.getSerializableExtra("ARGS_WEB_CONFIGURATION") as WebConfiguration
        assertEquals("https://live.renrinex.example/notices/n2", page.url)
    }

    @Test
    fun broadcastThatNoBroadcastScreenShowsClosesTheGateway() {
        // b9 exists but has no screen that can show it: the gateway finishes without starting
        // anything and shows the ended toast.
        val intent = Intent(RuntimeEnvironment.getApplication(), BroadcastGateWayActivity::class.java).putExtra("broadcast_id", "b9")
        val gateway = Robolectric.buildActivity(BroadcastGateWayActivity::class.java, intent).setup().get()
        waitUntil("the gateway to close") { gateway.isFinishing }
        assertEquals(null, shadowOf(gateway).nextStartedActivity)
        assertEquals(gateway.getString(R.string.lc_broadcast_ended), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unknownBroadcastClosesTheGateway() {
        // An id the server does not know: the gateway still finishes.
        val intent = Intent(RuntimeEnvironment.getApplication(), BroadcastGateWayActivity::class.java).putExtra("broadcast_id", "nope")
        val gateway = Robolectric.buildActivity(BroadcastGateWayActivity::class.java, intent).setup().get()
        waitUntil("the gateway to close") { gateway.isFinishing }
        // A list with a single entry shows that the status of "nope" was asked for exactly once,
        // and on the API host.
        assertEquals(listOf("live-api.renrinex.example"), server.requests("v1/broadcasts/nope/status").map { it.host })
    }

    @Test
    fun bindingMapperFindsItsLayoutByTheRootViewsTag() {
        // getLayoutId maps a root view's tag string to a layout id and returns 0 for tags it does
        // not know; convertBrIdToString(0) returns "_all".
        val mapper = DataBinderMapperImpl()
        assertEquals(R.layout.lc_item_banner, mapper.getLayoutId("layout/lc_item_banner_0"))
        assertEquals(0, mapper.getLayoutId("layout/act_barofood_0")) // a layout of the app, not of this module
        assertEquals("_all", mapper.convertBrIdToString(0))
    }
}
