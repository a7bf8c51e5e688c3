package app.core.presentation.ui.tracking.model

import com.renrinex.library.design.widget.banner.model.BannerItem

/** A banner under the order detail: its image, title and the page it opens. */
class BannerModel(imageUrl: String, title: String, linkUrl: String?) : BannerItem(imageUrl, title, linkUrl)
