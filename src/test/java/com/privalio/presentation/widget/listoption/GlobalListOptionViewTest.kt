/*
 * Drives the list-option bar under Robolectric against StubServer and a ListOptionRepositoryImpl.
 * The bar helper runs every use case on a trampoline io scheduler and the main-thread scheduler,
 * then hooks the bar's listener to a ShopPagePresenter. That presenter's view is a proxy that
 * records the shop numbers of each setShops call. Chips are tapped through the header
 * RecyclerView, and an option is picked by clicking an item in the latest alert dialog. The tests
 * then read the requests the server received, the recorded shop lists, the repository's selections
 * and query, and the bar's state.
 */
package com.privalio.presentation.widget.listoption

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.core.data.listoption.ListOptionRepositoryImpl
import app.core.data.shoplist.ShopListRepositoryImpl
import app.core.presentation.screen.shoplist.pager.page.ImpressionTracker
import app.core.presentation.screen.shoplist.pager.page.ShopListView
import app.core.presentation.screen.shoplist.pager.page.ShopPagePresenter
import app.core.presentation.screen.shoplist.pager.page.ShopRowItem
import com.privalio.presentation.model.ListItem
import app.core.domain.listoption.AddListOptionUseCase
import app.core.domain.listoption.ClearListOptionUseCase
import app.core.domain.listoption.GetShopListOptionUseCase
import app.core.domain.listoption.ListOptionCategory
import app.core.domain.listoption.ListOptionDelivery
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.widget_global_list_option_view.view.headerRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.StubServer

/**
 * The shop lists' option bar: an option chosen in a group's dialog makes the list reload
 * with the choices as its query (sort, filter) against the stand-in; a chosen option's chip takes it
 * off; a display group with no options reports the bar empty.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalListOptionViewTest {

    /**
     * One repository is shared by every use case and by the page presenter, so a choice made
     * through the bar becomes the query the page reloads with.
     */
    private val repository = ListOptionRepositoryImpl()
    /**
     * Each entry holds the shop numbers of one setShops call, so the list size counts how many
     * lists were shown.
     */
    private val shops = mutableListOf<List<String>>()
    /**
     * Counts calls to the listener's onEmpty.
     */
    private var empty = 0

    @Before
    fun setUp() {
        // Resetting the server and clearing the repository's stored options keeps one test's
        // requests and selections out of the next, since clearAll is static.
        StubServer.start().reset()
        ListOptionRepositoryImpl.clearAll()
    }

    /**
     * Set by bar and kept so a test can recreate the activity.
     */
    private lateinit var screen: ActivityController<FragmentActivity>

    private fun bar(displayGroupCode: String): GlobalListOptionView {
        screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible()
        val activity = screen.get()
        // Trampoline runs io work on the calling thread, so the only queued work sits on the main
        // looper, and idle drains it.
        val io = Schedulers.trampoline()
        val main = AndroidSchedulers.mainThread()
        val view = GlobalListOptionView(activity)
        activity.setContentView(view)
        view.initialize(displayGroupCode, activity,
            GetShopListOptionUseCase(repository, io, main), AddListOptionUseCase(repository, io, main),
            ListOptionDelivery(repository, io, main), ListOptionCategory(repository, io, main),
            ClearListOptionUseCase(repository, io, main))
        // the list page: reloads its shops with the bar's query when the bar changes (as the pager refreshes its pages)
        val page = ShopPagePresenter(listPage, displayGroupCode, ImpressionTracker(), ShopListRepositoryImpl(), repository, io, main)
        // Each change of the bar calls onRefresh, which reloads the page; that reload makes a new
        // server request and a new shops entry.
        view.listOptionViewListener = object : GlobalListOptionView.ViewListener {
            override fun onRefresh() {
                page.loadShops()
            }

            override fun onEmpty() {
                empty++
            }
        }
        // Loading with null and then idling finishes the first option load before the bar is
        // returned, so state and the empty count are settled when a test starts.
        view.loadOptions(null)
        idle()
        return view
    }

    /**
     * A dynamic proxy acts as the list view. Every call returns null and only setShops is read:
     * ShopRowItem entries keep their shop numbers and all other list items are dropped.
     */
    private val listPage = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ShopListView::class.java)) { _, method, args ->
        @Suppress("UNCHECKED_CAST")
        if (method.name == "setShops") shops += (args[0] as List<ListItem>).filterIsInstance<ShopRowItem>().map { it.shop.shopNo }
        null
    } as ShopListView

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tap(view: GlobalListOptionView, position: Int) {
        // The RecyclerView is measured and laid out by hand, wide enough for the chips, so that
        // findViewHolderForAdapterPosition finds a bound holder; otherwise the !! would throw on
        // null.
        view.headerRecyclerView.measure(0, 0)
        view.headerRecyclerView.layout(0, 0, 2000, 100)
        view.headerRecyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun choose(view: GlobalListOptionView, chip: Int, option: Int) {
        tap(view, chip)
        // Clicks the given item of the dialog that the chip tap opened, then idles so the reload
        // runs.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option)
        idle()
    }

    @Test
    fun chosenOptionsAreTheListsQuery() {
        val view = bar("PRIVALIO")
        assertEquals(GlobalListOptionView.ListState.INITIALIZED, view.state)

        choose(view, 1, 1) // Sort > Nearest
        // The last list request after the first choice carries the chosen sort.
        assertEquals("distance", StubServer.start().requests("shop/list_normal").last().param("sort"))

        choose(view, 3, 0) // (reset, Nearest, Sort, Orders...) Orders > Order in app: the sort stays, only shops that take orders
        val request = StubServer.start().requests("shop/list_normal").last()
        assertEquals("distance" to "ord", request.param("sort") to request.param("filter"))
        // Sorted so that only which shops came back is compared, not their order.
        assertEquals(listOf("1000002", "1000004"), shops.last().sorted())
        assertEquals(2, repository.selectedOptions("PRIVALIO").size)

        tap(view, 1) // the first chosen chip (Nearest) is taken off
        assertEquals(mapOf("filter" to "ord"), repository.query("PRIVALIO"))
        // The three recorded lists match the three changes made in this test.
        assertEquals(3, shops.size)
    }

    @Test
    fun aGroupsOptionsOpenWhenTheScreenIsRebuiltClose() {
        tap(bar("PRIVALIO"), 1) // Sort's options
        // The activity is rebuilt while a group's option dialog is open; the new activity's
        // fragment manager must then hold no fragments.
        screen.recreate()
        idle()
        assertEquals(emptyList<Any>(), screen.get().supportFragmentManager.fragments)
    }

    @Test
    fun aGroupWithoutOptionsIsEmpty() {
        val view = bar("UNKNOWN_GROUP")
        // onEmpty fired once during bar's initial load, and the state moved to EMPTY.
        assertEquals(1, empty)
        assertEquals(GlobalListOptionView.ListState.EMPTY, view.state)
    }
}
