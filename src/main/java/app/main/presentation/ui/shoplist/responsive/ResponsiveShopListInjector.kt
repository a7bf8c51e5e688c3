/*
 * Fills the responsive screen and its pages by hand. A page fragment gets a presenter built from
 * its arguments. The pager activity gets a fixed source type, a presenter with the extra's
 * category, and five list-option use cases over one shared repository. Any other target is refused
 * with false.
 */
package app.main.presentation.ui.shoplist.responsive

import app.core.data.listoption.ListOptionRepositoryImpl
import app.core.domain.listoption.AddListOptionUseCase
import app.core.domain.listoption.ClearListOptionUseCase
import app.core.domain.listoption.GetShopListOptionUseCase
import app.core.domain.listoption.ListOptionCategory
import app.core.domain.listoption.ListOptionDelivery
import app.core.type.ShopType
import app.di.android.support.PlainInjector
import app.main.presentation.ui.shoplist.responsive.page.ShopListPagePresenter
import com.privalio.presentation.ui.shoplist.responsive.ResponsiveShopListPagerActivity
import com.privalio.presentation.ui.shoplist.responsive.page.ResponsiveShopListFragment
import com.renrinex.R
import dagger.android.DispatchingAndroidInjector_Factory

/**
 * The responsive shop lists' objects, made in plain code: the screen's presenter (the categories of
 * "main/data", the extra's category first), the display group (the delivery lists', PRIVALIO) and its
 * list-option use cases; each page's presenter (its category and display group from its arguments).
 */
class ResponsiveShopListInjector : PlainInjector {

    override fun inject(target: Any): Boolean {
        // Pages are checked first; each gets a presenter from the keys ShopListPagerAdapter wrote
        // into its arguments.
        if (target is ResponsiveShopListFragment) {
            val args = target.arguments
            // Missing arguments give null for both the group and the category.
            target.presenter = ShopListPagePresenter(target, args?.getString(ShopListPagerAdapter.ARG_SOURCE_TYPE),
                args?.getString(ShopListPagerAdapter.ARG_CATEGORY), target.requireContext().getString(R.string.shop_empty))
            return true
        }
        if (target !is ResponsiveShopListPagerActivity) {
            return false
        }
        // as? yields null for a missing or mistyped extra, and the presenter then gets a null
        // category.
        val args = target.intent.getSerializableExtra("com.privalio.EXTRA") as? ResponsiveShopListPagerActivity.ShopListArgs
        val options = ListOptionRepositoryImpl()
        // Set to the ShopType value whatever the extra holds.
        target.sourceType = ShopType.PRIVALIO.value
        target.presenter = ShopListPresenter(target, args?.categoryCode)
        target.listOptionSource = GetShopListOptionUseCase(options)
        target.listOptionFilter = AddListOptionUseCase(options)
        target.listOptionSort = ListOptionDelivery(options)
        target.listOptionRegion = ListOptionCategory(options)
        // All five use cases share the one repository created above.
        target.listOptionCategory = ClearListOptionUseCase(options)
        target.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
        return true
    }
}
