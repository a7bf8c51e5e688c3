/*
 * Turns search-result screen events into analytics logs tagged with the shop number. Click events
 * arrive through handleEvent and are logged at once, most of them with keyword parameters from
 * searchKeywordInfo when it is set. Product impressions from handleImpression are buffered per
 * product, together with the largest position seen. onPaused sends the buffered impressions as one
 * view log and then resets both. The result count event is logged immediately, and refresh logs a
 * screen view.
 */
package com.lantatia.presentation.search.common.log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.lantatia.analytics.LogAction
import com.lantatia.analytics.LogCategory
import com.lantatia.applog.LogKey
import com.lantatia.analytics.ScreenName
import com.lantatia.presentation.base.event.interfaces.ClickEvent as AppEvent
import com.lantatia.presentation.base.event.interfaces.ImpressionEvent
import app.bmart.shop.data.search.log.model.mapper.SearchTypeMapper
import com.lantatia.presentation.shop.ShopInfoProvider
import app.bmart.shop.product.event.ProductListEvents
import app.bmart.shop.product.event.cart.CartClickEvent
import app.bmart.shop.product.model.ProductImpression
import app.bmart.shop.search.domain.model.SearchKeywordInfo
import app.bmart.shop.search.domain.model.SearchRankType
import app.bmart.shop.search.ui.event.SearchResultEvent
import app.bmart.shop.search.ui.result.click.CartEvent
import app.bmart.shop.search.ui.result.click.KeywordEvent
import app.bmart.shop.search.ui.result.click.ProductClickEvent
import app.bmart.shop.search.ui.result.click.ProductFavoriteEvent
import app.bmart.shop.search.ui.result.click.SortItemEvent
import app.bmart.shop.search.ui.result.view.ResultCountEvent
import app.core.logging.sender.EventLogger
import app.core.domain.analytics.Analytics
import app.util.ext.log.cart.getAddToCartCommonLogParams
import app.util.ext.log.cart.logCart
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max

class BMartSearchResultAppLogger constructor(
    private val shopInfo: ShopInfoProvider
): BaseImpressionAppLogger<SearchResultEvent>() {

    /**
     * Every log call below passes the same screen name constant directly rather than reading this
     * property, so a change to one has to be made to the others as well.
     */
    override val screenName: String = ScreenName.SEARCH_RESULT_BMART.value
    /**
     * The registry is moved to ON_START as soon as the logger is built, so the lifecycle reports
     * at least STARTED from construction on.
     */
    private val lifecycleRegistry2 = LifecycleRegistry(this).apply { handleLifecycleEvent(Lifecycle.Event.ON_START) }
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry2

    /**
     * Pending impressions are keyed by product number as a string. A key is written once and stays
     * until onPaused clears the map, so each product appears at most once per flush.
     */
    private val pendingImpressions = ConcurrentHashMap<String, ProductImpression>()

    /**
     * Largest position among the buffered impressions. It is sent as the max position parameter
     * and reset to zero with each flush.
     */
    private var maxPosition = 0

    // Set from outside; when present, the keyword parameters are added to the logs.
    var searchKeywordInfo: SearchKeywordInfo? = null
    /**
     * Dispatches on the concrete click event type; any other event type matches no branch and is
     * dropped without a log.
     */
    override fun handleEvent(event: AppEvent) {
        when(event) {
            is ProductClickEvent -> {
                val logParams = mutableMapOf<String, Any>().apply {
                    put(LogKey.SHOP_NO_S.key, shopInfo.shopNo)
                    put(LogKey.PRODUCT_ID_S.key, event.productNo.toString())
                    put(LogKey.PRODUCT_POSITION_I.key, event.position)
                    put(LogKey.PRODUCT_TYPE_S.key, event.productType)
                    put(LogKey.SORT_ITEM_S.key, event.sortItem)
                    put(LogKey.SOLD_OUT_B_SMALL.key, event.isSoldOut)
                    searchKeywordInfo?.let {
                        // The search type is derived by the mapper from the keyword's rank type
                        // and rank. The same five keyword parameters are built the same way in
                        // every branch that sends them.
                        val showResult = SearchTypeMapper.toLogSearchType(it.keywordRankType, it.rank).searchType
                        put(LogKey.KEYWORD_S.key, it.keyword)
                        put(LogKey.CORRECTED_KEYWORD_S.key, it.correctedKeyword)
                        put(LogKey.DISPLAY_TEXT_S.key, it.displayText)
                        put(LogKey.SEARCH_TYPE_S.key, showResult)
                        // The rank is sent only for popular keywords: a POPULAR keyword with rank
                        // 3 gives "3", and any other rank type gives an empty string.
                        put(LogKey.RANK_S.key, if(it.keywordRankType == SearchRankType.POPULAR) it.rank.toString() else "")
                    }
                }
                // run hands the map to logClick as this, which is the same as passing logParams
                // directly.
                logParams.run {
                    EventLogger.logClick(
                        ScreenName.SEARCH_RESULT_BMART.value,
                        LogCategory.PRODUCT.value,
                        LogAction.PRODUCT_CLICK.value,
                        this
                    )
                }
            }
            is ProductFavoriteEvent -> {
                val logParams = mutableMapOf<String, Any>().apply {
                    put(LogKey.SHOP_NO_S.key, shopInfo.shopNo)
                    put(LogKey.FAVORITE_B.key, event.isFavorite)
                    put(LogKey.PRODUCT_ID_S.key, event.productNo.toString())
                    searchKeywordInfo?.let {
                        val showResult = SearchTypeMapper.toLogSearchType(it.keywordRankType, it.rank).searchType
                        put(LogKey.KEYWORD_S.key, it.keyword)
                        put(LogKey.CORRECTED_KEYWORD_S.key, it.correctedKeyword)
                        put(LogKey.DISPLAY_TEXT_S.key, it.displayText)
                        put(LogKey.SEARCH_TYPE_S.key, showResult)
                        put(LogKey.RANK_S.key, if(it.keywordRankType == SearchRankType.POPULAR) it.rank.toString() else "")
                    }
                }
                logParams.run {
                    EventLogger.logClick(
                        ScreenName.SEARCH_RESULT_BMART.value,
                        LogCategory.PRODUCT.value,
                        LogAction.FAVORITE_CLICK.value,
                        this
                    )
                }

                // Only favoriting sends the search result to the analytics sink; removing a
                // favorite is logged above but goes no further.
                if (event.isFavorite) {
                    // The source label is a fixed prefix followed by the current keyword, or the
                    // prefix alone when no keyword info is set.
                    val searchKeyword = StringBuilder()
                        .append("B마트검색결과")
                        .append(searchKeywordInfo?.keyword ?: "")
                        .toString()

                    Analytics.getInstance().sink.setSearchResult(event.productNo.toString(), searchKeyword)
                }
            }
            is SortItemEvent -> {
                val sortItem = event.sortItem
                // Sort changes carry no keyword parameters, only the shop and the chosen sort
                // item.
                val logParams = hashMapOf<String, Any>().apply {
                    put(LogKey.SHOP_NO_S.key, shopInfo.shopNo)
                    put(LogKey.SORT_ITEM_S.key, sortItem)
                }
                EventLogger.logClick(
                    ScreenName.SEARCH_RESULT_BMART.value,
                    LogCategory.SORT.value,
                    LogAction.SORT_ITEM.value,
                    logParams
                )
            }
            is CartClickEvent -> {
                val clickEvent = event
                val logParams = mutableMapOf<String, Any>().apply {
                    put(LogKey.SHOP_NO_S.key, shopInfo.shopNo)
                    // Cart clicks from this screen are always recorded as not opening an option
                    // window.
                    put(LogKey.OPTION_WINDOWS_B.key, false)
                    searchKeywordInfo?.let {
                        val showResult = SearchTypeMapper.toLogSearchType(it.keywordRankType, it.rank).searchType
                        put(LogKey.KEYWORD_S.key, it.keyword)
                        put(LogKey.CORRECTED_KEYWORD_S.key, it.correctedKeyword)
                        put(LogKey.DISPLAY_TEXT_S.key, it.displayText)
                        put(LogKey.SEARCH_TYPE_S.key, showResult)
                        put(LogKey.RANK_S.key, if(it.keywordRankType == SearchRankType.POPULAR) it.rank.toString() else "")
                    }
                }

                // These are added after the keyword parameters, so any key the cart helper also
                // returns overwrites the value set above.
                logParams.putAll(clickEvent.product.getAddToCartCommonLogParams())
                logParams.run {
                    EventLogger.logClick(
                        ScreenName.SEARCH_RESULT_BMART.value,
                        LogCategory.PRODUCT.value,
                        LogAction.CART_CLICK.value,
                        this
                    )
                }
                val searchKeyword = StringBuilder()
                    .append("B마트검색결과")
                    .append(searchKeywordInfo?.keyword ?: "")
                    .toString()

                // Unlike the favorite branch, every cart click records the labeled source, with no
                // condition.
                Analytics.getInstance().sink.setCartResult(searchKeyword)
            }
            is CartEvent -> {
                val cartProduct = event.product
                val cartMethod = event.method
                // Cart changes are handed to the shared logCart helper with the product and
                // method, without this screen's keyword parameters.
                logCart(cartProduct, cartMethod)
            }
            is KeywordEvent -> {
                val keyword = event.keyword
                // The keyword goes only to the analytics sink; nothing is logged through
                // EventLogger here.
                Analytics.getInstance().sink.setSearchKeyword(keyword)
            }
        }
    }

    /**
     * Logs a screen view that carries only the shop number, with category and action left null.
     */
    override fun refresh() {
        val logParams = hashMapOf<String, Any>().apply {
            put(LogKey.SHOP_NO_S.key, shopInfo.shopNo)
        }
        EventLogger.logScreenView(
            ScreenName.SEARCH_RESULT_BMART.value,
            null,
            null,
            logParams
        )
    }

    override fun onPaused() {
        // Nothing was shown since the last flush, so no view log is sent and maxPosition is left
        // as it is.
        if(pendingImpressions.isEmpty()) {
            return
        }
        // Keys are dropped and only the impression objects are sent. ConcurrentHashMap iteration
        // does not follow insertion order, so the list is not in the order the products appeared.
        val impressionList = pendingImpressions.entries
            .map { (_, percent) ->
                percent
            }
        if(impressionList.isNotEmpty()) {
            val params = hashMapOf<String, Any>().apply {
                put(LogKey.IMPRESSIONS_A.key, impressionList)
                put(LogKey.SHOP_NO_S.key, shopInfo.shopNo)
                put(LogKey.MAX_POSITION_I.key, maxPosition)
                searchKeywordInfo?.let {
                    val showResult = SearchTypeMapper.toLogSearchType(it.keywordRankType, it.rank).searchType
                    put(LogKey.KEYWORD_S.key, it.keyword)
                    put(LogKey.CORRECTED_KEYWORD_S.key, it.correctedKeyword)
                    put(LogKey.DISPLAY_TEXT_S.key, it.displayText)
                    put(LogKey.SEARCH_TYPE_S.key, showResult)
                    put(LogKey.RANK_S.key, if(it.keywordRankType == SearchRankType.POPULAR) it.rank.toString() else "")
                }
            }
            params.run {
                EventLogger.logView(
                    ScreenName.SEARCH_RESULT_BMART.value,
                    LogCategory.PRODUCT.value,
                    LogAction.PRODUCT_VIEW.value,
                    this
                )
            }
        }

        // Clearing and resetting here lets products be counted again in the next visible period.
        // Without it, products shown before a pause would not be logged again and maxPosition
        // would carry over.
        pendingImpressions.clear()
        maxPosition = 0
    }
    /**
     * Product impressions are only buffered here for onPaused, while a result count event is
     * logged at once.
     */
    override fun handleImpression(event: ImpressionEvent) {
        when (event) {
            is ProductListEvents.Impression.ProductShown -> {
                val productInfo = event.productInfo
                val top = event.top

                // Each product is recorded only once until the impressions are sent.
                if(pendingImpressions[productInfo.productNo.toString()] == null) {
                    // Integer division halves top and rounds down: top 7 gives position 3, and top
                    // 8 gives 4.
                    val position = top / 2
                    pendingImpressions[productInfo.productNo.toString()] = ProductImpression(
                        productInfo.productNo.toString(),
                        position,
                        productInfo.categoryNo,
                        productInfo.totalPrice
                    )

                    // Keeps the largest position across buffered products; with positions 3, 1 and
                    // 4 recorded, it ends at 4.
                    maxPosition = max(maxPosition, position)
                }
            }
            is ResultCountEvent -> {
                val logParams = mutableMapOf<String, Any>()
                logParams[LogKey.SHOP_NO_S.key] = shopInfo.shopNo
                logParams[LogKey.RESULT_COUNT_I.key] = event.resultCount
                logParams[LogKey.SORT_ITEM_S.key] = event.sortItem
                searchKeywordInfo?.let {
                    val showResult = SearchTypeMapper.toLogSearchType(it.keywordRankType, it.rank).searchType
                    logParams[LogKey.KEYWORD_S.key] = it.keyword
                    logParams[LogKey.CORRECTED_KEYWORD_S.key] = it.correctedKeyword
                    logParams[LogKey.DISPLAY_TEXT_S.key] = it.displayText
                    logParams[LogKey.SEARCH_TYPE_S.key] = showResult
                    logParams[LogKey.RANK_S.key] = if(it.keywordRankType == SearchRankType.POPULAR) it.rank.toString() else ""
                }

                // Logged immediately under the product search category, so each result count event
                // produces its own view log with the count and sort item.
                EventLogger.logView(
                    ScreenName.SEARCH_RESULT_BMART.value,
                    LogCategory.PRODUCT_SEARCH.value,
                    LogAction.SEARCH_RESULT.value,
                    logParams
                )
            }
        }
    }
}
