/*
 * View bindings for the live schedule and notice screens: each bind looks up its views by id once,
 * and the toolbar binding is built from the included layout's root. @JvmStatic puts bind on the
 * class itself, which is what ViewModelActivity finds by reflection.
 */
package com.app.live.client.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.app.live.client.presentation.schedule.viewmodel.ScheduleViewModel
import com.app.live.client.presentation.tab.TabViewModel
import com.google.android.material.tabs.TabLayout
import com.renrinex.R

/** Binding of the included layout/lc_layout_toolbar_default.xml. */
class LayoutToolbarBinding private constructor(val root: View, val toolbar: Toolbar) {
    companion object {
        @JvmStatic
        fun bind(root: View) = LayoutToolbarBinding(root, root.findViewById(R.id.toolbar))
    }
}

/** Binding of layout/lc_activity_schedule.xml. */
class ScheduleBinding private constructor(
    val root: View,
    val layoutToolbar: LayoutToolbarBinding,
    val tabLayout: TabLayout,
    val pager: ViewPager2
) {
    /**
     * Held for the activity to set; nothing here observes them.
     */
    var viewModel: ScheduleViewModel? = null
    var tabViewModel: TabViewModel? = null

    companion object {
        /**
         * R.id.layoutToolbar is the include's id, so its view is the included layout's root, where
         * LayoutToolbarBinding finds the toolbar.
         */
        @JvmStatic
        fun bind(root: View) = ScheduleBinding(
            root,
            LayoutToolbarBinding.bind(root.findViewById(R.id.layoutToolbar)),
            root.findViewById(R.id.tabLayout),
            root.findViewById(R.id.pager)
        )
    }
}

/** Binding of layout/lc_activity_notice_list.xml. */
class NoticeListBinding private constructor(val root: View, val layoutToolbar: LayoutToolbarBinding) {
    var tabViewModel: TabViewModel? = null

    companion object {
        @JvmStatic
        fun bind(root: View) = NoticeListBinding(root, LayoutToolbarBinding.bind(root.findViewById(R.id.layoutToolbar)))
    }
}
