/*
 * Turns a click on a customer-center row into the action chosen by the index given at
 * construction. Index 0 opens the FAQ web page, and 1 opens a two-tab inquiry screen. Indices 2
 * and 3 first log an event through the activity's logger, then open the relief-center page or the
 * in-app chat list, and 4 or 5 toggle the company-info panel. The clicked view itself is ignored,
 * and any other index does nothing because the when has no else branch. The indices must match the
 * ones CustomerCenterActivity assigns.
 */
package com.privalio.ui.customcenter

import android.view.View
import com.privalio.presentation.ui.inappchat.list.InAppChannelListActivity
import com.privalio.presentation.ui.web.WebViewActivity
import com.privalio.presentation.ui.web.pages.WebViewPagesActivity
import com.renrinex.R
import app.core.presentation.web.WebConfiguration
import app.core.presentation.web.ToolbarStyle
import app.common.ui.web.pages.WebPageTab
import app.common.ui.web.pages.WebPagesConfiguration
import app.common.url.HelpPage
import app.common.url.ServiceUrlType
import kotlinx.android.synthetic.main.activity_customer_center.*

class CustomerCenterClickListener(private val index: Int, private val activity: CustomerCenterActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                activity.startActivity(
                    WebViewActivity.createIntent(
                        activity,
                            WebConfiguration(
                            ToolbarStyle.ONLY_ARROW,
                            activity.getString(HelpPage.FAQ.titleResId()),
                            ServiceUrlType.FAQ.path(),
                            pageName = HelpPage.FAQ.pageName()
                        )
                    )
                )
            }
            // Both tabs live in one screen: the first loads the inquiry form path, the second the
            // inquiry-history path, each with its own localized tab title.
            1 -> {
                activity.startActivity(
                    WebViewPagesActivity.newIntent(
                        activity,
                            WebPagesConfiguration(
                            ToolbarStyle.ONLY_ARROW,
                            activity.getString(R.string.email_inquiry),
                            null,
                            listOf(
                                WebPageTab(
                                activity.getString(R.string.tab_name_email_inquiry),
                                    ServiceUrlType.INQUIRY.path(),
                                    ""
                                ),
                                WebPageTab(
                                activity.getString(R.string.inquiry_history),
                                    ServiceUrlType.INQUIRY_HISTORY.path(),
                                    ""
                                )
                            ),
                            0
                        )
                    )
                )
            }
            // The event is sent before the screen starts; unlike the FAQ branch, which names
            // ServiceUrlType.FAQ directly, this one takes the URL from the help page's own
            // urlType.
            2 -> {
                activity.log.sendEvent(
                    "CustomerCenter",
                    "",
                    "SafeNumClk",
                    emptyMap()
                )
                activity.startActivity(
                    WebViewActivity.createIntent(
                        activity,
                            WebConfiguration(
                            ToolbarStyle.ONLY_ARROW,
                            activity.getString(HelpPage.RELIEF_CENTER.titleResId()),
                            HelpPage.RELIEF_CENTER.urlType().path(),
                            pageName = HelpPage.RELIEF_CENTER.pageName()
                        )
                    )
                )
            }
            // Reads activity.log, which onCreate guarantees is set before this listener is
            // attached.
            3 -> {
                activity.log.sendEvent(
                    "CustomerCenter",
                    "",
                    "LiveChatCenter",
                    emptyMap()
                )
                activity.startActivity(InAppChannelListActivity.newIntent(activity))
            }
            // Both the company name text and the toggle button land here; the expand listener
            // installed by the activity then updates the button's state and description.
            4, 5 -> activity.companyInfoExpandableLinearLayout.toggleExpansion()
        }
    }

}
