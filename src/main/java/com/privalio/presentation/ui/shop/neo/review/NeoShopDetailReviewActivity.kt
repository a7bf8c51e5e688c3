/*
 * Shows ShopReviewFragment for the shop number passed as the "ShopNo" string extra, and finishes
 * when that extra is absent. The fragment is loaded again when a new intent arrives or a
 * LocationChangedEvent comes in over the event bus. The activity registers on the bus in onCreate
 * and unregisters in onDestroy. Two flags hold pending reloads until onStart: one for events that
 * arrive while the activity is not resumed, and one for new intents. On creation the window is
 * also set to lay out fullscreen. A back stack listener is attached only while touch exploration
 * is active.
 */
package com.privalio.presentation.ui.shop.neo.review

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.privalio.domain.event.EventBusRegistry
import com.privalio.presentation.base.BaseActivity
import com.privalio.presentation.feature.common.Refreshable
import com.privalio.presentation.feature.shop.detail.review.ShopReviewFragment
import com.privalio.domain.event.LocationChangedEvent
import com.privalio.navigation.BackStackListener
import com.privalio.util.FragmentUtils
import com.privalio.util.AccessibilityUtil
import app.di.android.support.InjectionHelper
import com.renrinex.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NeoShopDetailReviewActivity : BaseActivity(), HasAndroidInjector {

    /**
     * Set when a location change arrives while the activity is not resumed; onStart consumes it.
     */
    private var reloadPending = false
    /**
     * Set by onNewIntent so the next onStart reloads with the replaced intent.
     */
    private var newIntentReceived = false

    @SuppressLint("CheckResult")
    override fun refreshVisibleFragments() {
        supportFragmentManager.fragments.let { fragments ->
            for (fragment in fragments) {
                if (fragment?.isVisible == true && fragment is Refreshable) {
                    (fragment as? Refreshable)?.refresh()
                }
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectionHelper.inject(this)
        reloadPending = false
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_shop_detail)

        loadShopReviewFragment()

        EventBusRegistry.register(this)

        val fragmentManager: FragmentManager = supportFragmentManager
        // Checked once at creation, so turning touch exploration on later adds no listener.
        if (AccessibilityUtil.isTouchExplorationActive()) {
            BackStackListener(fragmentManager).let {
                fragmentManager.addOnBackStackChangedListener(it)
            }
        }

        // The existing flags are kept and the two layout flags are ORed in, letting content lay
        // out behind the status bar.
        var systemUiVisibility: Int = window.decorView.systemUiVisibility
        systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        window.decorView.systemUiVisibility = systemUiVisibility
    }

    private fun loadShopReviewFragment() {
        // Reads the current intent each time, so after onNewIntent calls setIntent the new shop
        // number is used.
        val shopNo = intent.getStringExtra("ShopNo")

        if (shopNo != null) {
            val fragment = ShopReviewFragment()
            val args = Bundle()
            args.putString("SHOP_NO", shopNo)
            fragment.arguments = args

            FragmentUtils.addFragment(
                supportFragmentManager,
                fragment,
                R.id.fragment_container,
                ShopReviewFragment.FRAGMENT_TAG
            )
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // Pairs with the register call in onCreate.
        EventBusRegistry.unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationChangedEvent(event: LocationChangedEvent?) {
        // While not resumed the reload is deferred to the next onStart; otherwise the fragment is
        // reloaded right away.
        if (!isActivityResumed) {
            reloadPending = true
        } else {
            loadShopReviewFragment()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent for loadShopReviewFragment; the reload itself waits for
        // onStart.
        setIntent(intent)
        newIntentReceived = true
    }

    override fun onStart() {
        super.onStart()
        // Reloads only when onNewIntent set a new intent or a location change arrived while not
        // resumed; both flags are cleared so one start reloads at most once.
        if (newIntentReceived || reloadPending) {
            newIntentReceived = false
            reloadPending = false
            // Example: a location change while stopped sets reloadPending, and the next start
            // reloads once and clears it.
            loadShopReviewFragment()
        }
    }
}
