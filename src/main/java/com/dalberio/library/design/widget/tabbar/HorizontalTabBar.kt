/*
 * A scrollable row of text buttons backed by a RecyclerView that uses CenterLayoutManager.
 * setItems builds the HorizontalTabItem list, marking the item at initPosition as selected, and
 * installs a delegation adapter. The adapter's click handler reports every click and, for a new
 * position, selects it and reports the change. selectTab posts two runnables to the RecyclerView:
 * the first moves the selected flag and refreshes the adapter, and the second smooth scrolls the
 * position to the center. initPosition is read inside setItems, so it must be set before that
 * call.
 */
package com.dalberio.library.design.widget.tabbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.renrinex.R
import com.renrinex.library.design.widget.tabbar.InitPositionRunnable
import com.renrinex.library.design.widget.tabbar.horizontal.ButtonBinder
import com.renrinex.library.design.widget.tabbar.horizontal.ButtonClickAdapter
import com.renrinex.library.design.widget.tabbar.horizontal.ButtonFactory
import com.renrinex.library.design.widget.tabbar.horizontal.HorizontalTabItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate

class HorizontalTabBar(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(
    context,
    attrs,
    0,
) {
    // Transmit to Adapter
    private var items: List<HorizontalTabItem> = emptyList()

    // Transmit to UI
    val layoutManager: CenterLayoutManager
    /**
     * Fires for every click on a valid position, including repeated clicks on the current tab;
     * onTabChangedListener fires only when the position differs from currentPosition.
     */
    var onTabButtonClickListener: (Button, Int) -> Unit = { view, position -> }
    var onTabChangedListener: (Button, Int) -> Unit = { view, position -> }
    /**
     * Assigned only in the click handler; calling selectTab from code leaves it unchanged.
     */
    var currentTabButton: Button? = null // 현재 선택된 TabButton
    /**
     * Starts at -1 and is updated in TabPositionRunnable.
     */
    var currentPosition: Int = -1 // 클릭된 ItemView의 Position

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // View is Initialized to finding View.
    init {
        LayoutInflater.from(context).inflate(R.layout.view_horizontal_tab_bar, this, true)
        val tabBarRecyclerView = this.findViewById<RecyclerView>(R.id.horizontalTabBarRecyclerView)
        layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        tabBarRecyclerView.layoutManager = layoutManager
    }

    /**
     * Each call builds a new adapter and item list, which replaces the previous selection flags.
     */
    fun setItems(buttonTexts: List<String>) {
        val tabBarRecyclerView = this.findViewById<RecyclerView>(R.id.horizontalTabBarRecyclerView)

        val adapter: ListDelegationAdapter<List<HorizontalTabItem>> = ListDelegationAdapter(
            adapterDelegate<HorizontalTabItem, HorizontalTabItem>(
                layout = R.layout.item_horizontal_tab_bar_button,
                on = ButtonBinder,
                block = ButtonClickAdapter { button, position ->
                    if (position != RecyclerView.NO_POSITION) {
                        // selectTab only posts its work, so currentPosition still holds the old
                        // value while onTabChangedListener runs.
                        this@HorizontalTabBar.onTabButtonClickListener(button, position)
                        if (this@HorizontalTabBar.currentPosition != position) {
                            this@HorizontalTabBar.selectTab(position)
                            this@HorizontalTabBar.currentTabButton = button
                            this@HorizontalTabBar.onTabChangedListener(button, position)
                        }
                    }
                },
                layoutInflater = ButtonFactory
            )
        )

        // Example: texts A, B and C with initPosition 1 mark only B as selected; with initPosition
        // -1 none is marked and no init runnable is posted.
        this.items = buttonTexts.mapIndexed { index, buttonText ->
            HorizontalTabItem(
                buttonText,
                index == this.initPosition
            )
        }

        adapter.items = this.items
        tabBarRecyclerView.adapter = adapter
        if (this.initPosition != -1)
            this.findViewById<RecyclerView>(R.id.horizontalTabBarRecyclerView).post(
                InitPositionRunnable(this)
            )
    }

    /**
     * Positions at or beyond the item count are ignored. The two posts run later on the UI thread
     * in order: data first, then scroll.
     */
    fun selectTab(selectPosition: Int) {
        if (this.currentPosition < this.items.size) {
            if (selectPosition < this.items.size) {
                this.findViewById<RecyclerView>(R.id.horizontalTabBarRecyclerView).post(
                    TabPositionRunnable(0, selectPosition, this)
                )
                this.findViewById<RecyclerView>(R.id.horizontalTabBarRecyclerView).post(
                    TabPositionRunnable(1, selectPosition, this)
                )
            }
        }
    }

    // Initializer Parameters
    var initPosition: Int = 0

    /**
     * kind 0 updates the selection state and kind 1 scrolls; any other kind throws.
     */
    class TabPositionRunnable
    (
        private val kind: Int,
        private val position: Int,
        private val tabBar: HorizontalTabBar
    ) : Runnable {
        override fun run() {
            when (kind) {

                // getOrNull lets the first selection, made while currentPosition is -1, skip
                // clearing an old flag; the whole adapter is then refreshed.
                0 -> {
                    // Change data at Prev Position
                    this.tabBar.items.getOrNull(this.tabBar.currentPosition)?.isSelected = false

                    // Change data at Current Position
                    this.tabBar.items[this.position].isSelected = true

                    // Notify data
                    this.tabBar.findViewById<RecyclerView>(R.id.horizontalTabBarRecyclerView)?.adapter?.notifyDataSetChanged()

                    // Update Current Position
                    this.tabBar.currentPosition = this.position
                }
                // Relies on CenterLayoutManager to center the tab and on the kind 0 runnable
                // posted just before it.
                1 -> {
                    // Current Position is Scrolled in Center
                    this.tabBar.findViewById<RecyclerView>(R.id.horizontalTabBarRecyclerView).smoothScrollToPosition(this.position)
                }
                else -> throw NullPointerException()
            }
        }
    }
}
