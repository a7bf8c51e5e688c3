/*
 * Robolectric tests of several design widgets, each built directly on the application context.
 * They cover the load-fail view's show, retry and hide cycle, the review rating bar's range and
 * change reporting, the tab button's title cutoff, the line chart's redraw on new data, and the
 * bottom tab bar's enabled state reaching its items.
 */
package com.dalberio.library.design.widget

import android.view.View
import android.widget.TextView
import com.dalberio.library.design.widget.tabbar.BottomTabBarMenuView
import com.renrinex.R
import com.renrinex.library.design.widget.tabbar.TabItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The design widgets that the screens use (the error placeholder, the rating bar). */
@RunWith(RobolectricTestRunner::class)
class LoadingFailViewTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun failViewShowsItsMessageAndRetries() {
        val view = LoadingFailView(context)
        // A new fail view starts hidden until show is called.
        assertEquals(View.GONE, view.visibility)
        var retried = 0
        view.onRetryClick = View.OnClickListener { retried++ }

        view.show()
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(context.getString(R.string.api_load_fail), view.findViewById<TextView>(R.id.loadFailTextView).text.toString())
        view.findViewById<TextView>(R.id.dataRefreshButton).performClick()
        assertEquals(1, retried)

        view.hide()
        assertEquals(View.GONE, view.visibility)
        // hide also drops the content view, not just the visibility.
        assertNull(view.contentView)
    }

    @Test
    fun ratingOutsideTheStarsIsIgnoredAndOnlyChangesAreTold() {
        val bar = ReviewRatingBar(context, null)
        val told = mutableListOf<Float>()
        bar.onRatingBarChangeListener = { _, rating, _ -> told += rating }

        // Setting 3 twice reports it once. 6 and -1 lie outside the stars, so they are neither
        // reported nor kept, and the rating stays 3.
        bar.rating = 3f
        bar.rating = 3f
        bar.rating = 6f
        bar.rating = -1f

        assertEquals(listOf(3f), told)
        assertEquals(3f, bar.rating)
    }

    @Test
    fun tabButtonCutsLongTitles() {
        val button = TabBarButton(context, null)
        button.text = "abcdefghijklmnopqrstu"
        // The 21 characters are cut to the first 14 plus an ellipsis, 15 in all.
        assertEquals("abcdefghijklmn\u2026", button.text.toString())
        assertTrue(button.text.length == 15)
    }

    @Test
    fun lineChartRedrawsNewDataOfTheSameSize() {
        val chart = LineChartView(context)
        chart.setData(listOf(LineChartView.Data("1월", "3개", 2f)))
        chart.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 300, 200)
        // Clearing the flag after the first layout means the next check rests only on the second
        // setData, which has the same single-point size.
        shadowOf(chart).clearWasInvalidated()

        chart.setData(listOf(LineChartView.Data("2월", "5개", 4f)))
        assertTrue(shadowOf(chart).wasInvalidated())
    }

    @Test
    fun disablingTheBottomTabBarDisablesItsItems() {
        val bar = BottomTabBarMenuView(context, null)
        bar.items = listOf(TabItem(1, "Live"), TabItem(2, "Schedule"))

        bar.isEnabled = false
        // Items built before isEnabled changed must follow the new state, not just copy the state
        // they had at creation.
        assertFalse(bar.getChildAt(0).isEnabled || bar.getChildAt(1).isEnabled)
    }
}
