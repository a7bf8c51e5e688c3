/*
 * Contract the unregister presenter drives: the notice list, a progress indicator, the password
 * and token-expired dialogs, the network error state, success, and one-line messages. The
 * presenter calls it only while it still holds the view.
 */
package app.main.presentation.feature.user.unregister

import com.privalio.presentation.base.mvp.BaseView
import com.privalio.presentation.model.ListItem

/** The unregister screen as its presenter sees it. */
interface UnregisterView : BaseView {
    fun showTerms(items: List<ListItem>)
    fun showProgress()
    fun hideProgress()
    fun showTokenExpiredDialog(fromInit: Boolean)
    fun showPasswordNoticeDialog(passwordPopupNotice: String)
    fun showPasswordDialog(passwordPopupNotice: String)
    fun showNetworkError()
    fun hideNetworkError()
    fun showUnregisterSuccess()
    fun showMessage(message: String)
}
