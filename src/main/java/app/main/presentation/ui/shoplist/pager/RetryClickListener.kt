/*
 * Retry tap handler: the presenter's start clears pending loads, shows progress and fetches the
 * categories again.
 */
package app.main.presentation.ui.shoplist.pager

import android.view.View
import com.privalio.presentation.ui.shoplist.baeminone.PrivalioOneShopListPagerActivity

/** The retry view: the lists again. */
class RetryClickListener(private val activity: PrivalioOneShopListPagerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter.start()
    }
}
