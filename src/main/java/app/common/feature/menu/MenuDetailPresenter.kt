/*
 * Drives the menu detail screen. loadMenu fetches the shop's menus off the main thread, keeps them
 * in MenuDetailStore for the fragments and picks the fragment to show. onEnterTransitionEnd
 * releases a show held back by the transition. The extra is read anew on each load, so refresh
 * after a new intent loads the new shop and menu.
 */
package app.common.feature.menu

import com.privalio.api.model.menu.MenuResponse
import com.privalio.api.model.menu.detail.item.Menu2
import com.privalio.data.repository.MenuRepository
import com.privalio.domain.provider.DomainProvider
import com.privalio.ui.menu.MenuDetailActivity.MenuDetailExtra
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.io.IOException

/**
 * Loads the shop's menus (v2/shop/{no}/detail) and shows the asked-for menu: with its options
 * where the shop takes orders and the menu is not sold out, else as a plain menu page. A menu
 * that is not (or no longer) there shows the load failure; with the fallback on, a menu of the
 * fallback name stands in for a number that is gone. While a shared-element enter transition
 * runs, the menu waits for its end.
 */
class MenuDetailPresenter(
    private val view: MenuDetailView,
    private val repository: MenuRepository,
    private val mainScheduler: Scheduler,
    /** The screen's extra as it is now (a new intent brings another). */
    private val extra: () -> MenuDetailExtra
) {
    private var loading: Disposable? = null
    private var transitionEnded = false
    /**
     * The show waiting for the enter transition to end; null when nothing waits.
     */
    private var pendingShow: (() -> Unit)? = null

    fun loadMenu() {
        // Read once and passed along, so the answer is matched to the extra it was asked for even
        // if a new intent arrives meanwhile.
        val current = extra()
        view.hideLoadingFailView()
        // Drops the earlier request so its late answer cannot replace the newer one.
        loading?.dispose()
        loading = repository.getMenus(current.shopNumber.toString())
            .subscribeOn(DomainProvider.provideScheduler())
            .observeOn(mainScheduler)
            .subscribe({ response -> onMenus(current, response) }, { error -> onError(error) })
    }

    /** A new intent: the shown menu goes and the new one loads. */
    fun refresh() {
        // Cleared first so a show of the old menu cannot run when the transition ends.
        pendingShow = null
        view.clearFragments()
        loadMenu()
    }

    /** The shared-element enter transition ended: a loaded menu waiting for it is shown. */
    fun onEnterTransitionEnd() {
        transitionEnded = true
        pendingShow?.invoke()
        pendingShow = null
    }

    fun destroy() {
        loading?.dispose()
    }

    private fun onMenus(current: MenuDetailExtra, response: MenuResponse) {
        // Stored before the menu check, so the fragment shown next can read this shop's menus by
        // number.
        MenuDetailStore.put(current.shopNumber, response)
        val menu = findMenu(current, response)
        val menuId = menu?.id?.toLongOrNull()
        // A menu id that is not a number, e.g. "abc", fails the same way as a missing menu.
        if (menu == null || menuId == null) {
            view.showLoadingFailView()
            return
        }
        val orderable = response.shop?.isOrderable == true && !menu.isSoldOut
        val show = {
            if (orderable) view.showMenuOptionFragment(current.shopNumber, menuId)
            else view.showMenuFragment(current.shopNumber, menuId)
        }
        // Opened with no transition name, the menu shows at once. With one, it waits in
        // pendingShow until onEnterTransitionEnd, unless the transition has already ended.
        if (view.isViewTransitionNameBlank() || transitionEnded) show() else pendingShow = show
    }

    private fun findMenu(current: MenuDetailExtra, response: MenuResponse): Menu2? =
        response.getMenu(current.menuNumber.toString())
            ?: if (current.enableFallback && current.fallbackMenuName.isNotBlank()) {
                // The fallback compares names exactly and takes the first match.
                response.menus.firstOrNull { it.name == current.fallbackMenuName }
            } else null

    private fun onError(error: Throwable) {
        // Only an IOException adds the network error; every failure shows the load failure view.
        if (error is IOException) view.showNetworkError()
        view.showLoadingFailView()
    }
}
