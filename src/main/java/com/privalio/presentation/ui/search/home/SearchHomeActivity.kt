/*
 * Hosts the search home screen: on first creation it reads an Extra from the launching intent and
 * adds a SearchHomeFragment built from its keyword, referrer and deeplink flag. Injection runs
 * before super.onCreate so that fragments restored by super.onCreate can get their injector from
 * androidInjector.
 */
package com.privalio.presentation.ui.search.home

import android.os.Bundle
import com.privalio.presentation.base.BaseActivity
import app.core.presentation.base.BaseArgs
import com.app.presentation.ui.search.home.SearchHomeFragment
import com.app.presentation.ui.search.home.SearchHomePresenter
import com.app.presentation.ui.search.home.SearchHomeView
import app.di.android.support.InjectionHelper
import com.renrinex.R
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class SearchHomeActivity : BaseActivity(), HasAndroidInjector, SearchHomeView {
    /**
     * Launch arguments, read back in onCreate from the intent extra under the "com.privalio.EXTRA"
     * key.
     */
    class Extra(val keyword: String, val searchReferrer: String, val fromDeeplink: Boolean) : BaseArgs()

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var presenter: SearchHomePresenter

    override fun androidInjector() = fragmentDispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, because restored fragments may ask androidInjector()
        // for fragmentDispatchingAndroidInjector during it.
        InjectionHelper.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_home)

        // On first launch the extra must be present and of type Extra, or the cast throws.
        if (savedInstanceState == null) (intent.getSerializableExtra("com.privalio.EXTRA") as Extra).run {
            // The fragment is added only on first creation; on recreation the fragment
            // manager restores it.
            supportFragmentManager.beginTransaction().apply {
                add(
                    R.id.fragment_container,
                    SearchHomeFragment.create(keyword, searchReferrer, fromDeeplink),
                    SearchHomeFragment.TAG
                )
                commit()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
