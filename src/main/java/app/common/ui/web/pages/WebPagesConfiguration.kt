package app.common.ui.web.pages

import app.core.presentation.web.ToolbarStyle
import java.io.Serializable

/** One tab of a tabbed web screen: its title, its page and the name it is logged under. */
class WebPageTab(
    @JvmField val title: String,
    @JvmField val url: String?,
    @JvmField val trackingName: String?
) : Serializable

/**
 * A tabbed web screen: its toolbar [type], [title], the tabs' [pages] and the tab shown first
 * ([initialIndex], within the pages).
 */
class WebPagesConfiguration(
    @JvmField val type: ToolbarStyle,
    @JvmField val title: String?,
    @JvmField val trackingName: String?,
    @JvmField val pages: List<WebPageTab>,
    @JvmField val initialIndex: Int
) : Serializable
