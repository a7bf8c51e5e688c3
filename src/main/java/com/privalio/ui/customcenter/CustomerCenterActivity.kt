/*
 * Hosts the customer-center screen: it wires each help row to a CustomerCenterClickListener tagged
 * with an action index and keeps the company-info toggle button in step with the expandable
 * layout. It then starts a ServiceCenterUseCase request whose ServiceCenterCallback is bound to
 * this activity. The listeners and the callback receive the activity itself and read its views and
 * its log field directly. onCreate therefore has to set log and the layout before any click can
 * arrive. The companion's hideLiveChatCenter hides the live-chat button and its divider, skipping
 * whichever is null.
 */
package com.privalio.ui.customcenter

import android.os.Bundle
import android.view.View
import com.renrinex.R
import com.dalberio.library.design.widget.SimpleExpandableLinearLayout
import com.privalio.presentation.base.BaseActivity
import app.common.domain.usecase.NavigationUseCase
import app.common.domain.usecase.ServiceCenterUseCase
import app.common.feature.customercenter.CustomerCenterLogger
import app.common.feature.customercenter.ServiceCenterCallback
import app.di.android.support.InjectionHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_customer_center.*

class CustomerCenterActivity : BaseActivity() {
    @Inject
    lateinit var getServiceCenterUseCase: ServiceCenterUseCase
    @Inject
    var navigationUseCase: NavigationUseCase? = null
    @Inject
    lateinit var log: CustomerCenterLogger

    public override fun onCreate(savedInstanceState: Bundle?) {
        InjectionHelper.inject(this)
        // If injection left these lateinit fields unset, default instances are built here, so the
        // execute call below and the listeners' log.sendEvent calls do not throw
        // UninitializedPropertyAccessException.
        if (!::getServiceCenterUseCase.isInitialized) getServiceCenterUseCase = ServiceCenterUseCase()
        if (!::log.isInitialized) log = CustomerCenterLogger()
        // Injection and the defaults run ahead of super.onCreate, so both fields are ready before
        // the layout is set and any listener exists.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_center)
        loadingProgressView?.visibility = View.VISIBLE
        // The integer is the index the listener switches on; the same instance of this activity is
        // shared by every listener.
        faqButton?.setOnClickListener(CustomerCenterClickListener(0, this))
        inquiryButton?.setOnClickListener(CustomerCenterClickListener(1, this))
        customerReliefCenterButton?.setOnClickListener(
            CustomerCenterClickListener(
                2,
                this
            )
        )
        liveChatCenterButton?.setOnClickListener(CustomerCenterClickListener(3, this))
        companyNameTextView.setOnClickListener(CustomerCenterClickListener(4, this))
        companyInfoExpansionToggleButton.setOnClickListener(CustomerCenterClickListener(5, this))
        // Selection state and spoken description follow the real expanded state, whichever of the
        // two views triggered the toggle; on expand the scroll view jumps to the bottom so the
        // revealed info comes into view.
        companyInfoExpandableLinearLayout.onExpandChangeListener = object : SimpleExpandableLinearLayout.OnExpandChangeListener {
            override fun onExpandChanged(expanded: Boolean) {
                companyInfoExpansionToggleButton.isSelected = expanded
                companyInfoExpansionToggleButton.contentDescription = if (expanded) getString(
                    R.string.company_info_layout_expanded
                ) else getString(R.string.company_info_layout_collapsed)
                if (expanded) {
                    scrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
        }
        getServiceCenterUseCase.execute(ServiceCenterUseCase.Params(91), ServiceCenterCallback(this))
    }

    companion object {
        const val DEFAULT_FLAG = 0
        fun hideLiveChatCenter(activity: CustomerCenterActivity) {
            val liveChatCenterButton = activity.liveChatCenterButton
            if (liveChatCenterButton != null) {
                liveChatCenterButton.visibility = View.GONE
            }
            val liveChatCenterDividerView = activity.liveChatCenterDividerView
            if (liveChatCenterDividerView != null) {
                liveChatCenterDividerView.visibility = View.GONE
            }
        }
    }
}
