/*
 * Sets up the ranking activity by hand when it is the injection target, and returns false for any
 * other target without touching it. Each ShopRankingFragment injected through the activity's
 * DispatchingAndroidInjector gets a new tracker, adapter and presenter. The tracker object is
 * shared by the fragment and its presenter, so both see the same logged set.
 */
package app.main.ui.feature.shopranking.pager

import app.di.android.support.PlainInjector
import app.main.ui.feature.shopranking.ShopRankingPresenter
import app.main.ui.feature.shopranking.page.RankingPresenter
import app.main.ui.feature.shopranking.page.RankingVisibilityTracker
import app.main.ui.feature.shopranking.page.adapter.RankingAdapter
import com.privalio.presentation.ui.shopranking.ShopRankingPagerActivity
import com.privalio.presentation.ui.shopranking.page.ShopRankingFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider

/**
 * The ranking screen's objects, made in plain code: its presenter and pager, and an injector that
 * hands each category page its presenter, rows and visibility log.
 */
class ShopRankingInjector : PlainInjector {

    override fun inject(target: Any): Boolean {
        if (target !is ShopRankingPagerActivity) {
            return false
        }
        target.presenter = ShopRankingPresenter(target)
        target.pagerAdapter = ShopRankingPagerAdapter(target.supportFragmentManager)
        val page = AndroidInjector.Factory<ShopRankingFragment> {
            AndroidInjector { fragment ->
                val tracker = RankingVisibilityTracker()
                fragment.visibilityTracker = tracker
                fragment.adapter = RankingAdapter()
                fragment.presenter = RankingPresenter(fragment, tracker)
            }
        }
        // Only ShopRankingFragment has a factory in the map. The Provider always hands back the
        // same factory, which still builds new objects for each fragment.
        target.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
            mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(ShopRankingFragment::class.java to Provider { page }), emptyMap())
        return true
    }
}
