/*
 * Shows the notice list screen: createFragment supplies a NoticeListFragment for the container
 * named by fragmentContainerId, and bindViews gives the layout binding the tab view model and
 * sends toolbar navigation clicks to a NoticeNavigationListener.
 */
package com.dalberio.livecommerce.client.presentation.notice

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.app.live.client.databinding.NoticeListBinding
import com.app.live.client.presentation.base.BaseActivity
import com.app.live.client.presentation.notice.NoticeNavigationListener
import com.app.live.client.presentation.notice.list.NoticeListFragment
import com.app.live.client.presentation.tab.TabDataViewModel
import com.app.live.client.presentation.tab.TabViewModel
import com.renrinex.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class NoticeListActivity : BaseActivity<NoticeListBinding>() {
    override val layoutId = R.layout.lc_activity_notice_list
    override val fragmentContainerId = R.id.fragment_container
    /**
     * Koin creates a TabDataViewModel, exposed here only through the TabViewModel type.
     */
    private val tabViewModel: TabViewModel by viewModel<TabDataViewModel>()

    /**
     * The arg bundle is ignored, and each call returns a new fragment.
     */
    override fun createFragment(arg: Bundle?): Fragment = NoticeListFragment()
    override fun bindViews(binding: NoticeListBinding) {
        binding.tabViewModel = tabViewModel
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(NoticeNavigationListener(this))
    }
}
