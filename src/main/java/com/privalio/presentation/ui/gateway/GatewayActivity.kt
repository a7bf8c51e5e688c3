/*
 * Runs the app's entry screen: a fresh launch shows IntroFragment, and the activity, acting as its
 * listener, either replaces it with a faded-in GatewayFragment or routes the launching intent's
 * URI as a deep link. After any deep link is handled, and when the activity is recreated from
 * saved state, the intent is swapped for an empty Intent, so a later call finds no data and routes
 * nothing. Touches are passed on to GatewayFragment while it is added and laid out. New intents
 * either restart the activity or go through the same deep-link path.
 */
package com.privalio.presentation.ui.gateway

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.transition.Fade
import com.renrinex.BDApplication
import com.privalio.presentation.ui.gateway.intro.IntroFragment
import com.renrinex.R
import core.app.deeplink.UriEvent
import core.app.deeplink.UriEventRouter
import com.privalio.presentation.base.BaseActivity
import app.core.presentation.ui.common.view.util.ViewUtils.log
import core.app.presentation.ui.gateway.GatewayFragment
import app.core.domain.analytics.Analytics
import app.di.android.support.InjectionHelper
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class GatewayActivity : BaseActivity(), IntroFragment.IntroListener, GatewayFragment.Listener, HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }
    /**
     * The emptied intent carries no data, so handleDeepLink routes nothing and only clears the
     * intent again.
     */
    override fun onIntroSkipped() {
        if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            // Launched from recents: drop the stale intent
            setIntent(Intent())
        }
        handleDeepLink(intent)
    }
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val fragment = supportFragmentManager
            .findFragmentByTag(GatewayFragment.TAG) as? GatewayFragment
        if (fragment?.isAdded == true) {
            // Only a single-finger ACTION_DOWN counts as a touch, so multi-touch and move events
            // don't notify the fragment. Every event still reaches super below, whether or not the
            // fragment was told.
            if (ev.action == MotionEvent.ACTION_DOWN && ev.pointerCount == 1 && fragment.view != null && fragment.requireView().isLaidOut) {
                fragment.onScreenTouched()
            }
        }
        return super.dispatchTouchEvent(ev)
    }
    override fun onIntroFinished() {
        val fragment = GatewayFragment()
        val oldFragment = supportFragmentManager.findFragmentByTag(IntroFragment.TAG)
        // The fades are set only when IntroFragment is still present; without it GatewayFragment
        // appears with no transition. Both fades last 250 ms.
        if (oldFragment != null) {
            oldFragment.exitTransition = Fade(Fade.OUT).apply {
                duration = 250
            }
            fragment.enterTransition = Fade(Fade.IN).apply {
                duration = 250
            }
        }
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.containerLayout, fragment, GatewayFragment.TAG)
            .commit()
    }
    fun handleDeepLink(intent: Intent?) {
        if (intent == null) {
            return
        }
        intent.data?.let { uri ->
            val uriEvent = UriEvent(intent.getBooleanExtra("uriFromExternal", false))
            UriEventRouter.getInstance(this).route(uri, uriEvent)
        }

        // Clear the handled intent
        setIntent(Intent())
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because restored fragments are attached inside it
        // and may ask this activity for androidInjector().
        InjectionHelper.inject(this)
        super.onCreate(savedInstanceState)
        BDApplication.instance.appComponent.inject(this)
        Analytics.getInstance().tracker.init(application)
        log(1, "BDApplication:$this has savedInstance ${savedInstanceState != null}")
        setContentView(R.layout.activity_gateway)
        // IntroFragment is added only on a fresh launch; on recreation the fragment manager
        // restores the fragments itself. The intent is emptied so a restored screen does not route
        // the same deep link again.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.containerLayout, IntroFragment(), IntroFragment.TAG)
                .commit()
        } else {
            setIntent(Intent())
        }
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        log(1, "BDApplication:$this onNewIntent")
        BDApplication.instance.appComponent.inject(this)
        // The same intent object is reused, so its data and other extras reach the new instance,
        // and this instance routes nothing.
        if (intent.getBooleanExtra("showIntro", false)) {
            // Relaunch with the intro flag cleared
            finish()
            intent.putExtra("showIntro", false)
            startActivity(intent)
            return
        }
        handleDeepLink(intent)
    }
    companion object {
        const val NO_FLAGS = 0
    }
}
