/*
 * A horizontal LinearLayout that holds a bottom tab bar's item views. Text color, items and
 * selected id are delegated properties whose delegates receive this view. Enabling or disabling
 * the bar passes the state to every entry of itemViews. Children added without their own params
 * get weight 1, so they share the width.
 */
package com.dalberio.library.design.widget.tabbar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.renrinex.R
import com.renrinex.library.design.widget.tabbar.ItemView
import com.renrinex.library.design.widget.tabbar.ItemsDelegate
import com.renrinex.library.design.widget.tabbar.SelectedItemIdDelegate
import com.renrinex.library.design.widget.tabbar.TabItem
import com.renrinex.library.design.widget.tabbar.TabListener
import com.renrinex.library.design.widget.tabbar.TextColorDelegate

class BottomTabBarMenuView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    var textColor: ColorStateList? by TextColorDelegate(null, null, this)
    var items: List<TabItem> by ItemsDelegate(emptyList(), emptyList(), this)
    var selectedItemId: Int by SelectedItemIdDelegate(-1, -1, this)
    internal var itemViews: List<ItemView> = emptyList()
    /**
     * Read once from a dimension resource when the view is constructed.
     */
    private val itemMaxWidth: Int = resources.getDimensionPixelSize(R.dimen.bottom_tab_bar_item_max_width)

    internal var listener: TabListener? = null

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        itemViews.forEach { it.isEnabled = enabled }
    }

    /**
     * Example: with four tabs and no params of their own, each gets weight 1 and a quarter of the
     * spare width.
     */
    override fun generateDefaultLayoutParams() = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
}
