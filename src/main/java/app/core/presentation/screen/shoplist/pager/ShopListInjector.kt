/*
 * Wires the shop list pager screen by hand. It fills in missing args from the launching link, then
 * sets the presenter, the pager adapter and five option use cases on the activity. It also
 * installs an injector that builds each page's objects when the page asks for them. Any other
 * target is refused with false.
 */
package app.core.presentation.screen.shoplist.pager

import app.core.data.listoption.ListOptionRepositoryImpl
import app.core.domain.listoption.AddListOptionUseCase
import app.core.domain.listoption.ClearListOptionUseCase
import app.core.domain.listoption.GetShopListOptionUseCase
import app.core.domain.listoption.ListOptionCategory
import app.core.domain.listoption.ListOptionDelivery
import app.core.presentation.screen.shoplist.pager.page.ImpressionTracker
import app.core.presentation.screen.shoplist.pager.page.ShopPagePresenter
import app.core.presentation.screen.shoplist.pager.page.adapter.ShopListAdapter
import app.core.type.ShopType
import app.di.android.support.PlainInjector
import com.privalio.presentation.ui.shoplist.privalio.ShopListPagerActivity
import com.privalio.presentation.ui.shoplist.privalio.page.ShopListFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider

/**
 * The shop lists' objects, made in plain code: the screen's presenter, pager and list-option use
 * cases, and an injector that hands each page its presenter (the PRIVALIO display group's options),
 * rows and impression log. Opened by its link, the link's category is the one shown first.
 */
class ShopListInjector : PlainInjector {

    override fun inject(target: Any): Boolean {
        if (target !is ShopListPagerActivity) {
            return false
        }
        // opened by its link (privalio://./shopList?shopList_category=...): the link's category as the screen's args
        val link = target.intent.data
        // Explicit args win. An opaque link is skipped because getQueryParameter throws on
        // non-hierarchical URIs, and a link without the parameter gives the category "".
        if (target.intent.getSerializableExtra("com.privalio.EXTRA") == null && link != null && link.isHierarchical) {
            target.intent.putExtra("com.privalio.EXTRA",
                ShopListPagerActivity.ShopListArgs(link.getQueryParameter(QUERY_CATEGORY).orEmpty()))
        }
        // All five option use cases share this one repository instance.
        val options = ListOptionRepositoryImpl()
        target.presenter = ShopListPresenter(target)
        target.pagerAdapter = ShopListPagerAdapter(target.supportFragmentManager)
        target.categoryOptions = GetShopListOptionUseCase(options)
        target.filterOptions = AddListOptionUseCase(options)
        target.deliveryOptions = ListOptionDelivery(options)
        target.regionOptions = ListOptionCategory(options)
        target.sortOptions = ClearListOptionUseCase(options)
        // Runs once per page fragment: each page gets fresh objects, and its presenter is built
        // with the display group code from ShopType.
        val page = AndroidInjector.Factory<ShopListFragment> {
            AndroidInjector { fragment ->
                val tracker = ImpressionTracker()
                // One tracker goes to both the fragment and its presenter, so both log to the same
                // instance.
                fragment.impressionTracker = tracker
                fragment.shopAdapter = ShopListAdapter()
                fragment.presenter = ShopPagePresenter(fragment, ShopType.PRIVALIO.code, tracker)
            }
        }
        // Only ShopListFragment has a factory; a fragment of any other class finds none in the
        // map.
        target.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
            mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(ShopListFragment::class.java to Provider { page }), emptyMap())
        return true
    }

    companion object {
        /**
         * The query key read from the launching link for the category.
         */
        const val QUERY_CATEGORY = "shopList_category"
    }
}
