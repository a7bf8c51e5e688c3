/*
 * Makes one full-size, centre-cropped ImageView per page. It binds each page to the item its
 * position folds onto and passes the shared click listener along.
 */
package com.renrinex.library.design.widget.banner.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.renrinex.library.design.widget.banner.model.BannerItem

/**
 * Pages that repeat without end when there is more than one item: position p shows item
 * p % items.size, so the pager can start in the middle and scroll both ways.
 */
class BannerPagerAdapter : RecyclerView.Adapter<BannerPage>() {

    var items: List<BannerItem> = emptyList()
    var pageClickListener: BannerPage.OnPageClickListener? = null

    /**
     * Folds an adapter position onto an item index: 10 with 4 items gives 2. With no items it
     * returns 0 instead of dividing by zero.
     */
    fun itemPosition(adapterPosition: Int): Int = if (items.isEmpty()) 0 else adapterPosition % items.size

    /**
     * Two or more items report Int.MAX_VALUE pages so the pager can keep moving either way. One or
     * zero items give a plain count that does not loop.
     */
    override fun getItemCount(): Int = if (items.size > 1) Int.MAX_VALUE else items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerPage {
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return BannerPage(imageView)
    }

    override fun onBindViewHolder(holder: BannerPage, position: Int) {
        val index = itemPosition(position)
        holder.bind(items[index], index, pageClickListener)
    }
}
