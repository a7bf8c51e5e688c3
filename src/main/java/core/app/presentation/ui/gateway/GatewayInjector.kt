/*
 * Acts only on GatewayActivity, giving it a DispatchingAndroidInjector built from a hand-written
 * map of fragment classes to factories rather than a Dagger component. When a fragment later asks
 * to be injected, the map picks its factory by class, and the factory sets that fragment's
 * presenter with the application context.
 */
package core.app.presentation.ui.gateway

import app.core.ui.intro.PermissionCheckPresenter
import app.di.android.support.PlainInjector
import com.privalio.presentation.ui.gateway.GatewayActivity
import com.privalio.presentation.ui.gateway.intro.IntroFragment
import com.privalio.ui.intro.PermissionCheckFragment
import core.main.presentation.feature.gateway.intro.IntroPresenter
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider

/**
 * The gateway's objects, made in plain code: the activity's injector hands its intro fragment
 * the intro presenter, and the permission notice its presenter.
 */
class GatewayInjector : PlainInjector {

    override fun inject(target: Any): Boolean {
        // False tells the caller that this injector left the target alone.
        if (target !is GatewayActivity) {
            return false
        }
        val intro = AndroidInjector.Factory<IntroFragment> { fragment ->
            AndroidInjector { it.presenter = IntroPresenter(it, it.requireContext().applicationContext) { it.activity?.intent?.data != null } }
        }
        val permission = AndroidInjector.Factory<PermissionCheckFragment> { fragment ->
            AndroidInjector { it.presenter = PermissionCheckPresenter(it, it.requireContext().applicationContext) }
        }
        val factories = mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
            IntroFragment::class.java to Provider { intro },
            PermissionCheckFragment::class.java to Provider { permission })
        target.androidInjector = DispatchingAndroidInjector_Factory.newInstance(factories, emptyMap())
        return true
    }
}
