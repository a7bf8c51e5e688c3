/*
 * Passes a tab selection on to the pager presenter by position; the title and option reset happen
 * there.
 */
package app.main.presentation.ui.shoplist.pager

import com.privalio.presentation.ui.shoplist.baeminone.PrivalioOneShopListPagerActivity
import com.privalio.widget.PagerSlidingTabStrip

/** A tab picked: its name the title, an open option group closes. */
class TabSelectedListener(private val activity: PrivalioOneShopListPagerActivity) : PagerSlidingTabStrip.OnTabSelectedListener {
    override fun onTabSelected(position: Int) {
        activity.presenter.onTabSelected(position)
    }
}
