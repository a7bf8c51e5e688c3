/*
 * Hosts a single PrivalioNowFragment, passes the launching intent's FROM extra to it as the from
 * argument, and exposes a Dagger injector for its children.
 */
package com.privalio.presentation.ui.baeminnow

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.privalio.presentation.base.BaseActivity
import app.di.android.support.InjectionHelper
import com.renrinex.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class PrivalioNowActivity : BaseActivity(), HasAndroidInjector {
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, which can restore fragments that ask this
        // activity's androidInjector for their dependencies.
        InjectionHelper.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_baeminnow)

        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // first creation avoids a duplicate.
        if (savedInstanceState == null) {
            // The extra is read under "FROM" but passed on under the lowercase key "from".
            val from = intent.getStringExtra("FROM") ?: ""
            supportFragmentManager.commit {
                add(
                    R.id.fragment_container,
                    PrivalioNowFragment().apply {
                        arguments = bundleOf("from" to from)
                    },
                    PrivalioNowFragment.TAG
                )
            }
        }
    }
}
