package com.app.presentation.ui.search.home

import android.content.SharedPreferences
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Searches shops by keyword and keeps the recent keywords (newest first, each once, at most
 * [MAX_KEYWORDS]). A keyword is trimmed and its inner runs of spaces made one; an empty one is
 * not searched.
 */
class SearchHomePresenter(
    private val view: SearchHomeView,
    private val repository: SearchShopRepository,
    private val preferences: SharedPreferences,
    private val worker: Scheduler = Schedulers.io(),
    private val main: Scheduler = AndroidSchedulers.mainThread()
) {
    private var searching: Disposable? = null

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
        searching?.dispose()
        searching = Single.fromCallable { repository.search(keyword) }
            .subscribeOn(worker)
            .observeOn(main)
            .subscribe({ view.showResults(keyword, it) }, { view.showError() })
    }

    fun removeKeyword(keyword: String) {
        save(keywords() - keyword)
        view.showKeywords(keywords())
    }

    fun destroy() {
        searching?.dispose()
    }

    fun keywords(): List<String> =
        preferences.getString(KEY_KEYWORDS, "").orEmpty().split('\n').filter { it.isNotEmpty() }

    private fun remember(keyword: String) {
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
