package lib.di.android.injection

import android.app.Activity
import app.di.android.support.InjectionHelper

/** Hands the screen its @Inject members (see [InjectionHelper]). */
fun inject(activity: Activity) = InjectionHelper.inject(activity)
