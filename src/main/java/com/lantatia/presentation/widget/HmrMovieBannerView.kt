/*
 * Shows banner models in a snapping, looping list with a page indicator and timed auto-advance.
 * Init reads autoLoop, inflates the layout, builds a config from the application's shared player
 * and hands it to BannerAdapter. It then attaches a PagerSnapHelper, BannerItemDecoration and
 * BannerScrollListener to toroContainer before setting the adapter. setItems loads the models,
 * moves the list to a far-off position that lines up with initialPosition and rebuilds the
 * indicator. startAutoScroll then schedules AutoScrollRunnable for the current item, and window
 * visibility changes restart or cancel that schedule.
 */
package com.lantatia.presentation.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.common.core.ui.view.ext.dpToPx
import app.core.presentation.di.component.AppComponent
import com.renrinex.BDApplication
import com.lantatia.presentation.common.base.util.ext.view.orZero
import com.lantatia.presentation.common.base.util.ext.view.visibility
import com.lantatia.presentation.home.model.BaseHmrImageBannerModel
import com.lantatia.presentation.model.BannerModel
import com.lantatia.presentation.view.recycler.decoration.BannerItemDecoration
import com.renrinex.R
import kotlinx.android.synthetic.main.dot_indicator_layout.view.*
import kotlinx.android.synthetic.main.widget_hmr_bannerview.view.*
import java.util.Objects

class HmrMovieBannerView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0, 0), BannerAdapter.OnItemClickListener, BannerAdapter.OnPageListener {

    /**
     * When false, startAutoScroll still updates the indicator but schedules nothing.
     */
    private var autoLoop: Boolean = true
    private var playerManager: s6.a.a.e.d? = null
    private var adapter: BannerAdapter? = null
    private var pagerSnapHelper: PagerSnapHelper? = null

    init {
        val styledAttr =
            context.obtainStyledAttributes(attrs, R.styleable.HmrMovieBannerView, 0,
                R.style.BmartBanner)
        // Read at index 0 of the HmrMovieBannerView styleable, and true when no value resolves.
        autoLoop = styledAttr.getBoolean(0, true)
        styledAttr.recycle()

        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.widget_hmr_bannerview, this, false)
        addView(view)

        val player = (BDApplication.instance.appComponent as AppComponent)
            .globalExoPlayer.get()

        val mediaSourceBuilder = s6.a.a.e.g.a_5

        val bandwidthMeter =
            e.m.b.c.h1.o(null, SparseArray<Long>(), 2000, e.m.b.c.i1.f.a, false)
        val meter = s6.a.a.e.a(bandwidthMeter, bandwidthMeter)
        val loadControl = e.m.b.c.u()
        // If the builder is null, this throws NullPointerException with this message before the
        // config is built.
        Objects.requireNonNull(mediaSourceBuilder, "Need non-null MediaSourceBuilder")

        val config = s6.a.a.e.b(
            2,
            meter,
            loadControl,
            null,
            mediaSourceBuilder,
            null,
            player
        )

        playerManager = s6.a.a.e.l.e(context).a(config)

        val bannerAdapter = BannerAdapter(config, this)
        adapter = bannerAdapter
        bannerAdapter.clickHolder.listener = this
        bannerAdapter.pageHolder.listener = this
        pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper!!.attachToRecyclerView(toroContainer)
        toroContainer.p_2.add(BannerItemDecoration())
        toroContainer.p(BannerScrollListener(this))
        toroContainer.setAdapter(adapter)
    }

    /**
     * Returns currentIndex when there is no layout manager or nothing to snap to; otherwise it
     * returns the adapterPosition reached from the view PagerSnapHelper would snap to, with a null
     * giving 0.
     */
    private val adaperPosition: Int
        get() {
            if (toroContainer.layoutManager == null) {
                return currentIndex
            }
            var position = currentIndex
            pagerSnapHelper?.let {
                val view = it.findSnapView(toroContainer.layoutManager)
                if (view != null) {
                    position = toroContainer.N(view)?.adapterPosition.orZero()
                }
            }

            return position
        }

    override fun onItemClick(baseHmrBanner: BannerItem) {
        listener?.let { it.onBannerClick(baseHmrBanner) }
    }

    /**
     * Moves on only when the list is idle and the snapped position equals the reported page: a
     * snapped position of 1000 with page 1000 passes 1001 to toroContainer.E0, while any mismatch
     * or a position of -1 does nothing.
     */
    override fun onPageChanged(position: Int) {
        if (toroContainer.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            val adaperPosition = adaperPosition
            if (adaperPosition > -1 && adaperPosition == position) {
                toroContainer.E0(position + 1)
            }
        }
    }

    /**
     * startAutoScroll uses it as an index into the adapter's items, so it has to stay in the range
     * 0 until items.size.
     */
    var currentIndex: Int = 0
    var items: List<BannerModel> = emptyList()

    fun setItems(items: List<BannerModel>, showType: String, initialPosition: Int) {
        this.items = items
        this.currentIndex = initialPosition
        adapter?.items = ArrayList()
        adapter?.items = items
        adapter?.let { it.mObservable.b() }
        // 무한 루프 목록의 가운데에서 시작하기 위한 위치
        val mid =
            adapter?.let { if (it.items.isEmpty()) -1 else Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % it.items.size }.orZero()
        // mid is the largest multiple of the item count not above Int.MAX_VALUE / 2, so mid +
        // initialPosition leaves the same remainder as initialPosition; 4 items give 1073741823 -
        // 3 = 1073741820. An empty list gives -1, and no adapter gives 0.
        toroContainer.A0(mid + initialPosition)

        if (showType != "BIGBANNER") {
            val lp = dotIndicator.layoutParams as ConstraintLayout.LayoutParams
            lp.q = 0
            lp.s = 0
            dotIndicator.layoutParams = lp
            dotIndicator.requestLayout()
        }

        dotIndicator.let {
            val pageCount = items.size
            it.indicatorType = showType
            it.pageCount = pageCount
            // With zero or one item, the whole indicator is hidden.
            if (pageCount > 1) {
                it.visibility(true)
                if (showType == "BIGBANNER") {
                    it.tv_count.visibility(true)
                    it.tv_count.text =
                        it.context.getString(R.string.bmart_banner_text_indicator).format(
                            initialPosition + 1,
                            pageCount)
                } else {
                    it.tv_count.visibility(false)
                    // Existing dots are reused when the count matches; otherwise they are rebuilt
                    // from scratch.
                    if (it.dotContainer.childCount == pageCount) {
                        it.setCurrentIndicatorState(initialPosition)
                    } else {
                        it.dotContainer.removeAllViews()
                        for (i in 0 until pageCount) {
                            val view = ImageView(it.context)
                            val layoutParam = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // Dots are 6dp wide, with a 6dp left margin on every dot but the
                            // first, so 3 pages take 30dp.
                            val size = it.context.dpToPx(6F)
                            layoutParam.width = size
                            layoutParam.height = size
                            if (i != 0) layoutParam.leftMargin = size
                            view.layoutParams = layoutParam
                            // After removeAllViews, only the first dot sees an empty container, so
                            // dot 0 starts opaque and the others start faded.
                            if (it.dotContainer.childCount == 0)
                                view.setBackgroundResource(R.drawable.circle_white)
                            else view.setBackgroundResource(R.drawable.circle_white_a40)
                            it.dotContainer.addView(view)
                        }
                    }
                }
            } else it.visibility(false)
        }
    }

    fun setOnLoopingBannerListener(listener: OnBannerListener?) {
        this.listener = listener
    }

    private var listener: OnBannerListener? = null
    private val handler: Handler = Handler()
    private val autoScrollRunnable: AutoScrollRunnable = AutoScrollRunnable(this)

    /**
     * Does nothing unless the window is visible and the adapter has more than one item. Otherwise
     * it clears any pending post, so repeated calls do not queue several, and syncs the indicator
     * to currentIndex.
     */
    fun startAutoScroll() {
        adapter?.let {
            if (windowVisibility == VISIBLE && it.itemCount > 1) {
                handler.removeCallbacks(autoScrollRunnable)
                dotIndicator.setCurrentIndicatorState(currentIndex)

                // Only BaseHmrImageBannerModel items with autoLoop on are scheduled.
                if (it.items[currentIndex] is BaseHmrImageBannerModel && autoLoop) {
                    handler.postDelayed(
                        autoScrollRunnable,
                        (it.items[currentIndex] as BaseHmrImageBannerModel).delay.let {
                            if (it != 0L) it
                            else 3000L
                        })
                }
            }
        }
    }

    /**
     * Hiding the window drops the pending auto-scroll; showing it reschedules through
     * startAutoScroll, which checks visibility and item count again.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == VISIBLE) {
            startAutoScroll()
        } else {
            handler.removeCallbacks(autoScrollRunnable)
        }
    }

    interface BannerItem : BannerModel {
        fun getId(): Long
        fun getLinkUrl(): String
        fun getImageUrl(): String
        fun getSubtitle(): String
        fun getViewType(): Int
    }

    interface OnBannerListener {
        fun onBannerClick(banner: BannerItem)
        fun onBannerPageChanged(banner: BannerItem, position: Int)
    }
}
