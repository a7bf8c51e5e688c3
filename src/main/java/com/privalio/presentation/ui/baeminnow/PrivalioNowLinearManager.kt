/*
 * Vertical LinearLayoutManager that asks RecyclerView to lay out extra space past the end of the
 * visible items when collapsed message groups are on screen. It keeps a reference to the
 * RecyclerView only while attached to a window. It uses that reference to find each visible
 * holder's display model.
 */
package com.privalio.presentation.ui.baeminnow

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privalio.presentation.ui.baeminnow.model.PrivalioNowHistoryGroupMessageDisplayModel
import com.privalio.presentation.ui.baeminnow.model.PrivalioNowLiveOrderAlarmMessageDisplayModel
import com.privalio.util.dpToPx
import com.display.adapter.holder.DisplayViewHolder

internal class PrivalioNowLinearManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {

    /**
     * Null while detached; no holders are found then, so no extra space is requested.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToWindow(view: RecyclerView?) {
        this.recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        recyclerView = null
    }

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        val firstVisiblePosition = findFirstVisibleItemPosition()
        val lastVisiblePosition = findLastVisibleItemPosition()

        var extraLayoutSpaceSum = 0

        for (position in firstVisiblePosition..lastVisiblePosition) {
            val view = recyclerView?.findViewHolderForAdapterPosition(position)
            if (view is DisplayViewHolder) {
                when (val displayModel = view.model()) {
                    is PrivalioNowLiveOrderAlarmMessageDisplayModel -> if (displayModel.isExpanded.not()) {
                        // Uses the item's own height. Example: a collapsed group of 3 messages
                        // with a 100 px item adds (3+1) * 100 * 6 = 2400 px.
                        extraLayoutSpaceSum += displayModel.messages.size.inc() * view.itemView.height * EXTRA_LAYOUT_RATIO
                    }
                    is PrivalioNowHistoryGroupMessageDisplayModel -> if (displayModel.isExpanded.not()) {
                        // History groups use a fixed 20dp per row instead of the item height, so 2
                        // messages add (2+1) * 20dp * 6 = 360dp.
                        val averageHeight = 20.dpToPx()
                        extraLayoutSpaceSum += displayModel.messages.size.inc() * averageHeight * EXTRA_LAYOUT_RATIO
                    }
                    else -> {
                    }
                }
            }
        }

        // Index 1 is the space after the end; index 0, the space before the start, is not set
        // here.
        extraLayoutSpace[1] = extraLayoutSpaceSum
    }

    companion object {
        private const val EXTRA_LAYOUT_RATIO = 6
    }
}
