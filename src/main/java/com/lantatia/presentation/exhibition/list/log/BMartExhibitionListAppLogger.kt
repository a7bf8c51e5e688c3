/*
 * Turns exhibition-list clicks into analytics and screen logs, and ties that work to two
 * lifecycles. The class is its own LifecycleOwner, starting at CREATED, and it also observes an
 * outer owner passed to observe(). Clicks arrive through the event source's relay, which is
 * observed against the logger's own lifecycle. That lifecycle moves to STARTED only in onStart and
 * to DESTROYED when the outer owner is destroyed. The screen-name choice made on resume waits on a
 * one-shot readiness signal that onStart completes, so it works whether the outer resume comes
 * before or after onStart.
 */
package com.lantatia.presentation.exhibition.list.log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent
import com.lantatia.analytics.CategoryName
import com.lantatia.analytics.LogAction
import com.lantatia.analytics.LogParam as LogKey
import com.lantatia.analytics.ScreenName
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.exhibition.list.component.EventSource
import com.lantatia.presentation.exhibition.list.event.ExhibitionClickEvent
import com.lantatia.presentation.logging.screen.ShopScreen
import com.lantatia.presentation.shop.ShopInfoProvider as ShopInfo
import com.metrics.client.event.screen.ScreenLogs
import app.core.domain.analytics.Analytics
import io.reactivex.subjects.CompletableSubject

class BMartExhibitionListAppLogger(
    private val shopInfoProvider: ShopInfo
) : LifecycleObserver, LifecycleOwner {

    private var ref = ""
    /**
     * Starts as the exhibitions screen name; setScreen may switch it, and both analytics calls
     * read it when they log.
     */
    private var screenName: String = ScreenName.EXHIBITIONS.value()
    private val categoryName: String = CategoryName.EXHIBITIONS.value()

    /**
     * One-shot readiness signal: onResume subscriptions made before onStart wait for it, and later
     * ones run at once.
     */
    private val readySubject = CompletableSubject.create()

    /**
     * The own lifecycle begins at CREATED, so the click observation made in observe() is bound to
     * a lifecycle that has not started yet.
     */
    private val lifecycleRegistry = LifecycleRegistry(this).apply {
        handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    /**
     * Registers for the outer owner's resume and destroy callbacks, and routes each relayed click
     * to logClickEvent.
     */
    fun observe(lifecycleOwner: LifecycleOwner, event: EventSource) {
        lifecycleOwner.lifecycle.addObserver(this)
        event.clickSource.relay.observe(this) { logClickEvent(it) }
    }

    /**
     * Marks the logger started, keeps the ref, and releases any setScreen call waiting from
     * onResume.
     */
    fun onStart(ref: String) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        this.ref = ref
        // Completes only once; later starts leave the subject as it is
        if (!readySubject.hasComplete()) {
            readySubject.onComplete()
        }
    }

    /**
     * Event types other than the three handled here are dropped without logging.
     */
    private fun logClickEvent(event: ClickEvent) {
        when (event) {
            is ExhibitionClickEvent.ScreenStart -> {
                // A screen start sends a screen log for the current shop rather than an analytics
                // event.
                ScreenLogs.sendScreenLog(shopInfoProvider.privalioShopNo, ShopScreen.EXHIBITION, -1L)
            }
            is ExhibitionClickEvent.ProgressClick -> {
                // Progress and schedule clicks send the same parameters, with the id as a string
                // and the list position, and differ only in the action value.
                Analytics.log(
                    screenName, categoryName, LogAction.PROGRESS_CLICK.value(),
                    hashMapOf(
                        LogKey.SHOP_NO_S.value() to shopInfoProvider.privalioShopNo,
                        LogKey.EXHIBITION_ID_S.value() to event.id.toString(),
                        LogKey.EXHIBITION_NAME_S.value() to event.title,
                        LogKey.EXHIBITION_POSITION_I.value() to event.position
                    )
                )
            }
            is ExhibitionClickEvent.ScheduleClick -> {
                Analytics.log(
                    screenName, categoryName, LogAction.SCHEDULE_CLICK.value(),
                    hashMapOf(
                        LogKey.SHOP_NO_S.value() to shopInfoProvider.privalioShopNo,
                        LogKey.EXHIBITION_ID_S.value() to event.id.toString(),
                        LogKey.EXHIBITION_NAME_S.value() to event.title,
                        LogKey.EXHIBITION_POSITION_I.value() to event.position
                    )
                )
            }
        }
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Each resume adds a subscription; if onStart has already completed the subject, setScreen
        // runs right away, otherwise it runs on the first onStart.
        readySubject.subscribe { setScreen() }
    }

    private fun setScreen() {
        // The same shop keeps the list screen name; a different shop makes later clicks log under
        // the detail screen name.
        if (shopInfoProvider.isSameShop) {
            screenName = ScreenName.EXHIBITIONS.value()
        } else {
            screenName = ScreenName.EXHIBITIONS_DETAIL.value()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Forwards the outer owner's destroy to this lifecycle, so anything observing against this
        // logger, including the click relay, sees it destroyed.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }
}
