/*
 * Extends TabLayout with XML-set tab text size, horizontal padding and typefaces for selected and
 * unselected tabs, and binds itself to a ViewPager2 through a TabLayoutMediator. The attributes
 * are read once at construction. attachViewPager then builds a PrivalioTabTitleTextView for each
 * tab from those values and the caller's titles and content descriptions.
 */
package com.dalberio.library.design.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renrinex.R

class PrivalioTabLayout constructor(context: Context, attrs: AttributeSet?) :
    TabLayout(context, attrs, 0) {
    /**
     * Each read below is guarded by hasValue, so these defaults stay when an attribute is absent.
     */
    private var tabTextSize: Int = 16.px
    private var tabPadding: Int = 4.px
    private var tabSelectedTextStyle: Typeface = Typeface.DEFAULT
    private var tabUnSelectedTextStyle: Typeface = Typeface.DEFAULT

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrivalioTabLayout)
        if (typedArray.hasValue(R.styleable.PrivalioTabLayout_privalioTabTextSize)) {
            tabTextSize = typedArray.getDimensionPixelSize(R.styleable.PrivalioTabLayout_privalioTabTextSize, 0)
        }
        if (typedArray.hasValue(R.styleable.PrivalioTabLayout_privalioTabPadding)) {
            tabPadding = typedArray.getDimensionPixelSize(R.styleable.PrivalioTabLayout_privalioTabPadding, 0)
        }
        if (typedArray.hasValue(R.styleable.PrivalioTabLayout_privalioTabSelectedTextStyle)) {
            // A style value of 1 means bold; any other value gives the regular typeface.
            tabSelectedTextStyle =
                if (typedArray.getInt(R.styleable.PrivalioTabLayout_privalioTabSelectedTextStyle, 0) == 1) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        if (typedArray.hasValue(R.styleable.PrivalioTabLayout_privalioTabUnselectedTextStyle)) {
            tabUnSelectedTextStyle =
                if (typedArray.getInt(R.styleable.PrivalioTabLayout_privalioTabUnselectedTextStyle, 0) == 1) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        typedArray.recycle()
    }
    /**
     * titles and contentDescriptions are indexed by tab position, so each needs at least as many
     * entries as the pager's adapter has items, or the lookup throws IndexOutOfBoundsException.
     * The true flag makes the mediator rebuild tabs when the adapter's data changes, and the
     * attached mediator is returned so callers can detach it.
     */
    fun attachViewPager(viewpager: ViewPager2, titles: List<String>, contentDescriptions: List<String>): TabLayoutMediator {
        val mediator = TabLayoutMediator(this, viewpager, true, object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                val productListTabView = PrivalioTabTitleTextView(context)
                productListTabView.text = titles[position]
                productListTabView.maxLines = 1
                productListTabView.isSingleLine = true
                productListTabView.contentDescription = contentDescriptions[position]
                // Sized in raw pixels because tabTextSize already holds a pixel value.
                productListTabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize.toFloat())
                productListTabView.gravity = Gravity.CENTER
                productListTabView.setPadding(tabPadding, 0, tabPadding, 0)
                productListTabView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                // Uses this layout's tabTextColors state list, so the color follows the view's
                // selected state, as its typeface does.
                productListTabView.setTextColor(tabTextColors)
                productListTabView.selectedTextStyle = tabSelectedTextStyle
                productListTabView.defaultTextStyle = tabUnSelectedTextStyle
                tab.customView = productListTabView
            }
        })
        mediator.attach()
        return mediator
    }
}
