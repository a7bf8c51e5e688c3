/*
 * Gives activities one entry point for member injection and hands each straight to
 * InjectionHelper, which picks dagger-android or the plain injectors.
 */
package app.di.android.activity

import android.app.Activity
import app.di.android.support.InjectionHelper

/** Hands an activity its injected members (dagger-android, or the plain-code injectors; see InjectionHelper). */
object AppInjector {

    @JvmStatic
    fun inject(activity: Activity) {
        InjectionHelper.inject(activity)
    }
}
