package mart.product.event.ui

import com.lantatia.presentation.shared.product.ProductModel
import mart.base.event.type.NavigationEvent

/** Scroll the page so the tabs come to the top. */
open class ScrollToTabEvent : NavigationEvent

/** Show tab [selectedTab] (with [url] for a web tab) in place of [previousTab]; [scrollToTab]: scroll to the tabs. */
open class SelectTabEvent(val previousTab: Int, val selectedTab: Int, val url: String, val scrollToTab: Boolean) : NavigationEvent

/** Open the option sheet of [product]. */
class ShowOptionSheetEvent(val product: ProductModel) : NavigationEvent

/** Open the sort sheet with its choices ([sort]: key and shown text of each). */
class ShowSortSheetEvent(val sort: List<Pair<String, String>>) : NavigationEvent
