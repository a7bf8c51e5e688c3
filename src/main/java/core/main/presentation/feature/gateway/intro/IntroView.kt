/*
 * Every call the presenter makes on the intro screen; it never touches Android views itself. Each
 * show method hands over one step's result, and finish is the last call of a run.
 */
package core.main.presentation.feature.gateway.intro

import com.privalio.presentation.base.mvp.BaseView
import core.main.domain.account.AuthInfo
import core.main.domain.terms.TermsInfo

/** The intro screen as its presenter drives it (GatewayActivity's intro fragment). */
interface IntroView : BaseView {
    /** The intro starts loading; the view may skip it (a link opened with "showIntro" false). */
    fun onLoadingStarted()
    /**
     * The error dialog's retry and close buttons call these on the fragment.
     */
    fun onRetryRequested()
    fun onCloseRequested()
    fun showNotice(info: TermsInfo)
    fun showAuth(info: AuthInfo)
    fun showError(error: ErrorInfo)
    /** A newer version is required: update in the store or close. */
    fun showStoreUpdate()
    fun showPermissionRationale()
    /** The permission step is over; [refresh] when the intro must load again. */
    fun showCheckResult(refresh: Boolean)
    fun openLink(link: String)
    /** Done, and the host holds a link: the host routes it. */
    fun onIntroSkipped()
    /** Done: the host shows the gateway. */
    fun finish()
}
