/*
 * Pieces of the live schedule screen: a ViewPager2 adapter with one list per day, handlers for the
 * view model's days and errors, and the back-arrow and tab listeners. Days go into the pager and
 * the tabs together, and both views are found by id in the activity on each call. A tab tap moves
 * the pager; a broadcast row opens BroadcastGateWayActivity with the broadcast's id.
 */
package com.app.live.client.presentation.schedule

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.live.client.presentation.schedule.viewmodel.ScheduleDay
import com.app.livecommerce.client.Event
import com.dalberio.livecommerce.client.presentation.broadcast.gateway.BroadcastGateWayActivity
import com.dalberio.livecommerce.client.presentation.schedule.ScheduleActivity
import com.google.android.material.tabs.TabLayout
import com.renrinex.R

/** One page a day; each page lists that day's broadcasts (start time, title, channel); a row opens its broadcast through the gateway. */
class SchedulePagerAdapter(private val activity: ScheduleActivity) : RecyclerView.Adapter<SchedulePagerAdapter.DayPage>() {

    /**
     * Replacing the days redraws every page, since nothing is diffed.
     */
    var days: List<ScheduleDay> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class DayPage(val list: RecyclerView) : RecyclerView.ViewHolder(list)

    override fun getItemCount() = days.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayPage {
        val list = RecyclerView(parent.context).apply {
            // ViewPager2 requires each page to fill it, so the page list matches its parent in
            // both directions.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = LinearLayoutManager(parent.context)
        }
        return DayPage(list)
    }

    override fun onBindViewHolder(holder: DayPage, position: Int) {
        val broadcasts = days[position].broadcasts
        // A new inner adapter per bind, over that day's broadcasts; the row layout's root must be
        // a TextView.
        holder.list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = broadcasts.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.lc_item_schedule, parent, false)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val broadcast = broadcasts[position]
                (holder.itemView as TextView).text = "${broadcast.startTime}  ${broadcast.title} · ${broadcast.channelName}"
                holder.itemView.setOnClickListener {
                    // The id travels under the "broadcast_id" extra.
                    activity.startActivity(Intent(activity, BroadcastGateWayActivity::class.java).putExtra("broadcast_id", broadcast.id))
                }
            }
        }
    }
}

/** Puts the loaded days into the pager and one tab a day ("Mon 12/14"). */
class ScheduleDataHandler(private val activity: Activity) : (List<ScheduleDay>) -> Unit {
    override fun invoke(days: List<ScheduleDay>) {
        // The pager's adapter must already be a SchedulePagerAdapter, or this cast fails.
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        (pager.adapter as SchedulePagerAdapter).days = days
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Tabs are rebuilt from scratch; passing false keeps an added tab from being selected on
        // its own.
        tabs.removeAllTabs()
        days.forEach { tabs.addTab(tabs.newTab().setText("${it.day.dayOfWeek} ${it.day.date}"), false) }
        // Selects the tab of the page on show, e.g. page 2 of 5 selects tab 2; with no days there
        // is no tab and nothing is selected.
        tabs.getTabAt(pager.currentItem)?.select()
    }
}

/** A schedule that cannot be loaded is told once. */
class ScheduleErrorHandler(private val activity: Activity) : (Event<Throwable>) -> Unit {
    override fun invoke(event: Event<Throwable>) {
        // The first delivery of an Event shows the toast; a redelivery of the same Event, as after
        // rotation, yields null.
        event.getContentIfNotHandled()?.let {
            Toast.makeText(activity, R.string.lc_schedule_unavailable, Toast.LENGTH_SHORT).show()
        }
    }
}

/** The toolbar's back arrow closes the schedule. */
class ScheduleNavigationListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}

/** A tapped day's tab turns the pager to that day. */
class ScheduleTabSelectedListener(private val activity: Activity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tab index equals page index because the data handler adds one tab per day, in order.
        activity.findViewById<ViewPager2>(R.id.pager).currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
