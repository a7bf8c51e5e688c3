/*
 * Shows BannerItem pages in the binding's view pager, with a swappable indicator and timed auto
 * scroll. setData hands the list to both this view and its BannerPagerAdapter, starts the pager at
 * a position near 500 that maps to the first item, and then calls start. start makes the view
 * visible and schedules an Rx interval whose ticks arrive on the main thread. The interval is
 * disposed by pause and by losing window visibility, and is replaced each time scheduleAutoScroll
 * runs. onPageSelected maps pager positions back to item indexes by modulo before telling the page
 * listener.
 */
package com.dalberio.library.design.widget.banner

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import com.renrinex.R
import com.renrinex.library.design.databinding.ViewBannerBinding
import com.renrinex.library.design.widget.banner.ClickListenerWrapper
import com.renrinex.library.design.widget.banner.ErrorConsumer
import com.renrinex.library.design.widget.banner.PageChangeCallback
import com.renrinex.library.design.widget.banner.TickConsumer
import com.renrinex.library.design.widget.banner.adapter.BannerPage
import com.renrinex.library.design.widget.banner.event.listener.BannerPageListener
import com.renrinex.library.design.widget.banner.adapter.BannerPagerAdapter
import com.renrinex.library.design.widget.banner.indicator.DotIndicatorView
import com.renrinex.library.design.widget.banner.indicator.IndicatorView
import com.renrinex.library.design.widget.banner.indicator.NumberIndicatorView
import com.renrinex.library.design.widget.banner.model.BannerItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

/**
 * 자동 스크롤과 인디케이터를 지원하는 배너 뷰
 */
class BannerView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Chosen in applyIndicator; NUMBER_TITLE builds the same number indicator as NUMBER but also
     * makes the title text view visible.
     */
    enum class IndicatorStyle {
        NUMBER,             // 숫자형 스타일
        NUMBER_TITLE,       // 숫자 + 배너 타이틀
        DOT                 // 점 스타일
    }

    private lateinit var binding: ViewBannerBinding
    private lateinit var adapter: BannerPagerAdapter
    private lateinit var indicatorView: IndicatorView

    /**
     * The setter forwards the listener to the adapter so pages receive it; setPageClickListener
     * also assigns through this setter.
     */
    var pageClickListener: BannerPage.OnPageClickListener? = null
        set(value) {
            field = value
            adapter.pageClickListener = value
        }

    private lateinit var pageChangeCallback: PageChangeCallback
    /**
     * Null until auto scroll is first scheduled; pause disposes it but leaves the reference in
     * place.
     */
    private var autoScrollDisposable: Disposable? = null

    /**
     * Kept equal to adapter.items by setData; its size decides whether the indicator and auto
     * scroll apply, and it is the modulus in onPageSelected.
     */
    private var items: List<BannerItem> = emptyList()
    /**
     * Set true by start or show once there are items and set false by setData with an empty list;
     * startAutoScroll only acts while it is true.
     */
    var showing: Boolean = false
    private var intervalSeconds = 4L
    private var autoScrollEnabled = true

    /**
     * Only assigned here; a value of 0 or below makes setViewPager compute its own start position.
     */
    private var initialPosition: Int = 0

    /**
     * Builds the default number indicator without adding it to the container; applyIndicator is
     * what puts an indicator on screen.
     */
    init {
        val binding = ViewBannerBinding.inflate(LayoutInflater.from(context), this, true)
        this.binding = binding
        this.adapter = BannerPagerAdapter()
        this.indicatorView = NumberIndicatorView(context)
        this.items = emptyList()
        this.intervalSeconds = 4L
        this.autoScrollEnabled = true
        this.pageChangeCallback = PageChangeCallback(this)
    }

    /**
     * Does nothing with one item or none unless minItemCount is true, so setData has to run first
     * for the size check to pass. The old indicator is removed before a new one is built and bound
     * to the pager. With startDelay the container fades in over 700 ms after a 520 ms wait.
     */
    fun applyIndicator(indicatorStyle: IndicatorStyle = IndicatorStyle.NUMBER, minItemCount: Boolean = false, startDelay: Boolean = false) {
        if (items.size > 1 || minItemCount) {
            binding.indicatorContainer.removeView(indicatorView)
            indicatorView = when (indicatorStyle) {
                IndicatorStyle.NUMBER -> {
                    NumberIndicatorView(context)
                }
                IndicatorStyle.NUMBER_TITLE -> {
                    NumberIndicatorView(context).apply {
                        binding.titleTextView.visibility = View.VISIBLE
                    }
                }
                IndicatorStyle.DOT -> {
                    DotIndicatorView(context)
                }
            }.also {
                it.setViewPager(binding.viewPager)
            }
            val indicatorContainer = binding.indicatorContainer
            indicatorContainer.removeView(indicatorView)
            indicatorContainer.addView(indicatorView)
            indicatorContainer.visibility = View.VISIBLE

            if (startDelay) {
                indicatorContainer.alpha = 0f
                indicatorContainer.animate()
                    .alpha(1f)
                    .setStartDelay(520L)
                    .setDuration(700L)
                    .start()
            }
        }
    }

    private var onIndicatorClickListenerField: ((View) -> Unit)? = null

    var onIndicatorClickListener: ((View) -> Unit)?
        get() = onIndicatorClickListenerField
        set(value) {
            onIndicatorClickListenerField = value

            // A null value clears the click listener on the current indicator view.
            indicatorView.setOnClickListener(value?.let { ClickListenerWrapper(it) })
        }

    /**
     * The callback is unregistered before it is registered, so repeated setData calls leave a
     * single registration.
     */
    private fun setViewPager(adapter: BannerPagerAdapter) {
        with(binding.viewPager) {
            this.adapter = adapter
            unregisterOnPageChangeCallback(pageChangeCallback)
            registerOnPageChangeCallback(pageChangeCallback)
            var startPosition = initialPosition
            if (startPosition <= 0) {
                // 500 이하에서 첫 번째 아이템과 맞춰지는 가장 큰 위치
                startPosition = if (adapter.items.isEmpty()) {
                    0
                } else {
                    // Example: with 3 items, 500 % 3 = 2, so the pager starts at 498; 498 % 3 = 0,
                    // which is the first item.
                    val remain = 500 % adapter.items.size
                    500 - remain
                }
            }
            if (isFakeDragging) {
                endFakeDrag()
            }
            setCurrentItem(startPosition, false)
        }
    }

    /**
     * Acts only while showing is false, so a later call does nothing. show, by contrast,
     * reschedules the timer on every call.
     */
    fun start() {
        if (items.isNotEmpty() && !showing) {
            showing = true
            visibility = View.VISIBLE
            scheduleAutoScroll()
        }
    }

    fun scheduleAutoScroll() {
        // TalkBack 사용 중에는 자동 스크롤하지 않음
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (am.isEnabled && am.isTouchExplorationEnabled) return

        // Auto scroll needs more than one item; setData with an empty list turns it off for later
        // schedules.
        val autoScrollStatus = autoScrollEnabled && items.size > 1
        if (!autoScrollStatus) return

        // Disposing the previous subscription keeps one timer running, so a second call restarts
        // the countdown.
        autoScrollDisposable?.dispose()
        val timeUnit = TimeUnit.SECONDS
        val delay = intervalSeconds
        // With the default 4 seconds, the first tick comes 4 s after scheduling and then every 4
        // s; each tick goes to TickConsumer and errors go to ErrorConsumer.
        autoScrollDisposable = Observable
            .interval(delay, delay, timeUnit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TickConsumer(this), ErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }

    /**
     * Stops the ticks but leaves showing true, so startAutoScroll or the window becoming visible
     * resumes scrolling.
     */
    fun pause() {
        autoScrollDisposable?.dispose()
    }

    /** Shows the banner (when it has pages) and starts its auto scroll. */
    fun show() {
        if (items.isNotEmpty()) {
            showing = true
            visibility = View.VISIBLE
            scheduleAutoScroll()
        }
    }

    fun startAutoScroll() {
        if (showing) scheduleAutoScroll()
    }

    fun stopAutoScroll() {
        pause()
    }

    private var pageListener: BannerPageListener? = null

    /** [listener] hears of taps on pages and of each page that comes into view. */
    fun setPageClickListener(listener: BannerPageListener?) {
        // Adapts the listener to the adapter's page click interface, dropping the clicked view;
        // null clears both the page listener and the click listener.
        pageListener = listener
        pageClickListener = listener?.let {
            object : BannerPage.OnPageClickListener {
                override fun onPageClick(view: View, item: BannerItem, position: Int) = it.onPageClick(item, position)
            }
        }
    }

    /** The page at the pager's [adapterPosition] came into view. */
    fun onPageSelected(adapterPosition: Int) {
        if (items.isEmpty()) return
        // Example: pager position 499 with 3 items gives index 1.
        val index = adapterPosition % items.size
        pageListener?.onPageSelected(items[index], index)
    }

    /**
     * On becoming visible this reschedules through scheduleAutoScroll, which checks items and
     * accessibility but not showing.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            scheduleAutoScroll()
        } else {
            pause()
        }
    }

    /**
     * The rounded rectangle is built from the view's current width and height each time the
     * outline is requested.
     */
    private class RoundOutlineProvider(val radius: Int) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }

    fun setCornerRadius(radius: Int) {
        with(binding.root) {
            outlineProvider = RoundOutlineProvider(radius)
            // Clipping to the outline keeps the root's content inside the rounded corners.
            clipToOutline = true
        }
    }

    /**
     * A non-empty list replaces the items, rebinds the pager and calls start. An empty list hides
     * the view and disables auto scroll but keeps the previous items.
     */
    fun setData(list: List<BannerItem>) {
        if (list.isNotEmpty()) {
            this.items = list
            adapter.items = list
            adapter.notifyDataSetChanged()
            setViewPager(adapter)
            autoScrollEnabled = true
            start()
        } else {
            autoScrollEnabled = false
            showing = false
            visibility = View.GONE
        }
    }

    enum class IndicatorGravity {
        BOTTOM_END,
        BOTTOM_CENTER,
        CENTER_END
    }

    /**
     * Maps each choice to Gravity flags on the indicator container; for example, BOTTOM_CENTER
     * becomes BOTTOM or CENTER_HORIZONTAL.
     */
    fun setIndicatorGravity(indicatorGravity: IndicatorGravity) {
        val indicatorContainer = binding.indicatorContainer
        val gravity: Int = when (indicatorGravity) {
            IndicatorGravity.BOTTOM_END -> Gravity.BOTTOM or Gravity.END
            IndicatorGravity.BOTTOM_CENTER -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            IndicatorGravity.CENTER_END -> Gravity.CENTER_VERTICAL or Gravity.END
        }
        indicatorContainer.gravity = gravity
    }
}
