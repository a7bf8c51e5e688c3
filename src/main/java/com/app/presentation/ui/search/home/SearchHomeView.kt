/*
 * Declares the screen's callbacks with empty default bodies, so an implementer overrides only the
 * ones it needs.
 */
package com.app.presentation.ui.search.home

/** The search screen as [SearchHomePresenter] drives it. */
interface SearchHomeView {
    fun showKeywords(keywords: List<String>) {}
    fun openResults(keyword: String) {}
    fun showEmptyKeyword() {}
}
