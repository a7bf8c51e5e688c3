package com.renrinex.library.design.widget.banner.model

/** One page of a BannerView: its image, the title shown beside the number indicator, and its link. */
data class BannerItem(
    val imageUrl: String,
    val title: String = "",
    val linkUrl: String? = null
)
