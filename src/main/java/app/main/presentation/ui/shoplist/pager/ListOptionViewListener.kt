/*
 * Passes the option bar's two events to the pager activity: a change calls refreshPages, and an
 * emptied option set calls hideListOption.
 */
package app.main.presentation.ui.shoplist.pager

import com.privalio.presentation.ui.shoplist.baeminone.PrivalioOneShopListPagerActivity
import com.privalio.presentation.widget.listoption.GlobalListOptionView

/** The list-option bar changed: the pages load again; no options hide the bar. */
class ListOptionViewListener(private val activity: PrivalioOneShopListPagerActivity) : GlobalListOptionView.ViewListener {
    override fun onRefresh() {
        activity.refreshPages()
    }

    override fun onEmpty() {
        activity.hideListOption()
    }
}
