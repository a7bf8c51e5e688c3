/*
 * Loads an exhibition detail page, turns the domain result into an ordered list of screen items,
 * and routes the list's clicks and impressions. reload seeds the request parameters from the shop
 * number and args. fetchDetailWithDefaults then runs the use case: its mapper builds title,
 * sub-exhibition, sort/filter, banner and product items, and its success callback publishes them
 * through viewState and eventHandler. Clicks and impressions pass through the two mapping
 * functions, which feed eventQueue for the app logger and either handle the event here or swap it
 * for a navigation or product event. The last loaded model is kept so its cart timers and cart
 * info can be cancelled or updated later.
 */
package com.lantatia.presentation.exhibition.detail.viewmodel

import androidx.lifecycle.viewModelScope
import com.lantatia.domain.cart.model.CartInfo
import com.lantatia.domain.usecase.GetExhibitionDetailUseCase
import com.lantatia.domain.usecase.execute
import com.lantatia.logger.DevLogger
import com.lantatia.presentation.banner.model.DetailGroup
import com.lantatia.presentation.banner.model.DetailItem
import com.lantatia.presentation.base.event.Event
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.lantatia.presentation.base.mvvm.BaseViewModel
import com.lantatia.presentation.shop.ShopInfoProvider
import com.lantatia.presentation.common.event.product.ProductDetailEvent
import com.lantatia.presentation.common.item.GridType
import com.lantatia.presentation.core.common.util.extensions.number.toIntOrZero
import com.lantatia.presentation.core.common.util.extensions.number.toLongOrZero
import com.lantatia.presentation.exhibition.detail.event.ExhibitionClickEvent
import com.lantatia.presentation.exhibition.detail.event.ExhibitionLogEvent
import com.lantatia.presentation.exhibition.detail.event.ExhibitionNavigationEvent
import com.lantatia.presentation.exhibition.detail.log.BMartExhibitionDetailAppLogger
import com.lantatia.presentation.exhibition.detail.mapper.ExhibitionMapper
import com.lantatia.presentation.exhibition.detail.model.BannerItem
import com.lantatia.presentation.exhibition.detail.model.EmptyItem
import com.lantatia.presentation.exhibition.detail.model.ExhibitionDetailModel
import com.lantatia.presentation.exhibition.detail.model.ExhibitionSubItem
import com.privalio.presentation.model.ListItem
import com.lantatia.presentation.exhibition.detail.model.ListSection
import com.lantatia.presentation.exhibition.detail.model.OptionItem
import com.lantatia.presentation.exhibition.detail.model.ProductItem
import com.lantatia.presentation.exhibition.detail.model.ShopItem
import com.lantatia.presentation.exhibition.detail.model.TitleItem
import com.lantatia.presentation.product.event.ProductListEvent
import com.lantatia.presentation.product.event.state.ProductViewStateEvent
import com.lantatia.presentation.product.favorite.FavoriteViewModel
import com.lantatia.presentation.util.createProductLog
import com.lantatia.presentation.util.timer.CartTimer
import com.lantatia.tracking.ExhibitionGroups
import com.lantatia.tracking.ExhibitionScreens
import com.mobile.base.goods.view.detail.toProductClickEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * No data is fetched until reload has run once, because fetchDetailWithDefaults returns
 * immediately while requestArgs is null.
 */
class BMartExhibitionDetailViewModel(
    private val useCase: ExhibitionUseCase,
    private val mapper: ExhibitionMapper,
    private val favoriteViewModel: FavoriteViewModel,
    private val devLogger: DevLogger,
    private val appLogger: BMartExhibitionDetailAppLogger,
    private val shopInfoProvider: ShopInfoProvider,
): BaseViewModel() {
    /**
     * The fetch callbacks write the loading flags, content visibility, error flag, title, banner
     * and sort bar here.
     */
    val viewState: ViewState = ViewState()

    /**
     * Each incoming click and view-state event goes to one of these two mapping functions, which
     * return the event to forward in its place.
     */
    val eventHandler: EventHandler = EventHandler(
        { mapClickEventOrNull(it) },
        { mapViewStateChangeEventOrNull(it) }
    )

    /**
     * Stays -1 until the first fetch. After that it holds the current sub-exhibition id, or 0 when
     * none is set, and it is sent with product clicks.
     */
    private var requestId: Long = -1L
    /**
     * Collects click and impression events for the app logger, which starts observing it in init.
     */
    private val eventQueue: EventQueue = EventQueue()

    /**
     * Only exhibitionId is read from here: once when building the first request and again for the
     * product click label.
     */
    var args: BMartExhibitionDetailArgs? = null

    // 기획전 상세 데이터
    private var detailModel: ExhibitionDetailModel? = null

    private var resumeJob: Job? = null
    /**
     * Null until reload creates it. Each fetch overwrites it, so the chosen sorting and
     * sub-exhibition carry over into later requests.
     */
    private var requestArgs: GetExhibitionDetailUseCase.Params? = null

    /**
     * Emits the same Closed navigation that CloseClick maps to, as a callback the view can invoke
     * directly.
     */
    val onSendEvent: () -> Unit = {
        eventHandler.notifier.notifyClick(ExhibitionNavigationEvent.Closed)
    }

    init {
        // Starts observing in the constructor, so that events queued by the very first clicks and
        // impressions are already seen.
        appLogger.observeImpressions(lifecycleScope = this, eventQueue = eventQueue)
    }

    val onReload: () -> Unit = {
        reload()
    }

    private fun mapClickEventOrNull(event: ClickEvent): ClickEvent? {
        // Every click is queued for logging before it is mapped, including clicks that are then
        // consumed here.
        eventQueue.onClickEvent(event)

        return when (event) {
            is ExhibitionClickEvent.SubExhibitionClick -> {
                // Re-fetches for the clicked sub-exhibition with the current sorting, using the
                // non-blocking loader. isRefresh makes the result's scroll target the first sort
                // bar or banner.
                fetchDetailWithDefaults(isBlocking = false, isRefresh = true, exhibitionId = event.subExhibitionId)
                ExhibitionClickEvent.Consumed
            }

            is ExhibitionClickEvent.CloseClick -> {
                ExhibitionNavigationEvent.Closed
            }

            is ExhibitionClickEvent.LinkClick -> {
                ExhibitionNavigationEvent.Navigate(event.link)
            }

            is ProductListEvent.ProductHolder -> {
                // The log label joins the current request id and the exhibition id. For example,
                // requestId 12 and exhibitionId 345 give "12, 345"; a missing exhibitionId is
                // written as 0.
                toProductClickEvent(event.product, "$requestId, ${args?.exhibitionId.toLongOrZero()}")
            }

            is ExhibitionClickEvent.Product.FavoriteClick -> {
                // The favorite state change is reported through the shared notifier, so this click
                // itself needs no forwarding.
                favoriteViewModel.toggleFavorite(
                    eventHandler.notifier,
                    event.item.product.productId,
                    event.isFavorite
                )

                ExhibitionClickEvent.Consumed
            }

            is ExhibitionClickEvent.Product.CartClick -> createExhibitionEvent(event.item)

            is ExhibitionClickEvent.Product.ItemClick -> createExhibitionEvent(event.item)

            else -> event
        }
    }

    /**
     * Impressions are diverted into the log queue and return null instead of the event. All other
     * view-state events pass through unchanged.
     */
    private fun mapViewStateChangeEventOrNull(event: ViewStateChangeEvent): ViewStateChangeEvent? {
        return when (event) {
            is ProductViewStateEvent.Impression -> {
                eventQueue.send(
                    ExhibitionLogEvent.ViewStateAction(
                        event.position,
                        event.product
                    )
                )

                null
            }

            else -> event
        }
    }

    private fun notifyEvent(event: ViewStateChangeEvent) {
        eventHandler.notifier.notifyViewStateChange(event)
    }

    /**
     * Marks the sub-item at index as selected in every ListSection of the last loaded model. An
     * index out of range, or a model not loaded yet, changes nothing, and earlier selections are
     * not cleared.
     */
    private fun markItemSelected(index: Int) {
        detailModel?.items?.filterIsInstance<ListSection>()?.forEach { section ->
            section.subItems.getOrNull(index)?.isSelected?.value = true
        }
    }

    /**
     * Cart and item clicks both become a product detail event, with log data tagged for the
     * exhibition detail screen and group.
     */
    private fun createExhibitionEvent(model: ProductItem): ProductDetailEvent {
        val logData = createProductLog(
            model.product,
            ExhibitionScreens.EXHIBITION_DETAIL.value,
            ExhibitionGroups.EXHIBITION_DETAIL.value,
            null,
            null
        )
        return ProductDetailEvent(model.product, logData)
    }

    /**
     * An exhibitionId of -1 keeps the previous sub-exhibition, while null clears it. A null
     * sortingName keeps the previous sorting. isBlocking chooses which loader is shown and later
     * hidden, and isRefresh only affects the scroll position sent after success.
     */
    private fun fetchDetailWithDefaults(
        isBlocking: Boolean,
        isRefresh: Boolean,
        exhibitionId: Long? = -1L,
        sortingName: String? = null
    ) {
        if (requestArgs == null) return

        // The success and error callbacks clear the same loader, because both capture the same
        // isBlocking value.
        setLoading(isBlocking = isBlocking, enabled = true)
        viewState.isContentVisible.value = false

        // 갱신 시 이전 데이터 타이머 초기화
        cancelCartTimers()

        // Example: with previous params (shop 1, exhibition 10, sort "A", sub 5), calling with
        // exhibitionId 7 and no sorting gives (1, 10, "A", 7), and the default -1 gives (1, 10,
        // "A", 5).
        val requestArgs = this.requestArgs?.let {
            // 정렬 값, 하위 기획전 ID가 주어지면 교체 (-1이면 이전 값 유지)
            GetExhibitionDetailUseCase.Params(
                it.privalioShopNumber,
                it.exhibitionId,
                sortingName ?: it.sorting,
                if (exhibitionId != -1L) exhibitionId else this.requestArgs?.subExhibitionId
            )
        }

        this.requestArgs = requestArgs
        requestArgs?.let {
            // A null sub-exhibition id yields requestId 0.
            requestId = it.subExhibitionId.toLongOrZero()
            // The mapper turns the domain result into the UI model. Its item order is title,
            // sub-exhibition section, sort bar, banner, then products or an empty item, and each
            // part is added only when its data exists.
            useCase.getExhibitionDetail.execute(
                it,
                mapper = { domain ->
                    val eventNotifier = eventHandler.notifier
                    val scope = viewModelScope
                    val cartTimer = CartTimer(scope)

                    val exhibitionItems = arrayListOf<ListItem>().apply {
                        if (domain.description.isNotEmpty()) {
                            add(
                                TitleItem(
                                    domain.exhibitionId,
                                    domain.description
                                )
                            )
                        }

                        if (domain.subExhibitions.isNotEmpty()) {
                            add(
                                ListSection(
                                    ArrayList<ExhibitionSubItem>().apply {
                                        // Each sub-item is flagged as highlighted when it has a
                                        // highlight title, and that title replaces the plain
                                        // title. The section label is " / " followed by the count,
                                        // e.g. " / 4".
                                        addAll(
                                            domain.subExhibitions.mapIndexed { i, data ->
                                                ExhibitionSubItem(
                                                    i,
                                                    data.highlightTitle.isNotEmpty(),
                                                    data.highlightTitle.ifEmpty { data.title },
                                                    data.id,
                                                    data.linkUrl,
                                                    data.name,
                                                    eventNotifier,
                                                    data.sequence
                                                )
                                            }
                                        )
                                    },
                                    " / ${domain.subExhibitions.size}"
                                )
                            )
                        }

                        val snbOptions = domain.sortFilter
                        val searchOption = snbOptions?.selectedOption

                        // 정렬, 필터바
                        if (snbOptions != null && snbOptions.options.isNotEmpty()) {
                            add(
                                ShopItem(
                                    domain.exhibitionId,
                                    ArrayList<OptionItem>().apply {
                                        // 서버에서 선택된 값에 대해 하이라이트 표시
                                        val selectedIndex = domain.sortFilter?.selectedOption?.position.toIntOrZero()
                                        // The highlight compares the list index with the server's
                                        // selected position, not with each option's own position.
                                        // With no selected option, the first option is
                                        // highlighted.
                                        addAll(
                                            snbOptions.options.mapIndexed { i, data ->
                                                OptionItem(
                                                    data.position,
                                                    data.name,
                                                    data.id,
                                                    i == selectedIndex,
                                                    eventNotifier
                                                )
                                            }
                                        )
                                    }
                                )
                            )
                        }

                        // 전시 배너
                        val exhibitionBannerItem = domain.bannerGroup

                        // This emptiness check is what lets the two !! below assume the group and
                        // its item list are present.
                        if (exhibitionBannerItem?.items.isNullOrEmpty().not()) {
                            val banners = exhibitionBannerItem!!.items?.map {
                                DetailItem(
                                    it.imageUrl,
                                    it.linkUrl
                                )
                            }

                            exhibitionBannerItem.let {
                                val groupItem = DetailGroup(
                                    ArrayList(banners!!),
                                    exhibitionBannerItem.moreLink,
                                    exhibitionBannerItem.title
                                )

                                BannerItem(
                                    domain.bannerViewType,
                                    exhibitionBannerItem.title,
                                    domain.exhibitionId,
                                    groupItem,
                                    eventNotifier
                                )
                            }.let {
                                add(it)
                            }
                        }

                        // 상품 정보 0건 여부에 따른 분기
                        if (domain.products.isNotEmpty()) {
                            // A new CartTimer on viewModelScope is created for each fetch and
                            // handed to the product mapper; the old model's timers were cancelled
                            // above. Each product also carries the selected sort option's id, name
                            // and position.
                            mapper.productMapper.mapProducts(eventNotifier, domain.products, GridType.TWO_GRID, cartTimer).mapIndexed { i, data ->
                                ProductItem(
                                    i,
                                    domain.exhibitionId,
                                    data,
                                    searchOption?.id,
                                    searchOption?.name,
                                    searchOption?.position,
                                    eventNotifier
                                )
                            }.apply {
                                // Inside this apply the receiver is the read-only mapped list, so
                                // addAll resolves to the enclosing ArrayList and appends the
                                // products to it.
                                addAll(this)
                            }
                        } else {
                            // When there are no products, a single EmptyItem takes their place
                            // after the banner.
                            add(EmptyItem())
                        }
                    }

                    val suggestions = domain.products.size
                    val exhibitionsCount = domain.subExhibitions.size
                    val productGroupCount = domain.sortFilter?.options?.size.toIntOrZero()

                    ExhibitionDetailModel(
                        domain.exhibitionId,
                        domain.title,
                        exhibitionItems,
                        ExhibitionDetailModel.Header(
                            domain.description,
                            productGroupCount,
                            exhibitionsCount,
                            suggestions,
                            domain.title
                        )
                    )
                },
                onSuccess = { model ->
                    appLogger.logPageView(model.meta)

                    viewState.title.value = model.title
                    viewState.isContentVisible.value = true
                    viewState.isError.value = false
                    setLoading(isBlocking = isBlocking, enabled = false)

                    // 기획전 전체 데이터
                    detailModel = model

                    // 배너 이벤트
                    viewState.banner.value = model.items.firstOrNull {
                        // Only the first BannerItem is exposed separately, and it is null when no
                        // banner was built.
                        it is BannerItem
                    } as? BannerItem

                    if (exhibitionId != -1L || sortingName != null) {
                        // 첫번째 필터바 또는 배너의 인덱스 (없으면 0)
                        val snbIndex = model.items.indexOfFirst {
                            // Example: for [TitleItem, ListSection, ShopItem, ProductItem] this is
                            // 2. When there is neither a sort bar nor a banner, it falls back to
                            // 0.
                            it is ShopItem || it is BannerItem
                        }.let { index -> if (index < 0) 0 else index }

                        // Partial updates send only banner, product and empty items, so the title,
                        // sub-exhibition and sort bar items are left out.
                        val viewType = model.items.filter {
                            it is ProductItem || it is EmptyItem || it is BannerItem
                        }


                        // Sub-exhibition refreshes scroll to the sort bar or banner. Fetches with
                        // isRefresh false start at the top.
                        val bottomSheetPosition = if (isRefresh) {
                            snbIndex
                        } else {
                            0
                        }

                        eventHandler.itemsWithPosition.value = Event(Pair(viewType, bottomSheetPosition))
                    } else {
                        // 필터 스니펫 전송
                        viewState.sortFilter.value = model.items.firstOrNull { snbItem ->
                            snbItem is ShopItem
                        } as? ShopItem

                        // A plain reload, with the default sub-exhibition and no new sorting,
                        // replaces the full list and also updates the sort bar state.
                        eventHandler.items.value = Event(model.items)
                    }
                },
                onError = { e ->
                    devLogger.error("BMartExhibitionDetailViewModel", "getExhibitionDetail onError", e)
                    setLoading(isBlocking = isBlocking, enabled = false)
                    viewState.isError.value = true
                    notifyEvent(getUseCaseErrorEvent(e))
                }
            )
        }
    }

    /**
     * Uses the last loaded model, so it must run before detailModel is replaced. It does nothing
     * before the first successful load.
     */
    private fun cancelCartTimers() {
        detailModel?.items?.filterIsInstance<ProductItem>()?.forEach { item ->
            item.product.cancelCartTimer()
        }
    }

    private fun reload() {
        val shopId = shopInfoProvider.shopNumber

        // The initial params are built only once, from the shop number and args (exhibitionId 0 if
        // missing). Later reloads keep the current sorting and sub-exhibition.
        if (requestArgs == null) {
            this.requestArgs = GetExhibitionDetailUseCase.Params(
                shopId,
                args?.exhibitionId.toLongOrZero(),
                null,
                null
            )
        }

        fetchDetailWithDefaults(isBlocking = true, isRefresh = false)
    }

    /**
     * Chooses between the full-screen and the inline loading flag. Both calls for one request must
     * pass the same isBlocking value.
     */
    private fun setLoading(isBlocking: Boolean, enabled: Boolean) {
        if (isBlocking) {
            viewState.isBlockingLoading.value = enabled
        } else {
            viewState.isLoading.value = enabled
        }
    }

    /**
     * Each loaded product receives the first cart entry with a matching productId. Products
     * without a match, and entries for products not on the page, are left untouched.
     */
    fun updateCartInfo(newCartInfo: List<CartInfo>) {
        detailModel?.items?.filterIsInstance<ProductItem>()?.forEach { item ->
            newCartInfo.firstOrNull {
                it.productId == item.product.productId
            }?.let { cart -> item.product.updateCartInfo(cart) }
        }
    }

    /**
     * Cart timers are stopped while the screen is paused. They are not restarted in onResume.
     */
    override fun onPause() {
        resumeJob?.cancel()
        resumeJob = null

        cancelCartTimers()
        super.onPause()
    }

    /**
     * Clears the favorite state held by the shared FavoriteViewModel when this model is released.
     */
    override fun onRelease() {
        favoriteViewModel.clear()
        super.onRelease()
    }

    override fun onResume() {
        super.onResume()
        // Favorites are re-synced on every resume, since they may have changed while the screen
        // was in the background.
        favoriteViewModel.sync()

        resumeJob = viewModelScope.launch {
        }
    }

}
