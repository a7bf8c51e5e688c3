/*
 * Runs the search home screen as the passive side of SearchHomePresenter. The fragment finds its
 * views, hands typed or tapped keywords to the presenter, and draws what the presenter sends back
 * through SearchHomeView. Recent keywords live in a private shared preferences file that the
 * presenter reads and writes. An argument keyword is searched once, on the first creation only,
 * after the stored list is drawn.
 */
package com.app.presentation.ui.search.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.privalio.presentation.ui.search.result.SearchResultPagerActivity
import com.renrinex.R

/**
 * The search home: a keyword box and the recent keywords (tap one to search it again); a keyword
 * searched opens its results (SearchResultPagerActivity). Opened with a keyword (a deep link,
 * another screen), it searches it at once.
 */
class SearchHomeFragment : Fragment(), SearchHomeView {

    /**
     * Made in onViewCreated after the views are found, because its start call draws into
     * keywordsLayout at once.
     */
    private lateinit var presenter: SearchHomePresenter

    private lateinit var keywordEditText: EditText
    private lateinit var keywordsLayout: LinearLayout
    private lateinit var messageTextView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        keywordEditText = view.findViewById(R.id.searchKeywordEditText)
        keywordsLayout = view.findViewById(R.id.searchRecentKeywordsLayout)
        messageTextView = view.findViewById(R.id.searchMessageTextView)
        presenter = SearchHomePresenter(this,
            requireContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE))
        // The listener always returns true, so every editor action, search or not, is consumed
        // here.
        keywordEditText.setOnEditorActionListener { v, actionId, event ->
            val enter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                presenter.search(v.text.toString())
            }
            true
        }
        presenter.start()
        val keyword = arguments?.getString(ARG_KEYWORD).orEmpty()
        // Skipped when state is restored, so recreating the fragment (a rotation) does not search
        // the argument keyword again; a blank argument searches nothing.
        if (savedInstanceState == null && keyword.isNotBlank()) {
            keywordEditText.setText(keyword)
            presenter.search(keyword)
        }
    }

    override fun showKeywords(keywords: List<String>) {
        // Rebuilds the list from scratch on every call, so the rows always match the list just
        // passed; an empty list leaves the area empty.
        keywordsLayout.removeAllViews()
        keywords.forEach { keyword ->
            keywordsLayout.addView(TextView(requireContext()).apply {
                text = keyword
                // These padding values are raw pixels, not density-independent units.
                setPadding(0, 8, 0, 8)
                setOnClickListener {
                    keywordEditText.setText(keyword)
                    presenter.search(keyword)
                }
            })
        }
    }

    override fun openResults(keyword: String) {
        messageTextView.visibility = View.GONE
        // requireArguments throws when the fragment has no arguments; create always sets them.
        val args = requireArguments()
        startActivity(Intent(requireContext(), SearchResultPagerActivity::class.java).putExtra("com.privalio.EXTRA",
            SearchResultPagerActivity.Extra(keyword, keyword, args.getString(ARG_REFERRER).orEmpty(), "", 0, "")))
    }

    override fun showEmptyKeyword() {
        showMessage(getString(R.string.searching_input_text))
    }

    private fun showMessage(message: String) {
        messageTextView.text = message
        messageTextView.visibility = View.VISIBLE
    }

    companion object {
        const val TAG = "SearchHomeFragment"
        private const val ARG_KEYWORD = "keyword"
        private const val ARG_REFERRER = "searchReferrer"
        private const val ARG_FROM_DEEPLINK = "fromDeeplink"
        private const val PREFERENCES = "search_home"

        @JvmStatic
        fun create(keyword: String, searchReferrer: String, fromDeeplink: Boolean): SearchHomeFragment =
            SearchHomeFragment().apply {
                arguments = bundleOf(ARG_KEYWORD to keyword, ARG_REFERRER to searchReferrer, ARG_FROM_DEEPLINK to fromDeeplink)
            }
    }
}
