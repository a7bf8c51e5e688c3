/*
 * Fills in a SearchResultPagerActivity's dependencies by hand and returns false for any other
 * target. It sets the presenter, an Android injector built with empty factory maps, and the
 * grocery navigator, then returns true.
 */
package app.core.presentation.ui.search.result

import app.di.android.support.PlainInjector
import app.mart.core.navigation.route.GroceryNavigator
import com.lantatia.di.MartInjector
import com.privalio.presentation.ui.search.result.SearchResultPagerActivity
import dagger.android.DispatchingAndroidInjector_Factory
import mart.base.navigator.BMartNavigator

/** The search result screen's objects, made in plain code: its presenter (over the back ends), injector and the mart's navigator. */
class SearchResultInjector : PlainInjector {

    override fun inject(target: Any): Boolean {
        if (target !is SearchResultPagerActivity) {
            return false
        }
        // The shop number is passed as a lambda, so MartInjector.shopInfo is read each time the
        // presenter calls it, not once at injection.
        target.presenter = SearchResultPresenter(target, SearchResultRepository(), { MartInjector.shopInfo.shopNo })
        // Empty maps give an injector with no registered factories.
        target.androidInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
        target.bMartNavigator = GroceryNavigator(BMartNavigator())
        return true
    }
}
