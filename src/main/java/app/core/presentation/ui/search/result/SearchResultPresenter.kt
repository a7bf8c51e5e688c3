/*
 * Drives the search result screen through SearchResultView. The box's text is tracked in typed and
 * the last searched word in keyword. search normalizes typed, closes the suggestions and calls
 * load, which fetches the counts on the worker scheduler, delivers them on main and hands them to
 * showTabs to build the tab models and choose the layout. While the box has focus every edit asks
 * for suggestions, each request cancelling the one before. initialize comes first, and every
 * subscription goes into disposables, which destroy disposes.
 */
package app.core.presentation.ui.search.result

import app.core.data.search.model.SearchTabType
import app.core.presentation.ui.home.search.keyword.AutoCompletionShopItem
import com.privalio.presentation.base.mvp.BasePresenter
import com.renrinex.R
import common.url.WebUrlType
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The search result screen: a keyword (trimmed, inner spaces made one; a blank one is not searched) is searched in
 * the delivery shops and the mart, and the results are shown in tabs (all, delivery, mart) titled with their counts;
 * where the mart cannot answer, the delivery results alone. While the keyword is being edited the suggestions for it
 * show; the dimmed area or back closes them and the searched keyword comes back.
 */
class SearchResultPresenter @JvmOverloads constructor(
    private val view: SearchResultView,
    private val repository: SearchResultRepository = SearchResultRepository(),
    private val shopNo: () -> String = { "" },
    private val worker: Scheduler = Schedulers.io(),
    private val main: Scheduler = AndroidSchedulers.mainThread()
) : BasePresenter<SearchResultView> {

    private val disposables = CompositeDisposable()
    // These are kept apart so a new request can dispose the old one, and a late answer for an
    // older word never overwrites a newer one.
    private var searching: Disposable? = null
    private var completing: Disposable? = null

    /** The keyword searched last, and the text in the box. */
    var keyword = ""
        private set
    // This is the box's text, updated on every edit; keyword changes only when a search runs, so
    // the two differ while the user types.
    private var typed = ""
    private var referrer = ""
    private var type = ""
    private var ranking = 0
    // The tab the view opens on whenever showTabs lays the tabs out anew.
    private var landingTab = SearchTabType.ALL

    private var keywordFocused = false
    private var autoCompletionShown = false
    private var tabs: List<SearchTabModel> = emptyList()
    // True when the last counts had no BMART entry: only the delivery result is shown and
    // selectTab does nothing.
    private var singleTab = false
    private var counts: Map<SearchTabType, Int> = emptyMap()
    var currentTab: SearchTabType? = null
        private set

    fun initialize(keyword: String, referrer: String, type: String, ranking: Int, initTab: String) {
        this.referrer = referrer
        this.type = type
        this.ranking = ranking
        // Where SearchTabType.from gives null, the landing tab is ALL.
        landingTab = SearchTabType.from(initTab) ?: SearchTabType.ALL
        typed = keyword
        view.setKeyword(keyword)
        // the screen calls this before it sets its views up: the first search (or the focus on an empty box) waits for them
        disposables.add(main.scheduleDirect {
            if (normalize(typed).isEmpty()) {
                view.setKeywordHint()
                view.restoreKeywordFocus()
            } else {
                search()
            }
        })
    }

    /** Searches the text in the box. */
    fun search() {
        // For example "  pizza   hut " becomes "pizza hut"; a box of only spaces stops here with a
        // toast and no request.
        val keyword = normalize(typed)
        if (keyword.isEmpty()) {
            view.showSearchingToast()
            return
        }
        // The normalized word is written back to the box only when normalizing changed it.
        if (keyword != typed) {
            typed = keyword
            view.setKeyword(keyword)
        }
        view.moveKeywordCursorToEnd()
        closeAutoCompletion()
        if (keyword != this.keyword) {
            // another word: its own type and rank are not known
            if (this.keyword.isNotEmpty()) {
                type = ""
                ranking = 0
            }
            this.keyword = keyword
        }
        load()
    }

    private fun load() {
        // Captured so the tabs are built for the word this request searched, even if keyword
        // changes before the answer arrives.
        val keyword = keyword
        view.hideLoadingFail()
        view.showLoadingProgress()
        // Disposing the running search first means only the latest word's counts reach showTabs.
        searching?.dispose()
        searching = Single.fromCallable { repository.counts(keyword) }
            .subscribeOn(worker)
            .observeOn(main)
            .subscribe({
                view.hideLoadingProgress()
                showTabs(keyword, it)
            }, {
                view.hideLoadingProgress()
                view.hideSearchResultCount()
                view.showLoadingFail()
            })
        disposables.add(searching!!)
    }

    private fun showTabs(keyword: String, counts: Map<SearchTabType, Int>) {
        this.counts = counts
        // Tabs follow the map's order; from SearchResultRepository that is ALL, PRIVALIO, then
        // BMART.
        val models = counts.map { (tab, count) ->
            SearchTabModel(tab, keyword, referrer, type, ranking, 0, view.getString(titleOf(tab)), count.toString())
        }
        val hadTabs = tabs.isNotEmpty()
        val wasSingle = singleTab
        tabs = models
        singleTab = !counts.containsKey(SearchTabType.BMART)
        // There are three cases. With no BMART count, the single delivery tab is shown, updated in
        // place if it was already shown. With BMART after a multi-tab layout, the tabs are
        // refreshed and the current one reselected. Otherwise the tabs are laid out anew.
        if (singleTab) {
            val model = models.first { it.tabType == SearchTabType.PRIVALIO }
            if (wasSingle && hadTabs) view.updateCurrentTab(model) else view.showSingleTabResult(model)
            onTabSelected(SearchTabType.PRIVALIO, false)
        } else if (hadTabs && !wasSingle) {
            view.refreshTabs(models)
            currentTab?.let { onTabSelected(it, false) }
        } else {
            // Example: tabs ALL, PRIVALIO, BMART with landingTab BMART open on index 2; a landing
            // tab not among them gives -1, raised to 0.
            view.showResultTabs(models, models.indexOfFirst { it.tabType == landingTab }.coerceAtLeast(0))
        }
    }

    fun onTabSelected(tab: SearchTabType, fromUser: Boolean) {
        currentTab = tab
        view.updateCartVisibility(tab)
        // The tab's own count shows; a tab missing from counts hides the count.
        counts[tab]?.let { view.updateSearchResultCount(it) } ?: view.hideSearchResultCount()
        // Choosing the mart tab also fetches the cart count for its badge.
        if (tab == SearchTabType.BMART) {
            onScreenShown()
        }
    }

    /** Moves to the tab of [tab] (a section's "more" of the all tab). */
    fun selectTab(tab: SearchTabType) {
        val index = tabs.indexOfFirst { it.tabType == tab }
        // Ignored on the single-tab layout and for a tab that is not present, which would give
        // index -1.
        if (!singleTab && index >= 0) {
            view.setCurrentPage(index)
        }
    }

    fun onRetryClicked() {
        // Before any search there is nothing to retry.
        if (keyword.isNotEmpty()) load()
    }

    /** Suggestions open: they close and the searched keyword comes back; else the screen closes (back to the mart where it came from). */
    fun onBackPressed() {
        if (autoCompletionShown) {
            closeAutoCompletion()
            restoreKeyword()
            return
        }
        // Compared ignoring case, so "bmart" also goes back to the grocery search before
        // finishing.
        if (referrer.equals(REFERRER_GROCERY, ignoreCase = true)) {
            view.navigateToGrocerySearch()
        }
        view.finish()
    }

    /** The mart's cart page. */
    fun onCartClicked() {
        view.openScheme(WebUrlType.MARKET_CART.url + "/" + shopNo())
    }

    /** The screen is shown again: the mart cart's count on its badge. */
    fun onScreenShown() {
        // A failed cart count is ignored and nothing is shown.
        disposables.add(Single.fromCallable { repository.cartCount() }
            .subscribeOn(worker)
            .observeOn(main)
            .subscribe({ view.showSearchResultCount(it) }, { }))
    }

    fun onKeywordFocusChanged(hasFocus: Boolean) {
        keywordFocused = hasFocus
        if (hasFocus) {
            view.setKeywordHint()
            // Gaining focus asks for suggestions for the current text at once, without waiting for
            // an edit.
            loadAutoCompletion(typed)
        } else {
            view.clearKeywordHint()
        }
    }

    fun onKeywordChanged(text: String) {
        typed = text
        if (text.isEmpty()) view.hideClearButton() else view.showClearButton()
        // Edits that arrive while the box is unfocused only update typed and the clear button.
        if (keywordFocused) {
            loadAutoCompletion(text)
        }
    }

    /** A tap on the keyword box. */
    fun onKeywordAreaClicked() {
        view.restoreKeywordFocus()
        view.moveKeywordCursorToEnd()
    }

    fun onClearClicked() {
        view.clearKeyword()
        view.restoreKeywordFocus()
    }

    /** A suggested word: searched. */
    fun onKeywordClicked(keyword: String) {
        typed = keyword
        view.setKeyword(keyword)
        search()
    }

    /** A suggested shop: its page. */
    fun onAutoCompletionShopClicked(item: AutoCompletionShopItem) {
        closeAutoCompletion()
        restoreKeyword()
        view.openScheme(item.scheme)
    }

    /** A suggested shop's arrow: its name into the box, to go on typing. */
    fun onAutoCompletionFillClicked(item: AutoCompletionShopItem) {
        typed = item.name
        view.setKeyword(item.name)
        view.moveKeywordCursorToEnd()
    }

    fun onDimmedClicked() {
        closeAutoCompletion()
        restoreKeyword()
    }

    /** A touch on the results or the suggestions puts the keyboard away. */
    fun onListTouched() {
        view.hideKeyboard()
    }

    /** A shop of the results: its page. */
    fun onShopClicked(shopNo: String) {
        view.openScheme(AutoCompletionShopItem.SHOP_LINK + shopNo)
    }

    private fun loadAutoCompletion(text: String) {
        completing?.dispose()
        val word = normalize(text)
        // An empty or blank word hides and empties the suggestions without making a request.
        if (word.isEmpty()) {
            autoCompletionShown = false
            view.hideAutoCompletion()
            view.clearAutoCompletion()
            return
        }
        completing = Single.fromCallable { repository.autoCompletion(word) }
            .subscribeOn(worker)
            .observeOn(main)
            .subscribe({
                // The box may have lost focus while the request ran; then the answer is dropped
                // and the suggestions stay closed.
                if (!keywordFocused) return@subscribe
                view.updateAutoCompletion(it)
                view.showAutoCompletion()
                autoCompletionShown = true
            }, { view.clearAutoCompletion() })
        disposables.add(completing!!)
    }

    private fun closeAutoCompletion() {
        completing?.dispose()
        autoCompletionShown = false
        view.hideAutoCompletion()
        view.clearAutoCompletion()
        view.clearKeywordFocus()
        view.hideKeyboard()
    }

    private fun restoreKeyword() {
        // Nothing is restored before the first search, and a box already showing keyword is not
        // rewritten.
        if (keyword.isNotEmpty() && typed != keyword) {
            typed = keyword
            view.setKeyword(keyword)
        }
    }

    override fun destroy() {
        disposables.dispose()
    }

    companion object {
        /** The referrer of a search started from the mart. */
        const val REFERRER_GROCERY = "BMART"

        /**
         * Trims the ends and turns each run of two or more whitespace characters into one space: "
         * a   b " gives "a b", while a single tab between words stays a tab.
         */
        @JvmStatic
        fun normalize(typed: String): String = typed.trim().replace(Regex("\\s{2,}"), " ")

        @JvmStatic
        fun titleOf(tab: SearchTabType): Int = when (tab) {
            SearchTabType.ALL -> R.string.search_tab_all
            SearchTabType.PRIVALIO -> R.string.search_tab_delivery
            SearchTabType.BMART -> R.string.search_tab_grocery
        }
    }
}
