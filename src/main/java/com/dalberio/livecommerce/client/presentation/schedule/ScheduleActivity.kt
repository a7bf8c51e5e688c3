/*
 * Shows the schedule screen, a tabbed pager backed by a schedule view model. onCreate observes the
 * schedule items and error events, routing them to ScheduleDataHandler and ScheduleErrorHandler,
 * and ties a pooled video player to the activity lifecycle. The view model is marked active from
 * onResume until onStop, and bindViews wires the view models, pager adapter, tab listener and
 * toolbar navigation into the binding.
 */
package com.dalberio.livecommerce.client.presentation.schedule

import android.os.Bundle
import androidx.lifecycle.Observer
import com.dalberio.livecommerce.client.presentation.video.player.PoolableVideoPlayer
import com.renrinex.R
import com.app.live.client.asEvent
import com.app.live.client.asLiveData
import com.app.live.client.databinding.ScheduleBinding
import com.app.live.client.presentation.base.ViewModelActivity
import com.app.live.client.presentation.schedule.ScheduleDataHandler
import com.app.live.client.presentation.schedule.ScheduleErrorHandler
import com.app.live.client.presentation.schedule.ScheduleNavigationListener
import com.app.live.client.presentation.schedule.SchedulePagerAdapter
import com.app.live.client.presentation.schedule.ScheduleTabSelectedListener
import com.app.live.client.presentation.schedule.viewmodel.ScheduleViewModel
import com.app.live.client.presentation.schedule.viewmodel.ScheduleViewModelImpl
import com.app.live.client.presentation.tab.TabDataViewModel
import com.app.live.client.presentation.tab.TabViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ScheduleActivity : ViewModelActivity<ScheduleBinding>() {

    private val scheduleViewModel: ScheduleViewModel by viewModel<ScheduleViewModelImpl>()

    private val tabViewModel: TabViewModel by viewModel<TabDataViewModel>()

    /**
     * Koin's inject is lazy, so the adapter is built on first access with this activity as its
     * parameter.
     */
    private val pagerAdapter: SchedulePagerAdapter by inject { parametersOf(this) }
    private var scheduleSheet: BottomSheetDialog? = null
    override val layoutId = R.layout.lc_activity_schedule

    /**
     * Lazy, so Koin is asked only once per activity, on first use in onCreate.
     */
    val videoPlayerProvider by lazy { get<PoolableVideoPlayer>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observing with the activity as owner delivers updates only while it is at least started
        // and drops the observer when it is destroyed.
        scheduleViewModel.scheduleItems().asLiveData().observe(this, Observer(ScheduleDataHandler(this)))
        scheduleViewModel.error.asEvent().asLiveData().observe(this, Observer(ScheduleErrorHandler(this)))

        // Registered as a lifecycle observer so the player follows the activity's lifecycle
        // events.
        lifecycle.addObserver(videoPlayerProvider)
    }

    override fun onResume() {
        super.onResume()
        scheduleViewModel.setActive(true)
    }

    override fun onStop() {
        super.onStop()
        // Deactivated in onStop rather than onPause, so the view model stays active while the
        // screen is paused but still visible.
        scheduleViewModel.setActive(false)
    }

    override fun bindViews(binding: ScheduleBinding) {
        binding.viewModel = scheduleViewModel
        binding.tabViewModel = tabViewModel
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(ScheduleNavigationListener(this))
        with(binding) {
            pager.adapter = pagerAdapter
            // Keeps one page on each side of the current page alive.
            pager.offscreenPageLimit = 1

            tabLayout.run {
                ScheduleTabSelectedListener(this@ScheduleActivity).also {
                    addOnTabSelectedListener(it)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
