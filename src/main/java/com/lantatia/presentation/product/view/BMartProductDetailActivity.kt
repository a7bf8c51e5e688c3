/*
 * Hosts a product detail screen. It binds the layout to the product view model and also uses an
 * injected cart view model. Navigation and view events from both view models come in through
 * LiveData and are handled here: bottom sheets are shown or replaced, tab fragments are switched,
 * and other screens are started. Tab fragments are added lazily under their tab id as a string tag
 * and are then only shown or hidden. currentTabId records the visible tab so onPause and onResume
 * can notify it. The option sheet field is set again after recreation, and the loading dialog
 * follows each add-to-cart request.
 */
package com.lantatia.presentation.product.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.privalio.presentation.ui.gateway.GatewayActivity
import com.privalio.presentation.ui.web.WebViewActivity
import com.lantatia.presentation.cart.HmrCartWebActivity
import com.lantatia.presentation.product.model.BMartProductDetailArgs
import com.lantatia.presentation.product.viewmodel.BMartProductDetailViewModel
import com.lantatia.presentation.review.detail.sequence.model.BMartReviewDetailArgs
import com.lantatia.presentation.review.list.photo.model.BMartPhotoReviewListArgs

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import javax.inject.Inject

import app.databinding.ActivityBmartProductDetailBinding
import common.url.WebUrlType
import app.core.util.ToastUtil
import app.core.presentation.web.WebConfiguration
import common.web.config.WebToolbarType
import core.setup.ActivitySetup
import com.privalio.presentation.base.BaseActivity
import mart.base.args.ArgumentsLazy
import mart.base.event.common.NetworkErrorEvent
import mart.base.event.common.area.NoServiceAreaEvent
import mart.base.event.common.message.AlertEvent
import mart.base.event.common.message.ToastEvent
import mart.base.event.type.NavigationEvent
import mart.base.event.type.ViewEvent
import mart.base.navigator.BMartNavigator
import mart.cart.viewmodel.CartViewModel
import mart.component.model.OptionChange
import com.lantatia.presentation.shared.product.ProductModel
import mart.component.sort.SortBottomSheet
import mart.component.sort.SortContract
import mart.dialog.LoadingDialog
import mart.product.detail.CartButtonClickListener
import mart.product.detail.ContentListCallback
import com.app.widget.NavIconClickListener
import mart.product.detail.ProductDetailContentAdapter
import mart.product.detail.ProductDetailWebFragment
import mart.product.detail.ProductTabPage
import mart.product.detail.ScrollChangeListener
import mart.product.event.cart.AddCartFailureEvent
import mart.product.event.cart.AddCartSuccessEvent
import mart.product.event.navigation.OpenCartEvent
import mart.product.event.navigation.OpenMainEvent
import mart.product.event.ui.ScrollToTabEvent
import mart.product.event.ui.SelectTabEvent
import mart.product.event.ui.ShowOptionSheetEvent
import mart.product.event.ui.ShowSortSheetEvent
import mart.product.option.ProductOptionBottomSheet
import mart.product.option.ProductOptionContract
import mart.review.event.OpenPhotoReviewListEvent
import mart.review.event.OpenReviewDetailEvent
import mart.review.summary.ReviewSummaryFragment
import mart.review.util.dpToPx
import mart.review.util.showNetworkError
import mart.screen.ScreenRef

import com.renrinex.R

/**
 * The injected DispatchingAndroidInjector is returned from androidInjector(), so dagger.android
 * can find an injector on this activity when injecting its child fragments.
 */
class BMartProductDetailActivity : BaseActivity(), HasAndroidInjector {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var bMartNavigator: BMartNavigator

    /**
     * Injected directly rather than obtained through viewModels. Its cart count feeds the toolbar
     * badge, and its view events go through the same handleViewEvent as the product view model's
     * events.
     */
    @Inject
    lateinit var cartViewModel: CartViewModel

    /**
     * Created on first access with the injected factory, so it must not be read before injection
     * has set viewModelFactory.
     */
    private val viewModel: BMartProductDetailViewModel by viewModels { viewModelFactory }
    /**
     * Read from the intent extras on first access. onCreate hands it to viewModel.initialize, and
     * the NoServiceAreaEvent branch checks its ref.
     */
    private val args by ArgumentsLazy<BMartProductDetailArgs> { intent.extras }
    private var timestamp = 0L
    private val stickyOffset by lazy(LazyThreadSafetyMode.NONE) { 300.dpToPx(this) }
    /**
     * The screen name passed as ARGS_REF and to the navigator, so the opened screen can tell that
     * it was opened from here.
     */
    private val ref: String = ScreenRef.ProductDetail.name
    /**
     * Built on first use. onAddToCart shows it, and it is dismissed in the sheet's onDismiss or on
     * AddCartFailureEvent.
     */
    private val loadingDialog by lazy(LazyThreadSafetyMode.NONE) { LoadingDialog(this) }

    private lateinit var binding: ActivityBmartProductDetailBinding

    private lateinit var contentAdapter: ProductDetailContentAdapter

    /**
     * The option sheet currently on screen, or null. It is set when the sheet is shown or
     * restored, and cleared by dismissProductSheet.
     */
    private var productBottomSheet: ProductOptionBottomSheet? = null

    /**
     * With no sheet open, this only leaves the field null. That is why callers can use it without
     * checking first.
     */
    fun dismissProductSheet() {
        productBottomSheet?.dismiss()
        productBottomSheet = null
    }

    private var sortBottomSheet: SortBottomSheet? = null

    /**
     * Passes option sheet callbacks to the view model. onDismiss refreshes the cart count and
     * closes any loading dialog left over from onAddToCart.
     */
    private val productSheetListener = object : ProductOptionContract {
        override fun onOptionChanged(option: OptionChange) {
            viewModel.updateOption(option)
        }

        override fun onAddToCart(model: ProductModel) {
            loadingDialog.show()
            viewModel.purchaseItem(model)
        }

        override fun onDismiss() {
            cartViewModel.fetchCart()
            loadingDialog.dismiss()
        }
    }

    /**
     * A chosen sort key and value go straight to viewModel.changeSort. Closing the sheet needs no
     * action.
     */
    private val sortListener = object : SortContract {
        override fun onSortSelected(key: String, value: String) {
            viewModel.changeSort(key, value)
        }
        override fun onDismiss() = Unit
    }

    // Height left for the tab content below the toolbar, the tabs and the purchase button.
    private val measuredHeight: Int
        get() {
            val buttonHeight = resources.getDimension(R.dimen.bmart_product_detail_purchase_button_height)
            val toolbarHeight = resources.getDimension(R.dimen.toolbar_height)
            val tabHeight = resources.getDimension(R.dimen.bmart_product_detail_tab_height)
            // The three dimensions are added as floats and then truncated once. For example, a
            // root of 2000 px minus a 150 px button, a 168 px toolbar and a 132 px tab bar gives
            // 1550. The root height is 0 before layout, so this is only read once layout has
            // happened.
            return binding.root.height - (buttonHeight + toolbarHeight + tabHeight).toInt()
        }

    /**
     * The id of the visible tab, which is also its fragment tag when converted to a string. It
     * stays NO_ID until the first SelectTabEvent changes it.
     */
    private var currentTabId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivitySetup.onPreCreate(this)
        super.onCreate(savedInstanceState)
        // Setting vm and lifecycleOwner lets the layout's binding expressions observe the view
        // model's LiveData.
        binding = DataBindingUtil.setContentView<ActivityBmartProductDetailBinding>(this, R.layout.activity_bmart_product_detail).apply {
            vm = viewModel
            lifecycleOwner = this@BMartProductDetailActivity
        }
        viewModel.initialize(args)
        // Registering the view model as a lifecycle observer means it receives this activity's
        // lifecycle callbacks after it has been initialized with args.
        lifecycle.addObserver(viewModel)

        binding.toolbar.apply {
            setNavIcon(R.drawable.btn_back_gray_44)
            setNavIconOnClickListener(NavIconClickListener(this@BMartProductDetailActivity))
            setCartButtonOnClickListener(CartButtonClickListener(this@BMartProductDetailActivity))
        }

        binding.scrollView.setOnScrollChangeListener(ScrollChangeListener(this))

        contentAdapter = ProductDetailContentAdapter(this)
        binding.list.run {
            adapter = contentAdapter
            addOnScrollListener(ContentListCallback(this@BMartProductDetailActivity))
        }

        cartViewModel.cartCount.observe(this, Observer { binding.toolbar.setCartCount(it) })
        // Each event is unwrapped with getContentIfNotHandled. Only non-null content reaches the
        // handler, so an event that is already handled is not acted on again.
        cartViewModel.eventHub.viewEvent.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let { handleViewEvent(it) }
        })

        viewModel.eventHub.navigationEvent.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let { handleNavigationEvent(it) }
        })
        viewModel.eventHub.viewEvent.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let { handleViewEvent(it) }
        })

        // The tab content is kept at least as tall as the visible area, once the root has a size.
        binding.root.run {
            // Before layout, or while a layout is pending, the root height is not final. The
            // listener therefore waits for the next layout and removes itself so it runs only
            // once. The minimumHeight == 0 check keeps any value that was already set.
            if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        if (binding.fragmentContainer.minimumHeight == 0) {
                            binding.fragmentContainer.minimumHeight = this@BMartProductDetailActivity.measuredHeight
                        }
                    }
                })
            } else {
                if (binding.fragmentContainer.minimumHeight == 0) {
                    binding.fragmentContainer.minimumHeight = this@BMartProductDetailActivity.measuredHeight
                }
            }
        }
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * The sort sheet is closed, and the visible tab page gets onHide(true). The true flag marks a
     * hide caused by the lifecycle, unlike the false flag sent when switching tabs.
     */
    override fun onPause() {
        dismissSortSheet()
        if (currentTabId != View.NO_ID) {
            supportFragmentManager.findFragmentByTag(currentTabId.toString())?.also {
                (it as? ProductTabPage)?.onHide(true)
            }
        }
        super.onPause()
    }

    /**
     * The fragment manager brings the sheet back, but its contract and model fields are not
     * restored. They are attached again from the view model's product, and the sheet is dismissed
     * when there is no product.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val restoredSheet = supportFragmentManager.fragments.filterIsInstance<ProductOptionBottomSheet>().firstOrNull() ?: return
        productBottomSheet = restoredSheet
        viewModel.product?.let { product ->
            productBottomSheet?.run {
                contract = productSheetListener
                model = product
            }
        } ?: dismissProductSheet()
    }

    /**
     * Matches onPause: the cart count is refreshed, and the visible tab page gets onShow(true).
     */
    override fun onResume() {
        super.onResume()
        cartViewModel.fetchCart()
        if (currentTabId != View.NO_ID) {
            supportFragmentManager.findFragmentByTag(currentTabId.toString())?.also {
                (it as? ProductTabPage)?.onShow(true)
            }
        }
    }

    /**
     * dismiss is called only when the sheet is visible. The field is cleared either way.
     */
    fun dismissSortSheet() {
        if (sortBottomSheet?.isVisible == true) sortBottomSheet?.dismiss()
        sortBottomSheet = null
    }

    fun handleNavigationEvent(event: NavigationEvent) {
        when (event) {
            is OpenCartEvent -> {
                // The cart opens as a web page in HmrCartWebActivity. The configuration goes in
                // the ARGS_WEB_CONFIGURATION extra and this screen's ref goes in ARGS_REF.
                val url = WebUrlType.MARKET_CART.url
                val intent = Intent(this, HmrCartWebActivity::class.java)
                intent.putExtra(
                    "ARGS_WEB_CONFIGURATION",
                    WebConfiguration(WebToolbarType.ONLY_EMPTY, "장바구니", url, null, null, false, false, false, false, null, false, false, 0, null)
                )
                intent.putExtra("ARGS_REF", ref)
                startActivity(intent)
            }
            is OpenMainEvent -> {
                bMartNavigator.navigateToMain(this, ref)
                // finish removes this screen from the back stack once the main screen is opened.
                finish()
            }
            is ShowOptionSheetEvent -> {
                // Any open option sheet is replaced. contract and model are set before show, so
                // the new sheet has them when it appears.
                if (productBottomSheet != null) {
                    dismissProductSheet()
                }
                val sheet = ProductOptionBottomSheet()
                sheet.contract = productSheetListener
                sheet.model = event.product
                productBottomSheet = sheet
                sheet.show(supportFragmentManager, "ProductBottomSheetFragment")
            }
            is ScrollToTabEvent -> scrollToTabs()
            is SelectTabEvent -> {
                // Selecting the tab that is already current does nothing. Otherwise the previous
                // tab page is hidden with onHide(false), and the selected one is either shown or
                // added, all in one transaction.
                if (currentTabId != event.selectedTab) {
                    currentTabId = event.selectedTab
                    supportFragmentManager.commit {
                        supportFragmentManager.findFragmentByTag(event.previousTab.toString())?.let {
                            (it as? ProductTabPage)?.onHide(false)
                            hide(it)
                        }
                        supportFragmentManager.findFragmentByTag(event.selectedTab.toString())?.let {
                            show(it)
                            (it as? ProductTabPage)?.onShow(false)
                        } ?: run {
                            // The selected tab has no fragment yet, so one is added for it.
                            val productArgs = viewModel.args ?: return
                            val productId = productArgs.productId
                            val tab = event.selectedTab
                            // Tab 1 gets a ReviewSummaryFragment, and every other tab gets a web
                            // fragment. For example, selecting tab 2 with no fragment yet adds a
                            // web fragment tagged "2", with the tab == 0 flag false and
                            // measuredHeight as its height.
                            if (tab != 1) {
                                val fragment = ProductDetailWebFragment()
                                fragment.arguments = bundleOf(
                                    "KEY_ARGS" to ProductDetailWebFragment.Args(tab, productId, event.url, tab == 0, measuredHeight)
                                )
                                add(R.id.fragmentContainer, fragment, tab.toString())
                            } else {
                                val fragment = ReviewSummaryFragment()
                                fragment.arguments = bundleOf(
                                    "KEY_ARGS" to ReviewSummaryFragment.Args(tab, productId, measuredHeight)
                                )
                                add(R.id.fragmentContainer, fragment, tab.toString())
                            }
                        }
                    }
                    // The scroll runs only after the transaction is committed, and only when the
                    // event asks for it.
                    if (event.scrollToTab) {
                        scrollToTabs()
                    }
                }
            }
            is OpenReviewDetailEvent -> {
                bMartNavigator.navigateToReviewDetail(this, BMartReviewDetailArgs(event.productId, event.reviewId, null))
            }
            is OpenPhotoReviewListEvent -> {
                bMartNavigator.navigateToPhotoReviewList(this, BMartPhotoReviewListArgs(event.productId))
            }
            is ShowSortSheetEvent -> {
                val sort = event.sort
                // Any open sort sheet is closed first. The new one is set up with the event's sort
                // and sortListener before it is shown.
                if (sortBottomSheet != null) {
                    dismissSortSheet()
                }
                val sheet = SortBottomSheet()
                sortBottomSheet = sheet
                sheet.setup(sort, sortListener)
                sortBottomSheet?.show(supportFragmentManager, "SortBottomSheetFragment")
            }
        }
    }

    /**
     * Handles view events from both the product and cart view models. The AddCartFailureEvent
     * branch also calls it recursively for a nested message.
     */
    fun handleViewEvent(event: ViewEvent) {
        when (event) {
            is ToastEvent -> ToastUtil.show(this, getString(event.messageResId), 2_000)
            is AlertEvent -> {
                showMessage(event.message)
            }
            is NoServiceAreaEvent -> {
                // This screen is finished. Unless it was opened from Favorite, the gateway is
                // started next. Then the no-service-area web page is started after it.
                finish()
                if (!args.ref.equals(ScreenRef.Favorite.value)) {
                    val intent = Intent(this, GatewayActivity::class.java)
                    intent.data = null
                    startActivity(intent)
                }
                val url = WebUrlType.MARKET_NO_SERVICE_AREA.url
                startActivity(
                    WebViewActivity.createIntent(
                        this,
                        WebConfiguration(WebToolbarType.ONLY_X, "마켓", url, "HmrNoServiceArea", null, false, false, false, false, null, false, false, 0, null)
                    )
                )
            }
            is NetworkErrorEvent -> {
                showNetworkError()
            }
            is AddCartSuccessEvent -> {
                // On success, the message is shown, the cart count is refreshed, and the option
                // sheet is closed.
                showMessage(event.message)
                cartViewModel.fetchCart()
                dismissProductSheet()
            }
            is AddCartFailureEvent -> {
                loadingDialog.dismiss()
                // The failure may carry a message event. If so, it goes back through
                // handleViewEvent, so it is shown as a toast or alert like any other event.
                event.messageEvent?.run(this::handleViewEvent)
            }
        }
    }

    fun scrollToTabs() {
        binding.scrollView.apply {
            fullScroll(View.FOCUS_UP)
            // The vertical delta is the tab layout's y minus the current scrollY. For example,
            // with tabs at y 1200 and scrollY 0, the view scrolls down 1200 px over 250 ms. The
            // -scrollX term cancels any horizontal offset.
            smoothScrollBy(
                -scrollX,
                binding.tabLayoutInList.root.y.toInt() - scrollY,
                250
            )
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
