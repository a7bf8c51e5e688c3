/*
 * Loads the live schedule once per view model: the calendar first, then each scheduled day's
 * broadcasts, posting the days or the mapped error through DataStreams.
 */
package com.app.live.client.presentation.schedule.viewmodel

import androidx.lifecycle.ViewModel
import com.app.live.client.DataStream
import com.dalberio.livecommerce.client.data.LiveCommerceApi
import com.dalberio.livecommerce.client.data.entity.remote.CalenderEntity
import com.dalberio.livecommerce.client.data.entity.remote.ScheduleRemoteEntity
import com.dalberio.nx.core.data.ErrorMapper
import java.util.concurrent.Executors

/** One day of the schedule: the calendar's day and its broadcasts. */
data class ScheduleDay(val day: CalenderEntity, val broadcasts: List<ScheduleRemoteEntity>)

/** The broadcast schedule: the calendar's days, each with its broadcasts. */
interface ScheduleViewModel {
    val error: DataStream<Throwable>
    fun scheduleItems(): DataStream<List<ScheduleDay>>
    /** The screen is in front (the schedule loads when it first comes to the front). */
    fun setActive(active: Boolean)
}

class ScheduleViewModelImpl(
    private val api: LiveCommerceApi,
    private val errorMapper: ErrorMapper = ErrorMapper()
) : ViewModel(), ScheduleViewModel {

    override val error = DataStream<Throwable>()
    private val items = DataStream<List<ScheduleDay>>()
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Set before the load starts, so repeated activations do not start a second load; a failure
     * clears it so the next activation retries.
     */
    private var loaded = false

    override fun scheduleItems() = items

    override fun setActive(active: Boolean) {
        if (!active || loaded) return
        loaded = true
        executor.execute {
            try {
                val calendar = api.findScheduleCalendar()
                // Days without a schedule get an empty list and no request, e.g. 7 days with 2
                // scheduled make 3 calls and 7 entries.
                items.post(calendar.items.map { day ->
                    ScheduleDay(day, if (day.hasSchedule) api.findSchedules(day.date) else emptyList())
                })
            } catch (e: Throwable) {
                loaded = false
                error.post(errorMapper.fromThrowable(e))
            }
        }
    }

    override fun onCleared() {
        // shutdownNow interrupts a load still running when the view model is cleared.
        executor.shutdownNow()
    }
}
