package com.renrinex.library.design.widget.banner.model

/** One page of a BannerView: its image, the title shown beside the number indicator, and its link (open: screens' own banner models are pages too). */
open class BannerItem(
    val imageUrl: String,
    val title: String = "",
    val linkUrl: String? = null
)
