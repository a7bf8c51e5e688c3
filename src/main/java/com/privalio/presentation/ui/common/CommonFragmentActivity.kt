/*
 * Hosts any fragment whose class and arguments arrive in the launching intent. The fragment is
 * created and added to the container only on a fresh start; on recreation the fragment manager
 * restores it instead. The activity also serves as the injector host for the fragments it
 * contains.
 */
package com.privalio.presentation.ui.common

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.renrinex.R
import com.privalio.presentation.base.BaseActivity
import app.di.android.support.InjectionHelper
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class CommonFragmentActivity : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injector is ready when restored fragments
        // attach and ask this activity for it.
        InjectionHelper.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(
            layoutInflater.inflate(R.layout.activity_common_fragment, null, false) as FrameLayout
        )

        // Only on a fresh start: after recreation the fragment manager has already restored the
        // added fragment, and adding it again would duplicate it.
        if (savedInstanceState == null) {
            val fragmentClass = intent.getSerializableExtra("FRAGMENT_CLASS") as Class<Fragment>
            val fragmentBundle = intent.getBundleExtra("FRAGMENT_BUNDLE")
            val fragment = fragmentClass.newInstance()
            fragment.arguments = fragmentBundle
            supportFragmentManager
                .commit {
                    add(
                        R.id.fragment_container,
                        fragment,
                        fragmentClass.simpleName
                    )
                }
        }
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    companion object
}
