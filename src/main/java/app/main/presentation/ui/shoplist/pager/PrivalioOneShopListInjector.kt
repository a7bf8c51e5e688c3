/*
 * Fills a pager activity's fields by hand instead of through generated injection. The intent extra
 * is read once, one option repository is shared by every list-option use case, and the presenter
 * is built last with the extra's category. Other targets are refused.
 */
package app.main.presentation.ui.shoplist.pager

import app.core.data.listoption.ListOptionRepositoryImpl
import app.core.domain.listoption.AddListOptionUseCase
import app.core.domain.listoption.ClearListOptionUseCase
import app.core.domain.listoption.GetShopListOptionUseCase
import app.core.domain.listoption.ListOptionCategory
import app.core.domain.listoption.ListOptionDelivery
import app.core.type.ShopType
import app.di.android.support.PlainInjector
import com.privalio.presentation.ui.shoplist.baeminone.PrivalioOneShopListPagerActivity
import dagger.android.DispatchingAndroidInjector_Factory

/**
 * The PRIVALIO ONE shop lists' objects, made in plain code: the display group of the extra (PRIVALIO ONE's
 * home when none), its list-option use cases and the screen's presenter (the extra's category first).
 * Its pages are the responsive list pages, which their own injector serves.
 */
class PrivalioOneShopListInjector : PlainInjector {

    override fun inject(target: Any): Boolean {
        // Any other target is left untouched and reported with false.
        if (target !is PrivalioOneShopListPagerActivity) {
            return false
        }
        // as? yields null when the extra is missing or of another type. Every later use is
        // null-safe, so a default group and a presenter are still set.
        val extra = target.intent.getSerializableExtra("com.privalio.EXTRA") as? PrivalioOneShopListPagerActivity.Extra
        // All five use cases below share this one repository instance.
        val options = ListOptionRepositoryImpl()
        // Null and "" both fall back to the ShopType value, while a code such as "A1" is kept.
        target.displayGroupCode = extra?.displayGroupCode?.takeIf { it.isNotEmpty() } ?: ShopType.PRIVALIO_ONE.value
        target.getShopListOptionUseCase = GetShopListOptionUseCase(options)
        target.addListOptionUseCase = AddListOptionUseCase(options)
        target.removeListOptionUseCase = ListOptionDelivery(options)
        target.setListOtherFilterOptionUseCase = ListOptionCategory(options)
        target.clearListOption = ClearListOptionUseCase(options)
        // A null category reaches the presenter, which turns it into "" and so opens the first
        // tab.
        target.presenter = ShopListPagerPresenter(target, extra?.displayCategoryCode)
        // Built from two empty maps, so it holds no injector factories.
        target.androidInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
        return true
    }
}
