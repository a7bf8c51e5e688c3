package app.di.android.activity

import android.app.Activity
import app.core.presentation.ui.shop.detail.contents.viewer.MediaPagerInjector
import app.di.android.support.InjectionHelper
import com.privalio.presentation.ui.shop.detail.contents.viewer.MediaPagerActivity

/** Hands an activity its injected members: plain-code wiring where the screen has it, else dagger-android. */
object AppInjector {

    @JvmStatic
    fun inject(activity: Activity) {
        when (activity) {
            is MediaPagerActivity -> MediaPagerInjector.inject(activity)
            else -> InjectionHelper.inject(activity)
        }
    }
}
