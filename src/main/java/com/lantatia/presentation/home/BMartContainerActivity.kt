/*
 * Hosts any fragment class the caller chooses. startWithFragment packs the fragment's Class and
 * any extras into one intent, and onCreate reads the class back and adds an instance of it to the
 * container layout. The activity is also the dagger-android injector host for the fragments it
 * holds, so its own injection must run before super.onCreate.
 */
package com.lantatia.presentation.home

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

import com.privalio.presentation.base.BaseActivity
import app.di.android.support.InjectionHelper

import com.renrinex.R

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import javax.inject.Inject

class BMartContainerActivity : BaseActivity(), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectionHelper.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bmart_fragment_container)

        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            intent?.getSerializableExtra(KEY_CLASS)?.let { cls ->
                if (cls is Class<*>) {
                    val fragment = cls as Class<Fragment>
                    supportFragmentManager.commit {
                        // The whole extras bundle, KEY_CLASS included, becomes the new fragment's
                        // arguments.
                        add(R.id.fragmentContainer, fragment, intent?.extras)
                    }
                }
            }
        }
    }

    companion object {
        internal const val KEY_CLASS = "KEY_CLASS"

        fun <T : Fragment> startWithFragment(context: Context, clazz: Class<T>, extra: Bundle?) {
            context.startActivity(Intent(context, BMartContainerActivity::class.java).apply {
                extra?.let { putExtras(it) }
                // KEY_CLASS is put after the caller's extras, so a caller bundle holding that same
                // key is overwritten by the class.
                putExtra(KEY_CLASS, clazz)
            })
        }
    }
}
