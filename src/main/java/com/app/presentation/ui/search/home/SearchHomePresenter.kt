/*
 * Keeps the recent keywords as one newline-joined string under a single shared preferences key and
 * drives SearchHomeView. search normalises, stores, redraws and opens the results, in that order.
 */
package com.app.presentation.ui.search.home

import android.content.SharedPreferences

/**
 * Searches a keyword (its results open in the search result screen) and keeps the recent keywords (newest first,
 * each once, at most [MAX_KEYWORDS]). A keyword is trimmed and its inner runs of spaces made one; an empty one is
 * not searched.
 */
class SearchHomePresenter(
    private val view: SearchHomeView,
    private val preferences: SharedPreferences
) {

    fun start() {
        view.showKeywords(keywords())
    }

    fun search(typed: String) {
        val keyword = normalize(typed)
        if (keyword.isEmpty()) {
            view.showEmptyKeyword()
            return
        }
        remember(keyword)
        view.showKeywords(keywords())
        view.openResults(keyword)
    }

    fun removeKeyword(keyword: String) {
        save(keywords() - keyword)
        view.showKeywords(keywords())
    }

    fun keywords(): List<String> =
        preferences.getString(KEY_KEYWORDS, "").orEmpty().split('\n').filter { it.isNotEmpty() }

    private fun remember(keyword: String) {
        // Moves the keyword to the front: with [b, a] stored, searching a saves [a, b]; with ten
        // stored, a new keyword pushes out the oldest.
        save((listOf(keyword) + keywords().filter { it != keyword }).take(MAX_KEYWORDS))
    }

    private fun save(keywords: List<String>) {
        preferences.edit().putString(KEY_KEYWORDS, keywords.joinToString("\n")).apply()
    }

    companion object {
        const val MAX_KEYWORDS = 10
        private const val KEY_KEYWORDS = "recent_keywords"

        @JvmStatic
        fun normalize(typed: String): String = typed.trim().replace(Regex("\\s{2,}"), " ")
    }
}
