/*
 * Shows one display group's shop categories as a tabbed pager, with a toolbar title (image or
 * text), a list-option bar, a delivery snackbar, a floating cart, a progress overlay and a retry
 * view. The activity is the passive view for ShopListPagerPresenter: onCreate injects
 * dependencies, builds the pager adapter, wires listener wrappers around this activity and then
 * calls presenter.start(), after which the presenter drives the screen through the view methods.
 * Snackbar visibility changes are reported back to the presenter rather than handled locally.
 * Every view method uses viewBinding, so none may run before onCreate has inflated it.
 */
package com.privalio.presentation.ui.shoplist.baeminone

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import app.core.domain.category.ShopCategory
import app.core.domain.listoption.AddListOptionUseCase
import app.core.domain.listoption.ClearListOptionUseCase
import app.core.domain.listoption.GetShopListOptionUseCase
import app.core.domain.listoption.ListOptionDelivery as RemoveListOptionUseCase
import app.core.domain.listoption.ListOptionCategory as SetListOtherFilterOptionUseCase
import com.privalio.presentation.base.BaseActivity
import app.core.presentation.base.BaseArgs
import app.core.presentation.ui.common.view.util.ViewUtils
import app.main.presentation.ui.shoplist.pager.ListOptionViewListener
import app.main.presentation.ui.shoplist.pager.RetryClickListener
import app.main.presentation.ui.shoplist.pager.ShopListPagerPresenter
import app.main.presentation.ui.shoplist.pager.ShopListPagerView
import app.main.presentation.ui.shoplist.pager.TabSelectedListener
import app.main.presentation.ui.shoplist.pager.adapter.CategoryPagerAdapter
import app.main.presentation.ui.shoplist.pager.model.DeliveryOperationModel
import app.core.util.ToastUtil
import app.resources.databinding.ActivityPrivalioOneShopListPagerBinding
import app.di.android.support.InjectionHelper
import com.privalio.presentation.widget.listoption.GlobalListOptionView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.renrinex.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import javax.inject.Inject

/**
 * Implements HasAndroidInjector so fragments hosted by the category pager can be injected from
 * this activity's dispatcher.
 */
class PrivalioOneShopListPagerActivity : BaseActivity(), ShopListPagerView, CategoryPagerAdapter.ShopListPagerListener,
    HasAndroidInjector {

    companion object {
        const val defaultIndex = 0
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ActivityPrivalioOneShopListPagerBinding
    /**
     * Nullable so the safe calls in showCategories and refreshPages do nothing while no adapter
     * exists.
     */
    private var pagerAdapter: CategoryPagerAdapter? = null

    @Inject
    lateinit var getShopListOptionUseCase: GetShopListOptionUseCase

    @Inject
    lateinit var addListOptionUseCase: AddListOptionUseCase

    @Inject
    lateinit var removeListOptionUseCase: RemoveListOptionUseCase

    @Inject
    lateinit var clearListOption: ClearListOptionUseCase

    @Inject
    lateinit var setListOtherFilterOptionUseCase: SetListOtherFilterOptionUseCase

    @Inject
    lateinit var presenter: ShopListPagerPresenter

    /**
     * One injected group code feeds the pager adapter, the list-option setup and the screen name,
     * so they all describe the same display group.
     */
    @Inject
    lateinit var displayGroupCode: String

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so every @Inject field is set before any lifecycle
        // code reads it. The window feature has to be requested before setContentView, which
        // Android requires.
        InjectionHelper.inject(this)
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        super.onCreate(savedInstanceState)
        viewBinding = ActivityPrivalioOneShopListPagerBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // A missing extra makes this non-null cast throw, so the launching Intent must carry an
        // Extra under this key.
        val extra: Extra = getIntent().getSerializableExtra("com.privalio.EXTRA") as Extra

        // The adapter is only created here; it is attached to the view pager the first time
        // showCategories runs.
        pagerAdapter = CategoryPagerAdapter(
            supportFragmentManager,
            displayGroupCode
        )
        viewBinding.tabContainer.setOnTabSelectedListened(TabSelectedListener(this));

        // The list-option bar gets the group code, this activity and the use cases it needs to
        // read, add, remove, filter and clear list options.
        viewBinding.listOptionView.setup(
            displayGroupCode,
            this,
            getShopListOptionUseCase,
            addListOptionUseCase,
            removeListOptionUseCase,
            setListOtherFilterOptionUseCase,
            clearListOption
        )
        viewBinding.listOptionView.setScreenName(GlobalListOptionView.ScreenName.from(displayGroupCode))
        viewBinding.listOptionView.listOptionViewListener = ListOptionViewListener(this)

        // Retry clicks are routed through a wrapper around this activity instead of being handled
        // inline.
        viewBinding.loadingFailView.onRetryClick = RetryClickListener(this)
        // Started last because the presenter may call view methods at once, and those need the
        // binding, adapter and listeners set up above.
        presenter.start()
    }

    override fun onResume() {
        // The floating cart is refreshed every time the activity comes back to the foreground.
        viewBinding.floatingCartView.refresh()
        super.onResume()
    }

    /**
     * The model's fields are copied onto the snackbar before show(), so the snackbar appears with
     * the new content.
     */
    override fun showDeliverySnackbar(model: DeliveryOperationModel) {
        runAction(object : Runnable {
            override fun run() {
                viewBinding.deliveryOperationSnackbar.title = model.title
                viewBinding.deliveryOperationSnackbar.content = model.content
                viewBinding.deliveryOperationSnackbar.iconUrl = model.iconUrl
                viewBinding.deliveryOperationSnackbar.backgroundViewColor =
                    model.backgroundViewColor
                viewBinding.deliveryOperationSnackbar.show()
            }
        })
    }

    /**
     * The cart moves up only while the snackbar is still showing, so a late height report cannot
     * lift the cart over nothing.
     */
    override fun applySnackBarHeight(snackBarHeight: Int) {
        if (!viewBinding.deliveryOperationSnackbar.isDismissed)
            viewBinding.floatingCartView.animateTranslateUp(snackBarHeight)
    }

    override fun applyFloatingSnackBarHeight(snackBarHeight: Int) {
        viewBinding.floatingCartView.animateTranslateDown(snackBarHeight)
    }

    override fun hideDeliverySnackbar() {
        runAction(HideDeliverySnackbarAction(this))
    }

    /**
     * Hides the snackbar, then passes height 0 so any cart translation uses zero offset.
     */
    override fun resetSnackBarHeight() {
        hideDeliverySnackbar()
        applySnackBarHeight(0)
    }

    /**
     * The presenter decides how height changes are applied, so views are not adjusted directly
     * here.
     */
    override fun onSnackBarVisibilityChanged(displayed: Boolean, snackBarHeight: Int) {
        presenter.updateSnackBarVisibility(displayed, snackBarHeight)
    }

    override fun dismissSnackbarIfShown() {
        runAction(object : Runnable {
            override fun run() {
                if (viewBinding.deliveryOperationSnackbar.isDismissed)
                    viewBinding.deliveryOperationSnackbar.collapse()
            }
        })
    }

    /**
     * Shows the image view and hides the text title. On a load error the listener asks the
     * presenter to show the text title instead. Returning false on success lets Glide put the
     * drawable into the target. Returning true on failure marks the error as handled, so Glide
     * does not apply its own error handling to the target.
     */
    override fun loadTitleImage(titleImageUrl: String, title: String) {
        ViewUtils.setViewVisible(viewBinding.toolbar.titleTextView, false)
        ViewUtils.setViewVisible(viewBinding.toolbar.titleImageView, true)
        Glide.with(viewBinding.toolbar.titleImageView)
            .load(titleImageUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                // Falls back to the text title when the image cannot be loaded
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    presenter.showFallbackTitle(title)
                    return true
                }
            })
            .into(viewBinding.toolbar.titleImageView)
    }

    /**
     * The progress bar is inflated only when the layout is empty, so repeated calls never stack
     * duplicates. Making it clickable makes it take the touches meant for the views beneath it.
     */
    override fun showProgress() {
        val progressLayout = viewBinding.progressLayout
        if (progressLayout.childCount == 0) {
            val context = progressLayout.context
            val inflater = LayoutInflater.from(context)
            val progressBar =
                inflater.inflate(R.layout.view_common_progressbar, progressLayout, false)
            progressBar.setBackgroundColor(
                ViewUtils.getColor(progressBar.context, R.color.gray5)
            )
            progressBar.isClickable = true
            progressLayout.addView(progressBar)
        }

        progressLayout.visibility = View.VISIBLE
    }

    /**
     * All children are removed, so the next showProgress inflates a fresh progress bar.
     */
    override fun hideProgress() {
        val progressLayout = viewBinding.progressLayout
        if (progressLayout.childCount > 0) {
            progressLayout.removeAllViews()
        }
        progressLayout.visibility = View.GONE
    }

    /**
     * The reverse of loadTitleImage: the text title is shown and the image view is hidden.
     */
    override fun setToolbarTitle(title: String) {
        viewBinding.toolbar.titleTextView.text = title
        ViewUtils.setViewVisible(viewBinding.toolbar.titleTextView, true)
        ViewUtils.setViewVisible(viewBinding.toolbar.titleImageView, false)
    }

    override fun showToast(message: String) {
        ToastUtil.show(this, message, 2000)
    }

    override fun showLoadingFailView() {
        viewBinding.loadingFailView.show()
    }

    override fun hideLoadingFailView() {
        viewBinding.loadingFailView.hide()
    }

    /**
     * The identity check attaches the adapter and binds the tab container to the pager only on the
     * first call. Later calls replace the category list in place and then refresh the tabs to
     * match.
     */
    override fun showCategories(categories: MutableList<ShopCategory>) {

        if (viewBinding.viewPager.adapter !== pagerAdapter) {
            viewBinding.viewPager.adapter = pagerAdapter
            viewBinding.tabContainer.setViewPager(viewBinding.viewPager)
        }

        pagerAdapter?.run {
            this.categories.clear()
            this.categories.addAll(categories)
            this.notifyDataSetChanged()
        }
        pagerAdapter?.notifyDataSetChanged()
        viewBinding.tabContainer.refreshTabs()
    }

    override fun selectPage(position: Int) {
        viewBinding.viewPager.currentItem = position
    }

    override fun hideTabContainer() {
        viewBinding.tabContainer.visibility = View.GONE
    }

    override fun showTabContainer() {
        viewBinding.tabContainer.visibility = View.VISIBLE
    }

    /**
     * The anchor view is shown and hidden together with the bar in both methods.
     */
    override fun showListOption() {
        viewBinding.listOptionView.visibility = View.VISIBLE
        viewBinding.listOptionAnchorView.visibility = View.VISIBLE
        viewBinding.listOptionView.refresh(true)   // the bar's sort and filter chips of this list (none: it hides again)
    }

    override fun hideListOption() {
        viewBinding.listOptionView.visibility = View.GONE
        viewBinding.listOptionAnchorView.visibility = View.GONE
    }

    /**
     * Collapses the list-option bar.
     */
    override fun resetListOptionState() {
        viewBinding.listOptionView.isExpanded = false
    }

    /**
     * Launch arguments read from the Intent under "com.privalio.EXTRA" in onCreate.
     */
    class Extra(val displayGroupCode: String, val displayCategoryCode: String) : BaseArgs()


    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Redraws the pages from the adapter's current category list.
     */
    override fun refreshPages() {
        pagerAdapter?.notifyDataSetChanged()
    }

    /**
     * As a nested class it can reach the activity's private viewBinding. It keeps a reference to
     * the activity while it is queued through runAction.
     */
    private class HideDeliverySnackbarAction constructor(val activity: PrivalioOneShopListPagerActivity) :
        Runnable {
        override fun run() {
            activity.viewBinding.deliveryOperationSnackbar.hide()
        }
    }
}
