package com.renrinex.library.design.widget.tabbar

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.dalberio.library.design.widget.tabbar.BottomTabBarMenuView
import com.dalberio.library.design.widget.tabbar.HorizontalTabBar
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** One tab of the bottom tab bar. */
data class TabItem(val id: Int, val title: String)

/** Told when the user taps a tab of the bottom tab bar. */
interface TabListener {
    fun onTabSelected(item: TabItem)
}

/** The view of one tab: its title, selected when its id is the bar's selected id. */
class ItemView(context: Context, val item: TabItem) : AppCompatTextView(context) {
    init {
        text = item.title
        gravity = Gravity.CENTER
    }
}

private fun BottomTabBarMenuView.itemViews(): List<ItemView> =
    (0 until childCount).mapNotNull { getChildAt(it) as? ItemView }

private fun BottomTabBarMenuView.refreshSelection() {
    itemViews().forEach { it.isSelected = it.item.id == selectedItemId }
}

/** Setting the items rebuilds the bar: one ItemView a tab, a tap selects it and tells the listener. */
class ItemsDelegate(
    private var value: List<TabItem>,
    private val empty: List<TabItem>,
    private val view: BottomTabBarMenuView
) : ReadWriteProperty<BottomTabBarMenuView, List<TabItem>> {
    override fun getValue(thisRef: BottomTabBarMenuView, property: KProperty<*>) = value

    override fun setValue(thisRef: BottomTabBarMenuView, property: KProperty<*>, value: List<TabItem>) {
        this.value = value
        view.removeAllViews()
        value.forEach { item ->
            view.addView(ItemView(view.context, item).apply {
                view.textColor?.let { setTextColor(it) }
                isEnabled = view.isEnabled
                setOnClickListener {
                    view.selectedItemId = item.id
                    view.listener?.onTabSelected(item)
                }
            })
        }
        view.itemViews = view.itemViews()
        view.refreshSelection()
    }
}

/** The selected tab's id; -1 selects none. */
class SelectedItemIdDelegate(
    private var value: Int,
    private val none: Int,
    private val view: BottomTabBarMenuView
) : ReadWriteProperty<BottomTabBarMenuView, Int> {
    override fun getValue(thisRef: BottomTabBarMenuView, property: KProperty<*>) = value

    override fun setValue(thisRef: BottomTabBarMenuView, property: KProperty<*>, value: Int) {
        this.value = value
        view.refreshSelection()
    }
}

/** The tabs' title colours (by selected state). */
class TextColorDelegate(
    private var value: ColorStateList?,
    private val none: ColorStateList?,
    private val view: BottomTabBarMenuView
) : ReadWriteProperty<BottomTabBarMenuView, ColorStateList?> {
    override fun getValue(thisRef: BottomTabBarMenuView, property: KProperty<*>) = value

    override fun setValue(thisRef: BottomTabBarMenuView, property: KProperty<*>, value: ColorStateList?) {
        this.value = value
        value?.let { colors -> view.itemViews().forEach { it.setTextColor(colors) } }
    }
}

/** Selects the bar's initial tab once its buttons are laid out. */
class InitPositionRunnable(private val tabBar: HorizontalTabBar) : Runnable {
    override fun run() {
        tabBar.currentPosition = tabBar.initPosition
        tabBar.layoutManager.scrollToPosition(tabBar.initPosition)
    }
}
