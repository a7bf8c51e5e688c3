/*
 * Lists every screen action SearchResultPresenter can ask for, from keyboard and focus handling to
 * building the result tabs. The presenter holds no Android views and reaches the screen only
 * through these calls.
 */
package app.core.presentation.ui.search.result

import app.core.data.search.model.SearchTabType
import com.privalio.presentation.base.mvp.BaseView
import com.privalio.presentation.model.ListItem

/** The search result screen as [SearchResultPresenter] drives it. */
interface SearchResultView : BaseView {
    fun hideKeyboard()
    fun moveKeywordCursorToEnd()
    fun clearKeywordFocus()
    fun restoreKeywordFocus()
    fun hideClearButton()
    fun showClearButton()
    fun showAutoCompletion()
    fun hideAutoCompletion()
    fun showLoadingProgress()
    fun hideLoadingProgress()
    fun showToast(message: String)
    fun showLoadingFail()
    fun hideLoadingFail()
    fun clearKeyword()
    fun setKeywordHint()
    fun clearKeywordHint()
    fun setKeyword(filteredKeyword: String)
    fun showSearchingToast()
    fun selectTab(tab: SearchTabType)
    fun setCurrentPage(index: Int)
    fun updateCartVisibility(tabType: SearchTabType)
    fun updateSearchResultCount(count: Int)
    fun hideSearchResultCount()
    /** The cart badge's count. */
    fun showSearchResultCount(count: Int)
    fun onScreenShown()
    fun updateAutoCompletion(models: List<ListItem>)
    fun clearAutoCompletion()
    fun updateCurrentTab(model: SearchTabModel)
    /**
     * landingIndex is the page to open on, already raised to 0 when the landing tab is absent.
     */
    fun showResultTabs(models: List<SearchTabModel>, landingIndex: Int)
    /**
     * Called instead of showResultTabs when a multi-tab layout is already shown.
     */
    fun refreshTabs(models: List<SearchTabModel>)
    fun showSingleTabResult(model: SearchTabModel)
    fun openScheme(scheme: String)
    fun navigateToGrocerySearch()
    /** The tab titles, by kind. */
    fun getString(resId: Int): String
    fun finish()
}
