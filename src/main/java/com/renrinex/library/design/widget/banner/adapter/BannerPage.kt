/*
 * Holds one banner page's ImageView and binds an item to it. The title becomes the content
 * description, Glide loads the image, and a click reports the item and its index.
 */
package com.renrinex.library.design.widget.banner.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renrinex.library.design.widget.banner.model.BannerItem

/** One banner page: the item's image, full size; a tap goes to the page click listener. */
class BannerPage(private val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {

    interface OnPageClickListener {
        fun onPageClick(view: View, item: BannerItem, position: Int)
    }

    fun bind(item: BannerItem, position: Int, listener: OnPageClickListener?) {
        imageView.contentDescription = item.title
        Glide.with(imageView).load(item.imageUrl).into(imageView)
        // The listener is the one given at bind time and may be null, in which case taps do
        // nothing.
        imageView.setOnClickListener { listener?.onPageClick(it, item, position) }
    }
}
