/*
 * Receives the item and its position when a banner page is tapped or comes into view.
 */
package com.renrinex.library.design.widget.banner.event.listener

import com.renrinex.library.design.widget.banner.model.BannerItem

/** A banner page tapped, or the page that came into view. */
interface BannerPageListener {
    fun onPageClick(model: BannerItem, position: Int)
    fun onPageSelected(model: BannerItem, position: Int)
}
