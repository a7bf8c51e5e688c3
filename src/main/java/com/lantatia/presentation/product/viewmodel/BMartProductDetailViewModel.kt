/*
 * Backs the product detail screen: it loads one product through the detail use case, turns the
 * result into list sections and screen state, and appends a review summary fetched separately.
 * Both loaders return early until `initialize` has stored the arguments. `items` is the shared
 * list that both loaders edit, and every change is published as a fresh copy to `viewState.items`.
 * Clicks from the list pass through `mapClickEventOrNull`, which records each one, keeps the
 * selected tab in `badgeState` and `lastEventType`, and turns tab and review clicks into screen
 * events. Add-to-cart requests from the cart button and the option sheet go through the same use
 * case and handler set.
 */
package com.lantatia.presentation.product.viewmodel

import android.graphics.Color
import androidx.lifecycle.viewModelScope
import app.core.domain.analytics.Analytics
import com.app.core.log.AppLogManager
import com.app.core.network.NetworkManager
import com.lantatia.logger.DevLogger
import com.lantatia.domain.exception.BMartNoServiceAreaException
import com.lantatia.domain.usecase.AddToCartUseCase
import com.lantatia.domain.usecase.ExecutionMode
import com.lantatia.domain.usecase.GetProductDetailUseCase
import com.lantatia.domain.usecase.GetReviewDashboardUseCase
import com.lantatia.analytics.LogAction
import com.lantatia.analytics.LogCategory
import com.lantatia.analytics.LogParam
import com.lantatia.analytics.LogScreen
import com.lantatia.presentation.base.ListItemModel
import com.lantatia.presentation.base.ListItemState
import com.lantatia.presentation.base.event.common.CommonViewStateChangeEvent
import com.lantatia.presentation.base.event.interfaces.ClickEvent
import com.lantatia.presentation.base.event.interfaces.ViewStateChangeEvent
import com.lantatia.presentation.base.mvvm.BaseViewModel
import com.lantatia.presentation.shop.ShopInfoProvider
import com.lantatia.presentation.product.log.BMartProductDetailAppLogger
import com.lantatia.presentation.product.model.BMartProductDetailArgs
import com.lantatia.presentation.productdetail.event.ProductDetailClickEvent
import com.lantatia.presentation.productdetail.event.ProductDetailScreenEvent
import com.lantatia.presentation.productdetail.event.TabClickEvent
import com.lantatia.presentation.productdetail.log.ProductDetailEventRecorder
import com.lantatia.presentation.productdetail.mapper.ProductDetailModelMapper
import com.lantatia.presentation.productdetail.model.InfoGroupModel
import com.lantatia.presentation.productdetail.model.InfoSectionModel
import com.lantatia.presentation.productdetail.model.ProductDetailModel
import com.lantatia.presentation.productdetail.model.ProductImagesModel
import com.lantatia.presentation.productdetail.model.ProductMainSectionModel
import com.lantatia.presentation.productdetail.model.ProductSummaryModel
import com.lantatia.presentation.productdetail.model.PromotionItemModel
import com.lantatia.presentation.productdetail.model.PromotionSectionModel
import com.lantatia.presentation.productdetail.model.TextPairModel
import com.lantatia.presentation.productdetail.viewmodel.AddToCartCompletionHandler
import com.lantatia.presentation.productdetail.viewmodel.AddToCartErrorHandler
import com.lantatia.presentation.productdetail.viewmodel.AddToCartResponseMapper
import com.lantatia.presentation.productdetail.viewmodel.AddToCartSuccessHandler
import com.lantatia.presentation.productdetail.viewmodel.ProductDetailEventHub
import com.lantatia.presentation.productdetail.viewmodel.ProductDetailResumeTask
import com.lantatia.presentation.productdetail.viewmodel.ProductDetailStringProvider
import com.lantatia.presentation.productdetail.viewmodel.ProductDetailTabState
import com.lantatia.presentation.productdetail.viewmodel.ProductDetailUseCase
import com.lantatia.presentation.productdetail.viewmodel.ProductDetailViewState
import com.lantatia.presentation.shopping.bottomsheet.ProductBottomSheetModelMapper
import com.lantatia.presentation.product.favorite.FavoriteViewModel
import com.lantatia.presentation.shopping.model.ProductItemModel
import com.lantatia.presentation.shopping.model.ShopCartModel
import com.lantatia.presentation.store.core.util.ext.number.NumberExt
import com.lantatia.presentation.store.review.event.ReviewClickEvent
import com.lantatia.presentation.store.review.mapper.ReviewDashboardModelMapper
import com.lantatia.presentation.store.review.model.ReviewDashboardModel
import com.lantatia.domain.usecase.AddToCartUseCase.Params
import com.lantatia.presentation.shared.product.ProductModel
import app.mart.presentation.product.event.ProductEvent
import mart.component.model.OptionChange
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * `favoriteViewModel` is the only constructor dependency kept public; the favorite toggle hands it
 * the hub notifier.
 */
class BMartProductDetailViewModel(
    private val useCase: ProductDetailUseCase,
    private val productDetailModelMapper: ProductDetailModelMapper,
    private val reviewDashboardModelMapper: ReviewDashboardModelMapper,
    private val productBottomSheetModelMapper: ProductBottomSheetModelMapper,
    val favoriteViewModel: FavoriteViewModel,
    private val appLogger: BMartProductDetailAppLogger,
    private val devLogger: DevLogger,
    private val networkManager: NetworkManager,
    private val shopInfoProvider: ShopInfoProvider,
    private val stringProvider: ProductDetailStringProvider
) : BaseViewModel() {

    /**
     * Holds the coroutine started in `onResume`; `onPause` cancels and clears it.
     */
    var job : Job? = null
    /**
     * Set only by a successful product load. While it is null, tab clicks are consumed, the cart
     * button does nothing, and load errors show the error view.
     */
    var productDetail: ProductDetailModel? = null
    var shopCart : ShopCartModel? = null
    /**
     * Kept only when a fetched summary has at least one review, so a product reload can re-add it
     * without another request.
     */
    var reviewDashboard : ReviewDashboardModel? = null
    /**
     * Written once by `initialize`; both loaders return at once while it is null.
     */
    var args: BMartProductDetailArgs? = null

    val viewState: ProductDetailViewState = ProductDetailViewState()
    /**
     * -1 means no tab has been chosen yet, and only then does a product load open the description
     * tab by itself. Tab and review-more clicks overwrite it with the tab index.
     */
    private var lastEventType: Int = -1
    /**
     * The two mapping functions below are handed to the hub, one for click events and one for
     * view-state events.
     */
    val eventHub = ProductDetailEventHub(::mapClickEventOrNull, ::mapViewStateChangeEventOrNull)

    /**
     * `selectedTab` holds the index of the shown tab and `reviewCountText` holds the review badge
     * text; both are written by this class.
     */
    val badgeState = ProductDetailTabState(eventHub.notifier)
    /**
     * Working list of sections. It is edited in place and then copied with `toList()` into
     * `viewState.items`, so observers never get the mutable list itself.
     */
    val items: MutableList<ListItemModel> = mutableListOf()
    private val eventLog : ProductDetailEventRecorder = ProductDetailEventRecorder()
    /**
     * Registers this view model and its event recorder with the screen logger as soon as the
     * object is built.
     */
    init{
        appLogger.register(this, eventLog)
    }

    /**
     * Every click is recorded before it is mapped, and unknown events are returned unchanged. For
     * example, a review "more" click while tab 1 is selected gives `ScrollToReview`; with tab 0
     * selected it selects tab 1 and gives `TabChange(0, 1, "", true)`.
     */
    private fun mapClickEventOrNull(event: ClickEvent): ClickEvent? {
        eventLog.record(event)
        return when (event) {
            is ProductDetailClickEvent.BackClick -> {
                ProductDetailScreenEvent.Back
            }

            is ReviewClickEvent.MoreClick -> {
                // The tab shown before this click; it becomes the first argument of the resulting
                // tab change.
                val cartCount = NumberExt.orZero(badgeState.selectedTab.value)
                if (cartCount == 1) {
                    ProductDetailClickEvent.ScrollToReview
                } else {
                    lastEventType = 1
                    badgeState.selectedTab.value = 1
                    ProductDetailClickEvent.TabChange(cartCount, 1, "", true)
                }
            }

            is ReviewClickEvent.RetryClick -> {
                // A retry starts a new review request, and the click itself goes no further.
                loadReviewDashboard()
                ProductDetailClickEvent.Consumed
            }

            is TabClickEvent -> {
                // Before a product has loaded, a tab click is consumed and the tab state stays as
                // it was.
                productDetail?.let { item ->
                    val cartCount = NumberExt.orZero(badgeState.selectedTab.value)
                    lastEventType = event.tabIndex
                    badgeState.selectedTab.value = event.tabIndex
                    // Tabs 0, 2 and 3 carry the description, information and guide page URLs, with
                    // an empty string when a URL is null. Every other index, including review tab
                    // 1, carries an empty string.
                    when(event.tabIndex){
                        0 -> {
                            ProductDetailClickEvent.TabChange(cartCount, event.tabIndex, item.descriptionUrl ?: "",true)
                        }
                        2 -> {
                            ProductDetailClickEvent.TabChange(cartCount, event.tabIndex, item.informationUrl ?: "",true)
                        }
                        3 -> {
                            ProductDetailClickEvent.TabChange(cartCount, event.tabIndex, item.guideUrl ?: "",true)
                        }
                        else ->{
                            ProductDetailClickEvent.TabChange(cartCount, event.tabIndex, "",true)
                        }
                    }

                } ?: ProductDetailClickEvent.Consumed
            }

            else -> event
        }
    }

    /**
     * View-state events pass through unchanged.
     */
    private fun mapViewStateChangeEventOrNull(event: ViewStateChangeEvent): ViewStateChangeEvent? {
        return event
    }

    private fun postViewStateChange(state: ViewStateChangeEvent){
        eventHub.notifier.notifyViewStateChange(state)

    }

    private fun postClickEvent(event: ClickEvent) {
        eventHub.notifier.notifyClick(event)
    }
    /**
     * A load request is posted as a screen event, while a reload calls the product loader
     * directly.
     */
    val onLoadRequested: () -> Unit = { postClickEvent(ProductDetailScreenEvent.LoadRequested) }
    val onReloadRequested: () -> Unit = { loadProductDetail() }
    /**
     * Returns null instead of toggling when no arguments are stored.
     */
    val onFavoriteToggled: () -> Unit? = {
        args?.let { arguments ->
            val productId = arguments.productId
            // Only an explicit `false` means "add". A favorite state of true or null sends a
            // removal, and that choice is recorded before the toggle.
            val isAdding = viewState.isFavorite.value == false
            eventLog.record(ProductDetailClickEvent.FavoriteClick(productId, isAdding))
            favoriteViewModel.toggleFavorite(eventHub.notifier, productId, isAdding)
        }
    }
    val onCartClicked: () -> Unit? = {
        productDetail?.let {
            // Works only when the last load marked the product purchasable. This path sends only
            // the product and shop numbers, unlike `purchaseItem`.
            if (viewState.isPurchasable.value == true) {
                args?.let { arguments ->
                    val productId = arguments.productId
                    // The loading state is shown before the request starts; the handlers built
                    // here receive this view model.
                    viewState.showLoading(true, false)
                    useCase.addToCart.request(
                        AddToCartUseCase.Params(productId, shopInfoProvider.shopNo),
                        AddToCartResponseMapper(this),
                        AddToCartSuccessHandler(this),
                        AddToCartCompletionHandler(this, productId),
                        ExecutionMode.SEQUENTIAL,
                        AddToCartErrorHandler(this),
                        true
                    )
                }
            }
        }
    }

    /** The product on its option sheet, with its option groups (null until the product loaded). */
    @Volatile
    var product: ProductModel? = null

    /** The review order the review tab asked for. */
    var reviewSort: String = ""

    /** Starts the screen for the product of [args]: loads it. */
    fun initialize(args: BMartProductDetailArgs) {
        // Later calls are ignored, so the arguments and the first load happen once per view model.
        if (this.args != null) return
        this.args = args
        // The screen logger gets the same arguments before the first load begins.
        appLogger.argsSubject.set(args)
        loadProductDetail()
    }

    /** An option ticked or unticked on the option sheet. */
    fun updateOption(option: OptionChange) {
        // An option change is only recorded for logging; no state here changes.
        eventLog.record(ProductEvent.StockSelected(option.optionId.toString()))
    }

    /** Puts the product with the options chosen on its sheet in the cart. */
    fun purchaseItem(model: ProductModel) {
        // Unlike the cart button, this request carries the chosen option ids and the quantity from
        // the option sheet model.
        viewState.showLoading(true, false)
        useCase.addToCart.request(
            Params(model.productId, shopInfoProvider.shopNo, model.selectedOptionIds, model.quantity),
            AddToCartResponseMapper(this),
            AddToCartSuccessHandler(this),
            AddToCartCompletionHandler(this, model.productId),
            ExecutionMode.SEQUENTIAL,
            AddToCartErrorHandler(this),
            true
        )
    }

    /** The review order chosen on the sort sheet: the review summary is read again. */
    fun changeSort(key: String, value: String) {
        // Only the key is kept; it becomes the sort sent with the next review request.
        reviewSort = key
        loadReviewDashboard()
    }

    /**
     * Clears the error view, shows loading and records the current connectivity before the
     * request. The mapper builds the sections, the success block publishes them, and the error
     * block decides between the no-service-area event and the error view.
     */
    fun loadProductDetail(){
        val productId = args?.productId?: return
        viewState.isErrorVisible.value = false
        viewState.showLoading(true, true)
        viewState.isNetworkAvailable.value = networkManager.isConnected()
        val input = GetProductDetailUseCase.Params(productId, shopInfoProvider.shopNo)
        useCase.productDetail.execute(input, { detail ->

            val sections: MutableList<ListItemModel> = mutableListOf()
            // Each image URL is wrapped in a product item whose other fields are zero or empty.
            val options = detail.imageUrls.map { ProductItemModel(it, 0L, 0, "", "", "", "", 0) }
            val optionGroup = ProductImagesModel(options)
            val mainSection = ProductMainSectionModel(
                summary = ProductSummaryModel(
                    productId = detail.id,
                    name = detail.name,
                    isDiscounted = detail.isDiscounted,
                    priceText = detail.priceText,
                    originalPriceText = detail.originalPriceText,
                    discountText = detail.discountText),
                images = optionGroup,
                description = detail.description,
                labelText = detail.label.text,
                labelColor = detail.label.color.takeIf { it.isNotEmpty() }?.let { Color.parseColor(it) },
                tags = detail.label.tags.map { TextPairModel(it, "") }
            )
            sections.add(mainSection)

            // The info section is added only when there are info groups, and the promotion section
            // only when the product has a promotion.
            if (detail.infoGroups.isNotEmpty()) {
                val bagSection = InfoSectionModel(
                    groups = detail.infoGroups.map { InfoGroupModel(it.title, it.entries.map { entry -> TextPairModel(entry.key, entry.value) }) }
                )
                sections.add(bagSection)
            }
            if (detail.hasPromotion) {
                sections.add(PromotionSectionModel(items = detail.promotion.items.map { PromotionItemModel(it.name, it.imageUrl, it.linkUrl, it.type)}, title = detail.promotion.title, description = detail.promotion.description))
            }

            // The option sheet product is replaced inside the mapper, before the success block
            // runs.
            product = ProductModel(detail.id, detail.name, detail.salePrice, detail.optionGroups)
            val result = ProductDetailModel(
                shopNo = detail.shopNo,
                title = detail.title,
                productId = detail.id,
                productType = detail.productType,
                items = sections,
                isSoldOut = detail.isSoldOut,
                isShopOpen = detail.isShopOpen,
                isDeliverable = detail.isDeliverable,
                price = detail.price,
                isFavorite = detail.isFavorite,
                salePrice = detail.salePrice,
                descriptionUrl = detail.detailPages.description,
                informationUrl = detail.detailPages.information,
                guideUrl = detail.detailPages.guide
            )
            result
        }, { model ->
            shopInfoProvider.changeShopNo(model.shopNo)
            productDetail = model
            items.clear()
            items.addAll(model.items)
            // The title is written only when it differs from the current one.
            if(viewState.title.value != model.title){
                viewState.title.value = model.title
            }
            viewState.isFavorite.value = model.isFavorite
            viewState.salePrice = model.salePrice
            viewState.salePriceText.value = NumberExt.toPriceText(model.salePrice, 0, 1)
            viewState.showLoading(show = false, isSingleVisibleItem = true)

            // Opens the description tab automatically on the first load that has a description
            // URL. Later loads, or a load after any tab click, leave the tab alone.
            if(model.descriptionUrl.isNotEmpty() && lastEventType == -1){
                lastEventType = 0
                postClickEvent(ProductDetailClickEvent.TabChange(-1, 0, model.descriptionUrl,false))
            }
            // All three conditions give a purchasable product with the purchase label. When sold
            // out while deliverable and open, the button is disabled with the sold-out label. When
            // not deliverable or the shop is closed, the "ready for now" label is shown whatever
            // the stock.
            val sate = (model.isSoldOut.not() && model.isDeliverable && model.isShopOpen)
            if (sate) {
                viewState.isPurchasable.value = true
                viewState.purchaseButtonText.value = stringProvider.getString(ProductDetailStringProvider.Key.MARKET_PURCHASE)
            } else {
                viewState.isPurchasable.value = false
                if (model.isDeliverable && model.isShopOpen) {
                    if (model.isSoldOut) {
                        viewState.purchaseButtonText.value = stringProvider.getString(ProductDetailStringProvider.Key.ALREADY_SOLD_OUT)
                    }
                } else {
                    viewState.purchaseButtonText.value = stringProvider.getString(ProductDetailStringProvider.Key.SHOP_READY_FOR_NOW)
                }
            }
            // A kept review summary is appended at once; otherwise a review request starts, and
            // its success appends the summary later.
            reviewDashboard?.let { items.add(it) } ?: loadReviewDashboard()
            // The list is published only after the review summary is re-added or requested.
            viewState.items.value = items.toList()
            // A missing parent group id becomes an empty string for the view-content tracking
            // call.
            val groupId = args?.parentGroupId.orEmpty()
            val params = hashMapOf<String, Any>(
                LogParam.PRODUCT_ID_S.key to model.productId.toString(),
                LogParam.PRODUCT_TYPE_S.key to model.productType,
                LogParam.SHOP_NO_S.key to appLogger.shopInfo.shopNo,
                LogParam.SOLD_OUT_B_SMALL.key to model.isSoldOut
            )
            AppLogManager.sendEvent(
                LogScreen.PRODUCT_DETAIL.key,
                LogCategory.PRODUCT_DETAIL.key,
                LogAction.PRODUCT.key,
                params
            )
            Analytics.getInstance().productTracker.trackViewContent(
                model.productId.toString(), groupId , model.price, "KRW"
            )
        }, onError = {
            devLogger.error("BMartProductDetailViewModel", it.toString(), it)
            if(it is BMartNoServiceAreaException){
                // A no-service-area failure is always posted as a view-state event, even when a
                // product is already shown.
                postViewStateChange(CommonViewStateChangeEvent.NoServiceArea)
            } else{
                // Other failures change the screen only if nothing has loaded yet, so a failed
                // reload keeps the old content on screen.
                if(productDetail == null){
                    viewState.showLoading(show = false, isSingleVisibleItem = true)
                    viewState.isErrorVisible.value = true
                    viewState.isPurchasable.value = false
                }
            }
        })
    }

    /**
     * Returns without a request when there are no arguments or a review request is already
     * running, so a sort change during a running request is dropped.
     */
    fun loadReviewDashboard(){
        val productId = args?.productId ?: return
        if(useCase.reviewDashboard.isRunning) return
        useCase.reviewDashboard.execute(input = GetReviewDashboardUseCase.Params(productId, reviewSort),
            mapper = { reviewDashboardModelMapper.map(productId, it, eventHub.notifier) },
            onSuccess = { dashboard ->
                val cached = items.find { item -> item is ReviewDashboardModel }
                if (cached != null) {
                    // Any review item already in the list is removed before the new result is
                    // handled.
                    items.remove(cached)
                }
                if (dashboard.reviewCount > 0) {
                    this.reviewDashboard = dashboard
                    // Counts up to 999 are shown as numbers: 999 gives "999" and 1000 gives
                    // "999+".
                    badgeState.reviewCountText.value = if (dashboard.reviewCount <= 999) dashboard.reviewCount.toString() else "999+"
                    items.add(dashboard)
                    viewState.items.value = items.toList()
                }
            },
            onError = { e ->
                devLogger.error("BMartProductDetailViewModel", e.toString(), e)
                val cached = items.find { item -> item is ReviewDashboardModel }
                if (cached == null) {
                    // On failure, a zero-filled summary in the failed state is added only when the
                    // list has no review item, so a working summary already on screen is kept.
                    items.add(
                        ReviewDashboardModel(
                            0L, 0, 0, 0.0f, emptyList(),
                            ReviewDashboardModel.Summary(0, 0, 0, 0, 0, 0, "", 0),
                            true,
                            eventHub.notifier,
                            ListItemState.FAILED)
                    )
                    viewState.items.value = items.toList()
                }
            }
        )
    }

    override fun onPause(){
        // Stops the resume task started in `onResume` and drops the reference.
        job?.cancel()
        job = null
        super.onPause()
    }

    override fun onResume(){
        super.onResume()
        favoriteViewModel.refresh()
        // Favorites are refreshed first, then the resume task is launched in `viewModelScope` with
        // this view model and stored for `onPause`.
        job = viewModelScope.launch(block = ProductDetailResumeTask(this, null))
    }

}
