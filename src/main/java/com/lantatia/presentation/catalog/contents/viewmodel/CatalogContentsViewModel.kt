package com.lantatia.presentation.catalog.contents.viewmodel

import androidx.lifecycle.viewModelScope
import com.commerce.product.ext.toPdp
import com.commerce.product.ext.trackCartOptionClick
import app.core.domain.analytics.Analytics
import app.core.logging.sender.EventLogger
import com.lantatia.analytics.AnalyticsAction
import com.lantatia.analytics.AnalyticsParam
import com.lantatia.analytics.AnalyticsScreen
import com.lantatia.analytics.AnalyticsTarget
import com.lantatia.analytics.CatalogImpressionKind
import com.lantatia.logger.DevLogger
import com.lantatia.domain.catalog.entity.Catalog
import com.lantatia.domain.exception.BMartNoServiceAreaException
import com.lantatia.domain.cart.model.CartInfo
import com.lantatia.domain.usecase.GetCatalogUseCase
import com.lantatia.domain.usecase.execute
import com.lantatia.presentation.base.DisplayItem
import com.lantatia.presentation.base.event.Event
import com.lantatia.presentation.base.event.common.CommonViewEvent
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.lantatia.presentation.base.mvvm.BaseViewModel
import com.lantatia.presentation.catalog.contents.CatalogAnalyticsLogger
import com.lantatia.presentation.catalog.contents.CatalogImpressionFilter
import com.lantatia.presentation.catalog.contents.CatalogImpressionMapper
import com.lantatia.presentation.catalog.contents.CatalogLoadMode
import com.lantatia.presentation.catalog.contents.CatalogState
import com.lantatia.presentation.catalog.contents.component.CatalogEventHub
import com.lantatia.presentation.catalog.contents.component.CatalogLoadingState
import com.lantatia.presentation.catalog.contents.component.CatalogUseCases
import com.lantatia.presentation.catalog.contents.event.click.BannerClick
import com.lantatia.presentation.catalog.contents.event.click.CardClick
import com.lantatia.presentation.catalog.contents.event.click.CatalogClick
import com.lantatia.presentation.catalog.contents.event.click.ConsumedClick
import com.lantatia.presentation.catalog.contents.event.click.SortClick
import com.lantatia.presentation.catalog.contents.event.output.ActionButtonClick
import com.lantatia.presentation.catalog.contents.event.output.BannerTap
import com.lantatia.presentation.catalog.contents.event.output.CatalogTap
import com.lantatia.presentation.catalog.contents.event.output.SortOptionShow
import com.lantatia.presentation.catalog.contents.event.state.BannerImpression
import com.lantatia.presentation.catalog.contents.event.state.BannerItemImpression
import com.lantatia.presentation.catalog.contents.event.state.ConsumedViewState
import com.lantatia.presentation.catalog.contents.event.state.RefreshFinished
import com.lantatia.presentation.catalog.mapper.CatalogContentsMapper
import com.lantatia.presentation.catalog.model.CatalogCardItem
import com.lantatia.presentation.catalog.model.CatalogDisplayModel
import com.lantatia.presentation.catalog.model.CatalogProductGroup
import com.lantatia.presentation.catalog.model.CatalogSortFilterSection
import com.lantatia.presentation.catalog.model.CatalogTopSection
import com.lantatia.presentation.catalog.model.RecommendProductItem
import com.lantatia.presentation.catalog.model.SortFilterModel
import com.lantatia.presentation.catalog.model.SortOption
import com.lantatia.presentation.catalog.model.SubCatalogItem
import com.lantatia.presentation.shop.ShopInfoProvider
import com.lantatia.presentation.mall.cart.event.SingleOptionClick
import com.lantatia.presentation.mall.type.ProductViewType
import com.lantatia.presentation.option.createSingleOption
import com.lantatia.presentation.util.timer.CartTimer
import com.lantatia.presentation.product.event.click.CartAddClick
import com.lantatia.presentation.product.event.click.FavoriteClick
import com.lantatia.presentation.product.event.click.ProductClick
import com.lantatia.presentation.product.event.click.ProductOptionClick
import com.lantatia.presentation.product.event.click.QuantityMinusClick
import com.lantatia.presentation.product.event.click.QuantityPlusClick
import com.lantatia.presentation.product.event.impression.ProductImpression
import com.lantatia.presentation.product.favorite.FavoriteViewModel
import com.lantatia.presentation.product.model.ImpressionItem
import com.lantatia.presentation.product.model.ProductItem
import com.lantatia.presentation.product.option.CartOptionButton
import com.lantatia.presentation.screen.ScreenType
import com.lantatia.presentation.widget.HmrMovieBannerView
import io.reactivex.functions.Function
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CatalogContentsViewModel(
    useCaseGroup: CatalogUseCases,
    catalogContentsMapper: CatalogContentsMapper,
    shopInfoProvider: ShopInfoProvider,
    log: CatalogAnalyticsLogger,
    devLogger: DevLogger,
    favoriteViewModel: FavoriteViewModel
) : BaseViewModel() {

    val useCases = useCaseGroup
    val mapper = catalogContentsMapper
    val shopInfoProvider = shopInfoProvider
    val logger = log
    val devLogger = devLogger
    val favoriteViewModel = favoriteViewModel

    val loadingState = CatalogLoadingState()

    var args = CatalogContentsArgs("", 0L)
    var displayModel: CatalogDisplayModel? = null

    var mode: CatalogState = CatalogState.NONE

    var sortOrder: String? = null

    var currentPage: Int = 0
    var nextPage: Int = 0

    //region Event Bus
    val eventHub = CatalogEventHub(::mapClickEventOrNull, ::mapViewStateChangeEventOrNull)

    val onActionButtonClick: () -> Unit = {
        eventHub.notifier.sendOutputEvent(ActionButtonClick)
    }

    val onRetryClick: () -> Unit = {
        loadCatalog(CatalogLoadMode.INIT)
    }

    /**
     * This maps every click before it reaches the view. Returning ConsumedClick stops the event
     * here, and any click type not listed passes through unchanged.
     */
    private fun mapClickEventOrNull(event: ClickEvent): ClickEvent? {
        return when (event) {
            is SortClick -> {
                val catalogId = args.catalogId
                val params = HashMap<String, Any?>()
                params[AnalyticsParam.CATALOG_ID_S.key] = catalogId.toString()
                params[AnalyticsParam.SHOP_NO_S.key] = logger.shopInfo.shopNo
                EventLogger.logScreenEvent(
                    AnalyticsScreen.SORTING.value, AnalyticsTarget.SORT.value,
                    AnalyticsAction.SORT_TAP.value, params
                )
                SortOptionShow(event.sortSection.options, args.catalogId)
            }
            is ProductClick -> {
                val product = event.product
                val catalogId = args.catalogId.toString()
                val params = HashMap<String, Any?>()
                params[AnalyticsParam.CATALOG_ID_S.key] = catalogId
                params[AnalyticsParam.PRODUCT_ID_S.key] = product.productId.toString()
                params[AnalyticsParam.PRODUCT_POSITION_I.key] = product.position
                params[AnalyticsParam.PRODUCT_TYPE_S.key] = product.productType
                params[AnalyticsParam.SHOP_NO_S.key] = product.shopNo
                // The analytics target depends on the product's view type ordinal: 1 logs as MD, 2
                // logs as CARD with the sold-out flag, and anything else logs as PRODUCT.
                when (product.viewType.ordinal) {
                    1 -> {
                        EventLogger.logClick(
                            AnalyticsScreen.CATALOG.value, AnalyticsTarget.MD.value,
                            AnalyticsAction.PRODUCT.value, params
                        )
                    }
                    2 -> {
                        params[AnalyticsParam.SOLD_OUT_B_SMALL.key] = product.soldOut
                        EventLogger.logClick(
                            AnalyticsScreen.CATALOG.value, AnalyticsTarget.CARD.value,
                            AnalyticsAction.PRODUCT_CLICK.value, params
                        )
                    }
                    else -> {
                        params[AnalyticsParam.SOLD_OUT_B_SMALL.key] = product.soldOut
                        EventLogger.logClick(
                            AnalyticsScreen.CATALOG.value, AnalyticsTarget.PRODUCT.value,
                            AnalyticsAction.CATALOG.value, params
                        )
                    }
                }
                event.product.toPdp(args.catalogId.toString())
            }
            is FavoriteClick -> {
                val productId = event.product.productId
                val favorite = event.favorite
                // Only ordinal 0 also reports to the favorite tracker, and only when the product
                // is being favorited. For any ordinal above 2, nothing is logged at all.
                when (event.product.viewType.ordinal) {
                    0 -> {
                        val productIdText = productId.toString()
                        val catalogId = args.catalogId
                        val params = HashMap<String, Any?>()
                        params[AnalyticsParam.SHOP_NO_S.key] = logger.shopInfo.shopNo
                        params[AnalyticsParam.PRODUCT_ID_S.key] = productIdText
                        params[AnalyticsParam.FAVORITE_B.key] = favorite
                        EventLogger.logClick(
                            AnalyticsScreen.CATALOG.value, AnalyticsTarget.CATALOG.value,
                            AnalyticsAction.FAVORITE_CLICK.value, params
                        )
                        if (favorite) {
                            Analytics.getInstance().eventTracker.trackFavorite(productIdText, catalogId.toString())
                        }
                    }
                    1 -> {
                        val params = HashMap<String, Any?>()
                        params[AnalyticsParam.SHOP_NO_S.key] = logger.shopInfo.shopNo
                        params[AnalyticsParam.PRODUCT_ID_S.key] = productId.toString()
                        params[AnalyticsParam.FAVORITE_B.key] = favorite
                        EventLogger.logClick(
                            AnalyticsScreen.CATALOG.value, AnalyticsTarget.MD.value,
                            AnalyticsAction.FAVORITE_CLICK.value, params
                        )
                    }
                    2 -> {
                        val params = HashMap<String, Any?>()
                        params[AnalyticsParam.SHOP_NO_S.key] = logger.shopInfo.shopNo
                        params[AnalyticsParam.PRODUCT_ID_S.key] = productId.toString()
                        params[AnalyticsParam.FAVORITE_B.key] = favorite
                        EventLogger.logClick(
                            AnalyticsScreen.CATALOG.value, AnalyticsTarget.CARD.value,
                            AnalyticsAction.FAVORITE_CLICK.value, params
                        )
                    }
                }

                // The favorite change runs for every view type, after logging. The click is
                // returned as consumed so nothing more goes to the view.
                favoriteViewModel.changeFavorite(eventHub.notifier, productId, favorite)
                ConsumedClick
            }
            is CardClick.Option -> {
                val params = HashMap<String, Any?>()
                params[AnalyticsParam.CATALOG_NAME_S.key] = event.catalogName
                logger.logProductClick(event.product.shopNo, args.catalogId, event.product, params)
                toCatalogItem(event.product)
            }
            is ProductOptionClick -> {
                logger.logProductClick(event.product.shopNo, args.catalogId, event.product, null)
                toCatalogItem(event.product)
            }
            is CartAddClick -> {
                // Adding to the cart records the option click and then opens the single-option
                // sheet. The minus and plus buttons are consumed here.
                applyCartOption(event.product, CartOptionButton.EMPTY)
                toCatalogItem(event.product)
            }
            is QuantityMinusClick -> {
                applyCartOption(event.product, CartOptionButton.MINUS)
                ConsumedClick
            }
            is QuantityPlusClick -> {
                applyCartOption(event.product, CartOptionButton.PLUS)
                ConsumedClick
            }
            is BannerClick -> {
                val params = HashMap<String, Any?>()
                params[AnalyticsParam.BNR_ID_S.key] = event.bannerId
                params[AnalyticsParam.BNR_INDEX_S.key] = event.index.toString()
                params[AnalyticsParam.BNR_TYPE_S.key] = event.bannerType
                params[AnalyticsParam.CATALOG_ID_S.key] = event.catalogId.toString()
                params[AnalyticsParam.SHOP_NO_S.key] = logger.shopInfo.shopNo
                EventLogger.logClick(
                    AnalyticsScreen.CATALOG.value, AnalyticsTarget.BNR.value,
                    AnalyticsAction.CATALOG.value, params
                )
                BannerTap(event.linkUrl)
            }
            is CatalogClick -> {
                val targetCatalogId = event.targetCatalogId
                // A target id of -1 belongs to the filler sub catalog cell. Such a tap is not
                // logged, but CatalogTap is still emitted with that id.
                if (targetCatalogId != -1L) {
                    val params = HashMap<String, Any?>()
                    params[AnalyticsParam.CATALOG_ID_S.key] = args.catalogId.toString()
                    params[AnalyticsParam.CLK_CATALOG_ID_S.key] = targetCatalogId.toString()
                    params[AnalyticsParam.SHOP_NO_S.key] = logger.shopInfo.shopNo
                    EventLogger.logClick(
                        AnalyticsScreen.CATALOG.value, AnalyticsTarget.CATALOG.value,
                        AnalyticsAction.CATALOG.value, params
                    )
                }

                CatalogTap(event.targetCatalogId)
            }
            else -> event
        }
    }

    /**
     * Banner and product impressions are only recorded here and are sent later by sendImpressions.
     * Other state changes pass through unchanged.
     */
    private fun mapViewStateChangeEventOrNull(event: ViewStateChangeEvent): ViewStateChangeEvent? {
        return when (event) {
            is BannerImpression -> {
                recordBannerImpression(event.banner, event.catalogId)
                ConsumedViewState
            }
            is BannerItemImpression -> {
                recordBannerImpression(event.banner, event.catalogId)
                ConsumedViewState
            }
            is ProductImpression -> {
                when (event) {
                    is ProductImpression.Card -> {
                        logger.recordProductImpression(CatalogImpressionKind.CATALOG_CARD_VIEW, event.items, event.position)
                    }
                    is ProductImpression.Recommended -> {
                        logger.recordProductImpression(CatalogImpressionKind.CATALOG_RECOMMENDED, event.items, event.position)
                    }
                    is ProductImpression.TwoGrid -> {
                        // In the two-column grid the adapter position is halved to give the row.
                        // For example, positions 6 and 7 both map to row 3.
                        logger.recordProductImpression(CatalogImpressionKind.CATALOG_TWO_GRID, event.items, event.position / 2)
                    }
                }

                ConsumedViewState
            }
            else -> {
                event
            }
        }
    }

    fun postEvent(event: ViewStateChangeEvent) {
        eventHub.notifier.sendViewStateChange(event)
    }
    //endregion

    //region View
    fun publishDisplayModel(displayModel: CatalogDisplayModel, loadCatalogMode: CatalogLoadMode) {
        // publishing is skipped in the second state
        val ordinal = mode.ordinal
        // Publishing happens only while mode has ordinal 0 or 2. In any other state the loaded
        // model is still stored in displayModel but never posted to the view.
        if (ordinal == 0 || ordinal == 2) {
            loadingState.title.postValue(displayModel.catalogName)
            eventHub.displayModelEvent.postValue(Event(Pair(displayModel, loadCatalogMode)))
        }
    }
    //endregion

    //region Coroutine
    var loadJob: Job? = null
    //endregion

    fun sendImpressions() {
        val model = displayModel ?: return
        val catalogId = model.catalogId
        val catalogName = model.catalogName

        if (logger.bannerImpressions.isNotEmpty()) {
            // Each banner's view counter is copied into impressionCount just before sending. The
            // catalog id is taken from the first entry, so this assumes all entries share one
            // catalog.
            val impressions = logger.bannerImpressions.entries
                .map { it.value }
                .map { impression ->
                    impression.impressionCount = impression.viewCount.get()
                    impression
                }
            if (impressions.isNotEmpty()) {
                val params = HashMap<String, Any?>()
                params[AnalyticsParam.IMPRESSIONS_A.key] = impressions
                params[AnalyticsParam.CATALOG_ID_S.key] = impressions[0].catalogId.toString()
                params[AnalyticsParam.SHOP_NO_S.key] = logger.shopInfo.shopNo
                EventLogger.logImpression(
                    AnalyticsScreen.CATALOG.value, AnalyticsTarget.BNR.value,
                    AnalyticsAction.CATALOG_VIEW.value, params
                )
            }
            // Banner impressions are cleared after every flush, so each pause reports only what
            // was counted since the last one.
            logger.bannerImpressions.clear()
        }

        if (logger.productImpressions.isNotEmpty()) {
            // Each recorded kind is sent as its own impression event. Card views go to the CARD
            // target, recommended items to MD, and every other kind to PRODUCT.
            for (kind in logger.impressionKinds) {
                val impressions = logger.productImpressions.entries.asSequence()
                    .filter(CatalogImpressionFilter(kind))
                    .map(CatalogImpressionMapper)
                    .toList()
                if (impressions.isNotEmpty()) {
                    val params = HashMap<String, Any?>()
                    params[AnalyticsParam.IMPRESSIONS_A.key] = impressions
                    params[AnalyticsParam.SHOP_NO_S.key] = logger.shopInfo.shopNo
                    params[AnalyticsParam.CATALOG_ID_S.key] = catalogId.toString()
                    params[AnalyticsParam.CATALOG_NAME_S.key] = catalogName
                    params[AnalyticsParam.MAX_POSITION_I.key] = logger.maxPosition
                    val target = when (kind) {
                        CatalogImpressionKind.CATALOG_CARD_VIEW.value -> AnalyticsTarget.CARD.value
                        CatalogImpressionKind.CATALOG_RECOMMENDED.value -> AnalyticsTarget.MD.value
                        else -> AnalyticsTarget.PRODUCT.value
                    }
                    EventLogger.logImpression(
                        AnalyticsScreen.CATALOG.value, target,
                        AnalyticsAction.PRODUCT_VIEW.value, params
                    )
                }
            }
            // Kinds, entries and maxPosition are reset together only when product impressions
            // existed. Otherwise kinds recorded without entries would remain.
            logger.impressionKinds.clear()
            logger.productImpressions.clear()
            logger.maxPosition = 0
        }
    }

    fun toCatalogItem(item: ProductItem) =
        SingleOptionClick(item, createSingleOption(item, ScreenType.CATALOG.value, "Catalog"))

    fun loadCatalog(loadMode: CatalogLoadMode) {
        // Every mode except REFRESH clears the error view and shows the full loading indicator. A
        // refresh keeps the current screen and ends through RefreshFinished instead.
        if (loadMode != CatalogLoadMode.REFRESH) {
            loadingState.errorVisible.postValue(false)
            loadingState.loading.postValue(true)
        }

        // The page sent to the use case depends on the mode's ordinal. Ordinal 0 sends null,
        // ordinal 1 resends currentPage and ordinal 2 requests nextPage. Both page values come
        // from the last successful load, so both are 0 until one has finished.
        val page: Int? = when (loadMode.ordinal) {
            0 -> null
            1 -> currentPage
            2 -> nextPage
            else -> throw NoWhenBranchMatchedException()
        }

        // Items of the previous model are released before the new request is made. As a result
        // they stay released even if the request then fails, and displayModel keeps pointing at
        // them.
        releaseModels()

        val toDisplayModel = Function<Catalog, CatalogDisplayModel> { catalog ->
            val contentsMapper = mapper
            val notifier = eventHub.notifier
            // A new CartTimer is created for each load and shared by every product item built from
            // this catalog.
            val cartTimer = CartTimer(viewModelScope)

            val items = ArrayList<DisplayItem>()

            val banners = catalog.banners.map { contentsMapper.bannerMapper.map(it) }
            val children = catalog.children
            val subCatalogs = ArrayList<SubCatalogItem>()
            for (child in children) {
                subCatalogs.add(SubCatalogItem(child.name, child.id, false, notifier))
            }
            // pads an odd number of sub catalogs with an empty cell
            if (children.size % 2 == 1) {
                // The filler cell has an empty name, the id -1 and the third flag set. With five
                // children this gives six cells.
                subCatalogs.add(SubCatalogItem("", -1L, true, notifier))
            }
            items.add(CatalogTopSection(banners, subCatalogs, catalog.id, notifier))

            catalog.recommendSection?.takeIf { it.products.isNotEmpty() }?.let { section ->
                val recommendItems = section.products.mapIndexed { index, product ->
                    val productItem = contentsMapper.recommendMapper.productFactory.create(
                        notifier, product, ProductViewType.CATALOG_RECOMMEND_PRODUCT, cartTimer
                    )
                    val recommendItem = RecommendProductItem(productItem, index, catalog.id, catalog.name, notifier)
                    // Only the first four recommended products, indexes 0 to 3, are marked visible
                    // on start.
                    if (index < 4) {
                        recommendItem.visibleOnStart = true
                    }
                    recommendItem
                }
                items.add(CatalogProductGroup(section.title ?: "", recommendItems))
            }

            catalog.cardSection?.let { section ->
                val cards = section.products.mapIndexed { index, product ->
                    val productItem = contentsMapper.cardMapper.productFactory.create(
                        notifier, product, ProductViewType.CATALOG_CARD, cartTimer
                    )
                    CatalogCardItem(productItem, index, catalog.id, catalog.name, notifier)
                }
                items.addAll(cards)
            }

            // The sort section is added only when there are at least two filters. With a single
            // filter there is nothing to choose, so no section is shown.
            if (catalog.sortFilterList.filters.size > 1) {
                val sortFilterList = catalog.sortFilterList
                val options = ArrayList<SortOption>()
                for (index in 0 until sortFilterList.filters.size) {
                    val sortFilter = sortFilterList.filters[index]
                    options.add(SortOption(sortFilter.code, sortFilter.name))
                }
                val sortFilterModel = SortFilterModel(options, sortFilterList.selectedCode, sortFilterList.selectedName)
                items.add(CatalogSortFilterSection(sortFilterModel, notifier))
            }

            items.addAll(
                contentsMapper.productListMapper.mapProducts(notifier, catalog.products, ProductViewType.TWO_GRID, cartTimer)
            )
            items.add(contentsMapper.footerItem)

            // The empty view is driven by the raw sections of the catalog, not by the built item
            // list. That list always holds at least the top section and the footer.
            val hasContents = !catalog.recommendSection?.products.isNullOrEmpty() ||
                !catalog.cardSection?.products.isNullOrEmpty() ||
                catalog.products.isNotEmpty()

            val recommendSection = catalog.recommendSection
            // The recommend section's paging is saved as the catalog's paging. When that section
            // is missing, both pages fall back to 0.
            CatalogDisplayModel(
                catalog.id,
                contentsMapper.titleFormatter.format(catalog.name, catalog.description, catalog.badge),
                catalog.exposed,
                hasContents,
                items,
                recommendSection?.currentPage ?: 0,
                recommendSection?.nextPage ?: 0,
                0
            )
        }

        useCases.getCatalog.execute(
            GetCatalogUseCase.Params(args.catalogId, sortOrder, page, shopInfoProvider.shopNo),
            toDisplayModel,
            { model: CatalogDisplayModel ->
                displayModel = model
                currentPage = model.currentPage
                nextPage = model.nextPage
                loadingState.emptyVisible.postValue(!model.hasContents)
                loadingState.loading.postValue(false)
                publishDisplayModel(model, loadMode)
            },
            {
                postEvent(RefreshFinished)
            },
            { t: Throwable ->
                devLogger.error("CatalogContentsViewModel", t.message, t)
                // A no-service-area failure is handed to the view as its own event. In that case
                // the loading flag is not cleared and no RefreshFinished is sent.
                if (t is BMartNoServiceAreaException) {
                    postEvent(CommonViewEvent.NoServiceArea)
                } else {
                    loadingState.loading.postValue(false)
                    loadingState.errorVisible.postValue(true)
                    postEvent(RefreshFinished)
                }
            }
        )
    }

    //region Input
    override fun onRelease() {
        // The favorite state is cleared before the base class releases its own state.
        favoriteViewModel.clear()
        super.onRelease()
    }

    override fun onPause() {
        // The job collecting cart updates is cancelled on pause, so items stop receiving cart
        // changes until onResume starts a new one.
        loadJob?.cancel()
        loadJob = null

        // The order matters: product items are released and mode is reset before sendImpressions
        // runs. The impressions collected for this visit are then flushed and cleared.
        releaseModels()
        mode = CatalogState.NONE
        sendImpressions()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // catalog contents impression
        val model = displayModel
        val ref = args.ref
        val params = HashMap<String, Any?>()
        // When no model has loaded yet, the safe call turns the id into the string "null" rather
        // than leaving it empty.
        params[AnalyticsParam.CATALOG_ID_S.key] = model?.catalogId.toString()
        params[AnalyticsParam.SHOP_NO_S.key] = logger.shopInfo.shopNo
        params[AnalyticsParam.PREV_SCREEN_S.key] = ref
        EventLogger.logScreenEvent(AnalyticsScreen.CATALOG.value, null, null, params)

        favoriteViewModel.initialize()

        // Each resume starts a fresh collector, and onPause cancels it. The previous job reference
        // is replaced without being cancelled here.
        loadJob = viewModelScope.launch {
            useCases.cartInfoUpdates.collect { cartInfoList -> applyCartInfo(cartInfoList) }
        }
    }
    //endregion

    fun releaseModels() {
        // Only product items, products inside groups and card products own resources that need
        // release. Other item types are skipped.
        val items = displayModel?.items ?: return

        items.filter { it is ProductItem || it is CatalogProductGroup || it is CatalogCardItem }
            .forEach { item ->
                when (item) {
                    is ProductItem -> item.release()
                    is CatalogProductGroup -> item.items.forEach { it.product.release() }
                    is CatalogCardItem -> item.product.release()
                }
            }
    }

    fun applyCartOption(model: ProductItem, optionButton: CartOptionButton) {
        trackCartOptionClick(model, optionButton)
    }

    fun recordBannerImpression(model: HmrMovieBannerView.BannerItem, catalogId: Long) {
        // Banners are keyed by id. The first sighting stores a new ImpressionItem with its view
        // counter left as constructed, and each later sighting increments that counter.
        val impression = logger.bannerImpressions[model.id]
        if (impression != null) {
            impression.viewCount.incrementAndGet()
        } else {
            val bannerImpressions = logger.bannerImpressions
            val id = model.id
            val newImpression = ImpressionItem()
            newImpression.bannerId = model.id.toString()
            newImpression.bannerName = model.bannerName
            newImpression.bannerImageUrl = model.bannerImageUrl
            newImpression.catalogId = catalogId
            bannerImpressions[id] = newImpression
        }
    }

    fun applyCartInfo(cartInfoList: List<CartInfo>) {
        // Nothing happens when there is no model or the model has no items. Every CartInfo is
        // applied to plain products, to products inside groups and to card products.
        val items = displayModel?.items?.takeIf { it.isNotEmpty() } ?: return
        for (info in cartInfoList) {
            items.filterIsInstance<ProductItem>().forEach { it.updateCartInfo(info) }
            items.filterIsInstance<CatalogProductGroup>().forEach { group ->
                group.items.forEach { it.product.updateCartInfo(info) }
            }
            items.filterIsInstance<CatalogCardItem>().forEach { it.product.updateCartInfo(info) }
        }
    }
}
