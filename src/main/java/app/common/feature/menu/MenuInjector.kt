/*
 * Fills in a MenuDetailActivity's extra and presenter in plain code and ignores any other target.
 * The Boolean tells the caller whether it injected.
 */
package app.common.feature.menu

import app.di.android.support.PlainInjector
import com.privalio.data.repository.MenuRepository
import com.privalio.ui.menu.MenuDetailActivity
import com.privalio.ui.menu.MenuDetailActivity.MenuDetailExtra
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The menu detail screen's objects, made in plain code: its extra (under "menu_detail", as
 * MenuDetailActivity.newIntent puts it; none gives shop and menu 0, which load as a failure) and
 * its presenter, which reads the extra of the screen's current intent.
 */
class MenuInjector : PlainInjector {

    override fun inject(target: Any): Boolean {
        if (target !is MenuDetailActivity) return false
        target.extra = extraOf(target)
        // The presenter gets a lambda rather than the extra, so each load rereads the activity's
        // current intent.
        target.presenter = MenuDetailPresenter(target, MenuRepository.create(), AndroidSchedulers.mainThread()) { extraOf(target) }
        return true
    }

    private fun extraOf(activity: MenuDetailActivity): MenuDetailExtra =
        activity.intent?.getParcelableExtra(EXTRA_MENU_DETAIL) ?: MenuDetailExtra(0L, 0L)

    companion object {
        const val EXTRA_MENU_DETAIL = "menu_detail"
    }
}
