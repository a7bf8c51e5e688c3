package com.lantatia.presentation.exhibition.detail.log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.core.domain.analytics.Analytics
import app.core.logging.sender.EventLogger
import app.commerce.feature.base.ui.event.AppEvent
import com.lantatia.presentation.base.event.interfaces.ImpressionEvent
import app.commerce.feature.common.event.cart.EmptyClicked
import app.commerce.feature.common.event.cart.MinusClicked
import app.commerce.feature.common.event.cart.PlusClicked
import app.commerce.feature.common.event.cart.ProductModelEvent
import app.commerce.feature.common.log.ClickMethod
import com.lantatia.analytics.LogScreen
import app.commerce.feature.common.model.ImpressionItem
import com.lantatia.presentation.shared.product.ProductModel
import app.commerce.feature.exhibition.detail.event.action.CategorySelected
import app.commerce.feature.exhibition.detail.event.action.OpenShop
import app.commerce.feature.exhibition.detail.event.action.Pause
import app.commerce.feature.exhibition.detail.event.action.Reload
import app.commerce.feature.exhibition.detail.event.action.ShopSelected
import app.commerce.feature.exhibition.detail.event.action.SortSelected
import app.commerce.feature.exhibition.detail.event.action.product.ProductClicked
import app.commerce.feature.exhibition.detail.event.action.product.ProductLiked
import app.commerce.feature.exhibition.detail.event.impression.ProductImpression
import app.commerce.feature.exhibition.detail.impression.Impression
import app.commerce.feature.exhibition.detail.tracking.CategoryTask
import app.commerce.feature.exhibition.detail.tracking.ImpressionTask
import app.commerce.feature.exhibition.detail.tracking.ProductClickTask
import app.commerce.feature.exhibition.detail.tracking.ProductLikeTask
import app.commerce.feature.exhibition.detail.tracking.ProductModelTask
import app.commerce.feature.exhibition.detail.tracking.ReloadTask
import app.commerce.feature.exhibition.detail.tracking.ShopSelectedTask
import app.commerce.feature.exhibition.detail.tracking.SortSelectedTask
import app.commerce.feature.queue.EventQueue
import app.commerce.feature.shared.util.format.number.parse.toLongOrDefault
import com.lantatia.presentation.shop.ShopInfoProvider
import app.commerce.log.Category
import com.lantatia.logging.EventAction
import com.lantatia.applog.LogKey
import com.lantatia.analytics.ScreenName
import app.shared.tracking.product.action.ProductTracker
import com.lantatia.presentation.base.log.BaseImpressionAppLogger
import java.util.concurrent.ConcurrentHashMap

/**
 * Turns exhibition-detail UI events into log tasks run in order on one event queue, and batches
 * product impressions until a pause.
 */
class BMartExhibitionDetailAppLogger(val shopInfoProvider: ShopInfoProvider) :
        BaseImpressionAppLogger<Impression>() {
    @JvmField
    val screenName = ScreenName.EXHIBITION_DETAIL.text
    val sortingName = ScreenName.EXHIBITION_SORTING.text
    var maxPosition: Int = 0
    var exhibitionName: String = ""
    /**
     * Tasks that need the visit wait here for an ExhibitionVisit before they run.
     */
    val eventQueue = EventQueue<ExhibitionVisit>(scope)
    /**
     * Concurrent map because impressions may be written from queued tasks while onPaused reads and
     * clears them.
     */
    val impressions: MutableMap<String, ImpressionItem> = ConcurrentHashMap()
    /**
     * Starts in CREATED so lifecycle-bound observers attach without waiting for a host screen.
     */
    val lifecycleRegistry = LifecycleRegistry(this).apply {
        handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun getScreenName(): String {
        return screenName
    }

    override fun handleEvent(event: AppEvent) {
        when (event) {
            is SortSelected -> {
                eventQueue.enqueue(
                    SortSelectedTask(this, event.id, event.name, event.position)
                )
                // Changing the sort replaces the listed products, so impressions gathered under
                // the old order are flushed first.
                onPaused()
            }
            is ShopSelected -> {
                eventQueue.enqueue(
                    ShopSelectedTask(this, event.id, event.name, event.position)
                )
            }
            is Reload -> {
                eventQueue.enqueue(
                    ReloadTask(this)
                )
            }
            is CategorySelected -> {
                eventQueue.enqueue(
                    CategoryTask(this, event.id)
                )
                // A new category also replaces the list, so its impressions are flushed before new
                // ones arrive.
                onPaused()
            }
            is Pause -> {
                onPaused()
            }
            is OpenShop -> {
                ProductTracker.openShop(
                    shopInfoProvider.shopNo,
                    LogScreen.EXHIBITION_DETAIL,
                    -1L
                )
            }
            is ProductClicked -> {
                eventQueue.enqueue(
                    ProductClickTask(this, event.product)
                )
                // Screen name becomes "exhibition-product", e.g. "Summer-Milk"; a null product
                // name leaves "Summer-".
                Analytics.getInstance().tracker.setScreenName(
                    "${exhibitionName}-${event.product.name.orEmpty()}"
                )
            }
            is ProductModelEvent -> {
                eventQueue.enqueue(
                    ProductModelTask(
                        this,
                        event.model,
                    )
                )
            }
            is ProductLiked -> {
                eventQueue.enqueue(
                    ProductLikeTask(
                        this,
                        event.product.detail.productId,
                        event.liked,
                        event.product.numberText.toLongOrDefault()
                    )
                )
            }
            is EmptyClicked -> {
                logProductAction(event.model, ClickMethod.EMPTY)
            }
            is MinusClicked -> {
                logProductAction(event.model, ClickMethod.MINUS)
            }
            is PlusClicked -> {
                logProductAction(event.model, ClickMethod.PLUS)
            }
        }
    }

    override fun refresh() {
        // Deferred until the visit is known, since exhibition id and previous screen come from it.
        eventQueue.enqueue {
            val params: MutableMap<String, Any> = HashMap()
            params[LogKey.SHOP_NO_S.text] = shopInfoProvider.shopNo
            params[LogKey.EXHIBITION_ID_S.text] = it.exhibitionId
            params[LogKey.PREV_SCREEN_S.text] = it.ref
            EventLogger.sendEvent(
                screenName,
                null,
                null,
                params
            )
        }
    }

    // Sends the collected impressions as one product-view event, then resets them
    override fun onPaused() {
        // Nothing is sent for an empty batch, so repeated pauses log no empty product-view events.
        if (impressions.isEmpty()) {
            return
        }

        // Copied now so the clear below does not empty the list the queued task will send.
        val items = ArrayList(impressions.values)
        if (items.isNotEmpty()) {
            val exhibitionParams = mutableMapOf<String, Any>(
                LogKey.SHOP_NO_S.text to shopInfoProvider.shopNo,
                LogKey.EXHIBITION_NAME_S.text to exhibitionName,
                LogKey.IMPRESSIONS_A.text to items,
                LogKey.MAX_POSITION_I.text to maxPosition,
            )

            // Exhibition id is added only when the visit is available, so the event may go out
            // after this method returns.
            eventQueue.enqueue {
                exhibitionParams[LogKey.EXHIBITION_ID_S.text] = it.exhibitionId
                EventLogger.sendCategoryEvent(
                    screenName,
                    Category.EXHIBITION_DETAIL.text,
                    EventAction.PRODUCT_VIEW.text,
                    exhibitionParams
                )
            }
        }

        // Reset after queuing so the next batch starts fresh and its max position counts from
        // zero.
        impressions.clear()
        maxPosition = 0
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    override fun handleImpression(event: ImpressionEvent) {
        when (event) {
            is ProductImpression -> {
                eventQueue.enqueue(
                    ImpressionTask(
                        this,
                        event.model,
                        event.position
                    )
                )
            }
        }
    }

    fun logProductAction(model: ProductModel, method: ClickMethod) {
        ProductTracker.logMethod(
            model,
            method
        )
    }

    class ExhibitionVisit(
        val exhibitionId: String,
        val ref: String,
    )

}
