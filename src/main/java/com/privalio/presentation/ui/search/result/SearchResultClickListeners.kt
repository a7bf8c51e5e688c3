/*
 * Two small listeners that forward taps from the search result screen to its presenter, each
 * choosing the presenter call by the id it was built with.
 */
package com.privalio.presentation.ui.search.result

import android.view.View
import app.core.presentation.ui.home.search.keyword.AutoCompletionShopItem

/** The search result screen's clicks on its search box: 0 the keyword box, 1 its clear button, 2 the area beside it. */
class SearchClickListener(private val id: Int, private val activity: SearchResultPagerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            // Only id 1 clears the box; 0, 2 and any other id all go to the keyword-area call.
            1 -> activity.presenter.onClearClicked()
            else -> activity.presenter.onKeywordAreaClicked()
        }
    }
}

/** A suggested shop: 0 its row (its page), 1 its arrow (its name into the box). */
class AutoCompletionItemListener(private val id: Int, private val activity: SearchResultPagerActivity) : (AutoCompletionShopItem) -> Unit {
    override fun invoke(item: AutoCompletionShopItem) {
        // Id 0 opens the shop; every other id, not just 1, fills the box with the shop's name.
        if (id == 0) activity.presenter.onAutoCompletionShopClicked(item) else activity.presenter.onAutoCompletionFillClicked(item)
    }
}
