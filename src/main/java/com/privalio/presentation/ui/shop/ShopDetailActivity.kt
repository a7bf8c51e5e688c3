/*
 * Shows a shop's detail screen, with the presenter deciding which content fragment to put in the
 * container. onCreate injects first, so the injected ShopDetailExtra can choose whether a
 * container-transform shared-element transition is configured. Then it calls presenter.loadShop
 * and postpones the enter transition. The presenter answers through the view methods
 * showShopDetail, showShopInfo or showLoadFailView, and these start the postponed transition. The
 * activity also takes location events from the event bus between onCreate and onDestroy, and hides
 * open tooltips on each single-finger touch-down before dispatching it.
 */
package com.privalio.presentation.ui.shop

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import com.privalio.domain.event.EventBusRegistry
import com.privalio.domain.event.LocationChangedEvent
import com.privalio.presentation.base.BaseActivity
import com.app.presentation.theme.Colors
import app.core.presentation.ui.common.view.util.ViewUtils
import com.app.presentation.ui.shop.ShopDetailDisplayView
import com.app.presentation.ui.shop.ShopDetailEnterTransitionListener
import com.app.presentation.ui.shop.ShopDetailListener
import com.app.presentation.ui.shop.ShopDetailPresenter
import com.app.presentation.ui.shop.display.ShopDetailDisplayFragment
import com.app.util.AccessibilityFragmentListener
import com.privalio.util.FragmentUtils
import com.privalio.util.ToastUtils
import com.privalio.presentation.ui.shop.detail.ShopDetailFragment
import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment
import com.privalio.util.AccessibilityUtil
import app.di.android.support.InjectionHelper
import com.renrinex.R
import com.renrinex.databinding.ActivityShopDetailBinding
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable
import javax.inject.Inject

class ShopDetailActivity : BaseActivity(), HasAndroidInjector, ShopDetailDisplayView, ShopDetailListener {

    /**
     * Returned by androidInjector() so fragments hosted here can be injected.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var presenter: ShopDetailPresenter

    lateinit var binding: ActivityShopDetailBinding

    /**
     * Injected rather than read from the intent here. It drives the transition choice in onCreate,
     * restoreAndShow and isShopNameEmpty.
     */
    @Inject
    lateinit var extraData: ShopDetailExtra

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first because extraData is read a few lines below, before super.onCreate.
        InjectionHelper.inject(this)
        // Window features must be requested before any content is set, so this precedes
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)

        // Set for every shop, so this screen can also be the start of a container transform to
        // another screen.
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())

        // A blank shop name skips all shared-element setup; isShopNameEmpty gives the presenter
        // the same check.
        if (!extraData.shopName.isBlank()) {
            // Shared elements are matched by transition name, so the launching view must carry
            // this same string.
            findViewById<View>(android.R.id.content).transitionName = getString(R.string.neo_shopdetail_anim)

            setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())

            window?.run {
                // One color for container, start and end means the morph never blends between two
                // colors.
                val transitionColor = Colors.transitionColor

                val transition = MaterialContainerTransform().apply {
                    addTarget(android.R.id.content)
                    transitionDirection = MaterialContainerTransform.TRANSITION_DIRECTION_ENTER
                    containerColor = transitionColor
                    startContainerColor = transitionColor
                    endContainerColor = transitionColor
                    setDuration(300L)
                    // Both fade thresholds are 0.5, so old and new content swap at the midpoint
                    // instead of cross-fading; with 300 ms that is at 150 ms.
                    fadeProgressThresholds = MaterialContainerTransform.ProgressThresholds(0.5F, 0.5F)
                    addListener(ShopDetailEnterTransitionListener(this@ShopDetailActivity))
                }

                setSharedElementEnterTransition(transition)

                // The exit and return transforms both run in the return direction for 250 ms, with
                // a scrim in the same color.
                setSharedElementExitTransition(MaterialContainerTransform().apply {
                    addTarget(android.R.id.content)
                    transitionDirection = MaterialContainerTransform.TRANSITION_DIRECTION_RETURN
                    containerColor = transitionColor
                    scrimColor = transitionColor
                    setDuration(250L)
                })

                setSharedElementReturnTransition(MaterialContainerTransform().apply {
                    addTarget(android.R.id.content)
                    transitionDirection = MaterialContainerTransform.TRANSITION_DIRECTION_RETURN
                    containerColor = transitionColor
                    scrimColor = transitionColor
                    setDuration(250L)
                })

            }
        }

        // Called only after the window transitions are set up.
        super.onCreate(savedInstanceState)

        binding = ActivityShopDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Fragments restored by the system are dropped; the presenter shows them again
        if (savedInstanceState != null) {
            removeAllFragments()
        }

        presenter.loadShop()
        // The enter transition stays postponed until showShopDetail, showLoadFailView, or
        // showShopInfo with a blank name calls startPostponedEnterTransition.
        postponeEnterTransition()

        // Paired with the unregister in onDestroy, so events arrive for the activity's whole life,
        // including while in the background.
        EventBusRegistry.register(this)

        if (AccessibilityUtil.isTouchExplorationActive()) {
            // Checked only once, at creation. The false flag limits the callbacks to this fragment
            // manager and skips child fragment managers.
            supportFragmentManager.registerFragmentLifecycleCallbacks(AccessibilityFragmentListener(supportFragmentManager), false)
        }

        // Lay the content out behind the status bar
        window.decorView.systemUiVisibility = (window.decorView.systemUiVisibility
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val frag: Fragment? = supportFragmentManager.findFragmentByTag(ShopDetailFragment.TAG)

        if (frag is ShopDetailFragment) {
            // Tooltips are hidden only on a one-finger ACTION_DOWN, and only once the fragment is
            // added and its view laid out. Later moves and ups leave them alone.
            if (frag.isAdded && isTapEventToHideTooltip(ev) && frag.view?.isLaidOut == true) {
                frag.shopHeaderBaeminorderOrderCookingTimeTooltipView?.hide()
                frag.deliveryTimeTooltipView?.hide()
                frag.currentContentFragment?.run {
                    this.cescoTooltipView.hide()
                    this.monthlyReviewTooltipView.hide()
                    this.infoTitleTooltipView.hide()
                }

                frag.headerFragment?.run {
                    // Only the ShopDetailHeaderFragment subtype has a rating tooltip.
                    if(this is ShopDetailHeaderFragment) {
                        this.ratingInfoTooltipView.hide()
                    }
                }
            }
        }

        // The event is always passed on, so the tap that hides a tooltip still reaches the view
        // under it.
        return super.dispatchTouchEvent(ev)
    }

    private fun isTapEventToHideTooltip(ev: MotionEvent): Boolean {
        return ev.action == MotionEvent.ACTION_DOWN && ev.pointerCount == 1
    }

    override fun onDestroy() {
        EventBusRegistry.unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationChangedEvent(e: LocationChangedEvent) {
        // isForeground picks which presenter path handles the change.
        if (isForeground) {
            presenter.onLocationChanged()
        } else {
            presenter.onLocationChangedInBackground()
        }
    }

    override fun showLoadFailView() {
        // Starts the postponed transition so the failure view can appear.
        startPostponedEnterTransition()

        binding.run {
            // Keep the fail view below the status bar
            loadFailViewLayout.run {
                // If layout has already settled, the margin is set now. Otherwise it waits for the
                // next layout, when rootWindowInsets can be read for statusBarHeight.
                if(isLaidOut && isLayoutRequested == false) {
                    (layoutParams as ViewGroup.MarginLayoutParams).run {
                        this.topMargin = statusBarHeight
                        // Assigning layoutParams again requests a layout, which makes the new
                        // margin take effect.
                        layoutParams = this
                    }
                } else  {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            // Removed first so the margin is set only once, rather than on every
                            // later layout change.
                            v.removeOnLayoutChangeListener(this)

                            (v.layoutParams as ViewGroup.MarginLayoutParams).run {
                                this.topMargin = statusBarHeight
                                v.layoutParams = this
                            }
                        }
                    })
                }
            }

            loadFailViewLayout.visibility = View.VISIBLE

            loadFailView.run {
                onRetryClick = object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // A retry runs the same load as onCreate, so the presenter again picks
                        // which view method to call.
                        presenter.loadShop()
                    }
                }

                show()
            }
        }
    }

    override fun hideLoadFailView() {
        binding.loadFailViewLayout.visibility = View.GONE
    }

    val statusBarHeight: Int
        get() {
            // On API 23 and up the top system-window inset is used; it is 0 while the decor view
            // is not attached.
            return if (ViewUtils.isSdkAtLeast(23)) {
                window.decorView.rootWindowInsets?.systemWindowInsetTop ?: 0
            } else {
                ViewUtils.getStatusBarHeight()
            }
        }

    override fun removeAllFragments() {
        // Each fragment gets its own transaction. commit is asynchronous, so the list is not
        // changed while this loop runs.
        for (fragment in supportFragmentManager.fragments) {
            supportFragmentManager.beginTransaction().apply {
                remove(fragment)
                commit()
            }
        }
    }

    class ShopDetailExtra @JvmOverloads constructor(
        val shopNo: String
        ,val companyCode: String = ""
        ,val tabIndex: Int = 0
        ,val shouldShowStoreReview: Boolean = false
        ,val baeminorderTabSelected: Boolean = false
        ,val menuFallbackEnabled: Boolean = false
        ,val shopName: String = ""
        ,val shopImageUrl:String = ""
    ) : Serializable

    override fun showShopDetail(extra: ShopDetailExtra) {
        // The fragment gets shop number, company code, tab index and the three flags, but not the
        // shop name or image URL.
        startPostponedEnterTransition()

        extra.run {
            FragmentUtils.showFragment(
                supportFragmentManager
                , ShopDetailFragment().apply {
                    arguments = Bundle().apply {
                        putString("SHOP_NO", shopNo)
                        putString("COMPANY_CODE", companyCode)
                        putInt("TAB_INIT_INDEX", tabIndex)
                        putBoolean("SHOULD_SHOW_STORE_REVIEW", shouldShowStoreReview)
                        putBoolean("BAEMINORDER_TAB_SELECTED", baeminorderTabSelected)
                        putBoolean("MENU_FALLBACK_ENABLED", menuFallbackEnabled)
                    }
                }
                , R.id.fragment_container
                , ShopDetailFragment.TAG
            )
        }
    }

    override fun restoreAndShow() {
        removeAllFragments()
        // Always rebuilds from the injected extraData, not from any extra the presenter passed
        // earlier.
        showShopDetail(extraData);
    }

    override fun showShopInfo(extra: ShopDetailExtra) {
        with(extra) {
            // With a non-blank name the postponed transition is not started here; in this class
            // only showShopDetail and showLoadFailView start it.
            if (shopName.isBlank()) startPostponedEnterTransition()

            FragmentUtils.showFragment(
                supportFragmentManager
                , ShopDetailDisplayFragment().apply {
                    arguments = Bundle().apply {
                        putString("SHOP_NO", shopNo)
                        putBoolean("MENU_FALLBACK_ENABLED", menuFallbackEnabled)
                        // The display fragment receives the image URL and name used for the
                        // shared-element screen.
                        putString("SHOP_IMAGE", shopImageUrl)
                        putString("SHOP_NAME", shopName)
                    }
                }
                , R.id.fragment_container
                , ShopDetailDisplayFragment.TAG
            )
        }
    }

    override fun showToast(message: String) {
        ToastUtils.showMessage(this, message, 2000)
    }

    override fun isShopNameEmpty(): Boolean {
        // Uses the same blank check as onCreate, so the presenter can tell whether the
        // shared-element transition was set up.
        return extraData.shopName.isBlank()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return this.androidInjector
    }
}
