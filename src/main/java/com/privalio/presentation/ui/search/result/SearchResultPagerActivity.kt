/*
 * Runs the search result screen: it reads an Extra from the intent, hands its values to the
 * presenter, and wires the keyword editor and the autocomplete list to listener objects that
 * report back to this activity. The presenter then drives the screen through the SearchResultView
 * methods. It shows either a tabbed ViewPager2, whose pages are built from the shared tabModels
 * list, or one fragment placed in the container under "SINGLE_TAB_RESULT_TAG". setupTabs must run
 * after the pager adapter is set, and refreshTabs updates live tab fragments in place instead of
 * rebuilding them.
 */
package com.privalio.presentation.ui.search.result

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.core.data.search.model.SearchTabType
import com.privalio.presentation.base.BaseActivity
import app.core.presentation.base.BaseArgs
import com.privalio.presentation.model.ListItem
import com.privalio.presentation.base.mvp.BasePresenter
import com.privalio.presentation.base.mvp.BaseView
import app.core.presentation.pager.OnPageSelectedListener
import app.core.presentation.ui.common.view.util.formatCount
import app.core.presentation.ui.common.view.util.hideKeyboard
import app.core.presentation.ui.common.view.util.refreshLayout
import app.core.presentation.ui.common.view.util.showKeyboard
import app.core.presentation.ui.common.view.util.toSortFlag
import app.core.presentation.ui.home.search.keyword.AutoCompletionDelegates
import app.core.presentation.ui.search.autocomplete.autoCompletionKeywordAdapterDelegate
import app.core.presentation.ui.search.result.AutoCompletionLayoutRunnable
import app.core.presentation.ui.search.result.DeliverySearchResultFragment
import app.core.presentation.ui.search.result.DimmedClickListener
import app.core.presentation.ui.search.result.KeywordClickedListener
import app.core.presentation.ui.search.result.KeywordEditorActionListener
import app.core.presentation.ui.search.result.KeywordFocusListener
import app.core.presentation.ui.search.result.KeywordTextWatcher
import app.core.presentation.ui.search.result.PresenterProvider
import app.core.presentation.ui.search.result.SearchAllResultFragment
import app.core.presentation.ui.search.result.SearchResultPresenter
import app.core.presentation.ui.search.result.SearchResultTabFragment
import app.core.presentation.ui.search.result.SearchResultView
import app.core.presentation.ui.search.result.SearchTabModel
import app.core.presentation.ui.search.result.SearchTouchListener
import com.privalio.deeplink.DeepLinkRouter as SchemeRouter
import app.core.util.CrashReporter
import app.core.util.OnRetryClickListener
import app.core.util.ToastUtil
import app.di.android.support.InjectionHelper
import app.mart.core.domain.entry.GroceryEntryType
import app.mart.core.navigation.route.GroceryNavigator
import app.mart.core.presentation.search.result.GrocerySearchResultFragment
import app.view.databinding.ActivitySearchResultPagerBinding

import com.google.android.material.tabs.TabLayoutMediator
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.lantatia.presentation.search.result.model.BMartSearchResultArgs
import com.renrinex.R

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_search_result_pager.resultViewPager


/**
 * Acts as the presenter's view, exposes that presenter through getBasePresenter, and serves Dagger
 * injection to its fragments through androidInjector.
 */
class SearchResultPagerActivity : BaseActivity(), SearchResultView, PresenterProvider, HasAndroidInjector {

    @Inject
    lateinit var presenter: SearchResultPresenter

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var bMartNavigator: GroceryNavigator

    /**
     * Reads the live editor text, so it reflects user edits rather than the Extra keyword; a null
     * text gives "".
     */
    val keyword: String
        get() = binding.keywordEditTextView.text?.toString() ?: ""

    /**
     * Set from the Extra in onCreate and overwritten by refreshTabs; createFragment reads it for
     * ALL and BMART pages, so it must be set before any page is built.
     */
    lateinit var bMartDisplayKeyword: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so presenter and androidInjector are ready when
        // fragments restored during super.onCreate ask for them.
        InjectionHelper.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivitySearchResultPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The intent must carry an Extra under this key; a missing or different value makes this
        // non-null cast throw.
        val extra = intent.getSerializableExtra("com.privalio.EXTRA") as Extra
        // The presenter is initialized before any listener is attached, so early callbacks reach a
        // configured presenter.
        presenter.initialize(
            extra.keyword,
            extra.referrer,
            extra.type,
            extra.ranking,
            extra.initTab
        )
        bMartDisplayKeyword = extra.bMartDisplayKeyword

        with(binding) {
            backButton.setOnClickListener { presenter.onBackPressed() }
            cartLayout.setOnClickListener { presenter.onCartClicked() }
            keywordEditTextView.onFocusChangeListener = KeywordFocusListener(this@SearchResultPagerActivity)
            // One listener class serves three views here, told apart only by the index passed with
            // the activity.
            keywordEditTextView.setOnClickListener(SearchClickListener(0, this@SearchResultPagerActivity))
            keywordEditTextView.setOnEditorActionListener(KeywordEditorActionListener(this@SearchResultPagerActivity))
            keywordEditTextView.addTextChangedListener(KeywordTextWatcher(this@SearchResultPagerActivity))
            clearKeywordButton.setOnClickListener(SearchClickListener(1, this@SearchResultPagerActivity))
            searchViewTouchArea.setOnClickListener(SearchClickListener(2, this@SearchResultPagerActivity))
            // A single touch listener instance is shared by the container and the autocomplete
            // list.
            val touchListener = SearchTouchListener(this@SearchResultPagerActivity)
            searchViewContainer.setOnTouchListener(touchListener)
            autoCompletionKeywordRecyclerView.setOnTouchListener(touchListener)

            // The adapter starts with an empty list; updateAutoCompletion and clearAutoCompletion
            // later replace the whole list.
            autoCompletionKeywordAdapter = ListDelegationAdapter<List<ListItem>>(
                AutoCompletionDelegates.create(
                    AutoCompletionItemListener(0, this@SearchResultPagerActivity),
                    AutoCompletionItemListener(1, this@SearchResultPagerActivity)
                ),
                autoCompletionKeywordAdapterDelegate(KeywordClickedListener(this@SearchResultPagerActivity))
            ).apply {
                items = emptyList()
            }
            autoCompletionKeywordRecyclerView.adapter = autoCompletionKeywordAdapter

            autoCompleteDimmedView.setOnClickListener(
                DimmedClickListener(
                    this@SearchResultPagerActivity
                )
            )
        }
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun getBasePresenter(): BasePresenter<out BaseView> = presenter

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // When a focus request is pending, focus is requested again after the configuration
        // change, and the pager layout is then refreshed.
        if (keywordFocusPending) {
            binding.keywordEditTextView.requestFocus()
        }
        binding.resultViewPager.refreshLayout()

    }

    /**
     * Assigned in onCreate before any view method can run; reading it earlier throws.
     */
    lateinit var binding: ActivitySearchResultPagerBinding

    /**
     * Mutated in place, never reassigned, so the pager adapter and page callback always see the
     * current models.
     */
    val tabModels = ArrayList<SearchTabModel>()

    /**
     * Kept so that setupTabs can detach the old mediator before attaching a new one.
     */
    var tabMediator: TabLayoutMediator? = null

    /**
     * Kept so that setupTabs can unregister the previous callback; otherwise each refresh would
     * add another callback.
     */
    var pagerChangeListener: OnPageSelectedListener? = null

    /**
     * When true, onConfigurationChanged puts focus back on the keyword field.
     */
    var keywordFocusPending: Boolean = false

    override fun hideKeyboard() {
        hideKeyboard(binding.keywordEditTextView)
    }

    override fun moveKeywordCursorToEnd() {
        binding.keywordEditTextView.run {
            // A null text exits run with the cursor untouched, and an empty text skips
            // setSelection.
            val length = text?.length ?: return@run
            if (length > 0) {
                setSelection(length)
            }
        }
    }

    override fun clearKeywordFocus() {
        binding.keywordEditTextView.clearFocus()
    }

    override fun restoreKeywordFocus() {
        // The selection is captured before requestFocus so that the report shows the state that
        // led to the failure.
        val selectionStart = binding.keywordEditTextView.selectionStart
        val selectionEnd = binding.keywordEditTextView.selectionEnd
        try {
            binding.keywordEditTextView.requestFocus()
            showKeyboard(binding.keywordEditTextView)
        } catch (e: IndexOutOfBoundsException) {
            // The exception is reported with the keyword and selection and is not rethrown, so the
            // screen stays up without the keyboard.
            CrashReporter(null).run {
                put("keyword", keyword)
                message("selection: $selectionStart, $selectionEnd")
                report(
                    e
                )
            }
        }
    }

    override fun hideClearButton() {
        binding.clearKeywordButton.visibility = View.GONE
    }

    override fun showClearButton() {
        binding.clearKeywordButton.visibility = View.VISIBLE
    }

    override fun showAutoCompletion() {
        binding.autoCompletionRecyclerViewLayout.visibility = View.VISIBLE
    }

    override fun hideAutoCompletion() {
        // INVISIBLE keeps the list's space in the layout, while the clear button and the progress
        // view use GONE.
        binding.autoCompletionRecyclerViewLayout.visibility = View.INVISIBLE
    }

    override fun showLoadingProgress() {
        binding.loadingProgressView.visibility = View.VISIBLE
    }

    override fun hideLoadingProgress() {
        binding.loadingProgressView.visibility = View.GONE
    }

    override fun showToast(message: String) {
        ToastUtil.show(this, message, 2000)
    }

    override fun showLoadingFail() {
        with(binding.loadingFailView) {
            // A fresh retry listener is installed every time the fail view is shown; each one
            // forwards to the presenter.
            setOnRetryClick(object : OnRetryClickListener {
                override fun onClick(v: View) {
                    presenter.onRetryClicked()
                }
            })
            show()
        }
    }

    override fun hideLoadingFail() {
        binding.loadingFailView.hide()
    }

    override fun clearKeyword() {
        binding.keywordEditTextView.text?.clear()
    }

    override fun setKeywordHint() {
        binding.keywordEditTextView.setHint(R.string.search_keyword_hint)
    }

    override fun clearKeywordHint() {
        binding.keywordEditTextView.hint = ""
    }

    override fun setKeyword(filteredKeyword: String) {
        binding.keywordEditTextView.setText(filteredKeyword)
    }

    fun requestSearch() {
        presenter.search()
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0

        /**
         * Posting to the list's message queue runs the layout runnable after the current layout
         * pass.
         */
        @JvmStatic
        fun layoutAutoCompletionList(activity: SearchResultPagerActivity) {
            activity.binding.autoCompletionKeywordRecyclerView.post(
                AutoCompletionLayoutRunnable(
                    activity.binding.autoCompletionKeywordRecyclerView
                )
            )
        }

    }

    override fun showSearchingToast() {
        ToastUtil.show(this, getString(R.string.searching_input_text), 2000)
    }

    override fun selectTab(tab: SearchTabType) {
        presenter.selectTab(tab)
    }

    override fun setCurrentPage(index: Int) {
        // This page change is animated, unlike the landing jump in showResultTabs.
        resultViewPager.setCurrentItem(index, true)
    }

    override fun updateCartVisibility(tabType: SearchTabType) {
        // The cart is shown only while the BMART tab is active.
        binding.cartLayout.visibility =
            if (tabType == SearchTabType.BMART) View.VISIBLE else View.GONE
    }

    override fun updateSearchResultCount(count: Int) {
        // With an empty keyword the count view keeps whatever visibility it had.
        if (keyword.isEmpty()) {
            return
        }
        binding.searchResultCountTextView.visibility = View.VISIBLE
        binding.searchResultCountTextView.text = getString(R.string.count_format, count.toString())
    }

    override fun hideSearchResultCount() {
        binding.searchResultCountTextView.visibility = View.GONE
    }

    override fun showSearchResultCount(count: Int) {
        // This fills the cart badge, not the result count view; a count of zero or less hides the
        // badge.
        binding.cartBadge.text = formatCount(count)
        binding.cartBadge.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    override fun onScreenShown() {
        presenter.onScreenShown()
    }

    override fun updateAutoCompletion(models: List<ListItem>) {
        // notifyDataSetChanged rebinds every row, because the list is replaced whole.
        autoCompletionKeywordAdapter.setItems(models)
        autoCompletionKeywordAdapter.notifyDataSetChanged()
    }

    override fun clearAutoCompletion() {
        autoCompletionKeywordAdapter.setItems(emptyList())
        autoCompletionKeywordAdapter.notifyDataSetChanged()
    }

    override fun updateCurrentTab(model: SearchTabModel) {
        // This applies only in single-tab mode: with no fragment under the tag, or one of another
        // type, nothing happens. A sortType of 0 passes true to toSortFlag, and any other value
        // passes false.
        val tabFragment =
            supportFragmentManager.findFragmentByTag("SINGLE_TAB_RESULT_TAG") as? SearchResultTabFragment
                ?: return
        tabFragment.updateSearchParams(
            keyword = model.keyword,
            type = model.type,
            ranking = model.ranking,
            sortFlag = (model.sortType == 0).toSortFlag()
        )
    }

    override fun showResultTabs(models: List<SearchTabModel>, landingIndex: Int) {
        // The same list instance is refilled, so the new adapter below reads it by reference.
        this.tabModels.clear()
        this@SearchResultPagerActivity.tabModels.addAll(models)
        // Old tab listeners are cleared before setupTabs attaches a new mediator.
        binding.tabLayout.clearOnTabSelectedListeners()
        // A new adapter discards all pages from before, so every tab fragment is created again
        // from tabModels.
        binding.resultViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return this@SearchResultPagerActivity.createFragment(tabModels[position])
            }

            override fun getItemCount() = tabModels.size
        }
        binding.resultViewPager.visibility = View.VISIBLE
        setupTabs(tabModels)
        binding.tabLayout.visibility = View.VISIBLE
        binding.toolbarBottomLineView.visibility = View.VISIBLE
        // The jump to landingIndex is not animated, so a landingIndex of 2 opens on the third tab
        // without scrolling through the second.
        binding.resultViewPager.setCurrentItem(landingIndex, false)
    }

    override fun refreshTabs(models: List<SearchTabModel>) {
        // models must not be empty, because first() throws on an empty list.
        bMartDisplayKeyword = models.first().keyword
        tabModels.clear()
        tabModels.addAll(models)
        setupTabs(tabModels)
        // The adapter is left as it is, so fragments that already exist keep their state and only
        // get new search params.
        for (index in 0 until binding.tabLayout.tabCount) {
            // FragmentStateAdapter tags its fragments with "f" followed by the item id
            val adapter = binding.resultViewPager.adapter
            val fragment = if (adapter != null) {
                // FragmentStateAdapter's default getItemId returns the position, so index 1 looks
                // up "f1"; pages not yet created give null and are skipped.
                supportFragmentManager.findFragmentByTag("f${adapter.getItemId(index)}")
            } else {
                null
            }
            val tabFragment = fragment as? SearchResultTabFragment ?: continue
            // Models are matched by fragment class, not by position. A
            // DeliverySearchResultFragment at index 0 gets the PRIVALIO model wherever that model
            // sits in the list.
            val tabType = when (fragment) {
                is SearchAllResultFragment -> SearchTabType.ALL
                is DeliverySearchResultFragment -> SearchTabType.PRIVALIO
                is GrocerySearchResultFragment -> SearchTabType.BMART
                else -> null
            }
            // A fragment whose tab type has no model in the new list keeps its old params.
            val model = tabModels.firstOrNull { it.tabType == tabType } ?: continue
            tabFragment.updateSearchParams(
                keyword = model.keyword,
                type = model.type,
                ranking = model.ranking,
                sortFlag = (model.sortType == 0).toSortFlag()
            )
        }
    }

    /**
     * The pager is hidden and its adapter set to null, which drops its pages. The single fragment
     * then goes under the tag that updateCurrentTab looks up.
     */
    override fun showSingleTabResult(model: SearchTabModel) {
        binding.tabLayout.visibility = View.GONE
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.toolbarBottomLineView.visibility = View.GONE
        binding.resultViewPager.visibility = View.GONE
        binding.resultViewPager.adapter = null
        supportFragmentManager.commit {
            replace(
                R.id.viewPagerContainerLayout,
                createFragment(model),
                "SINGLE_TAB_RESULT_TAG"
            )
        }
    }

    /**
     * Builds the page for a tab from its model. ALL and PRIVALIO read flat bundle keys, while BMART
     * takes one parcel under "args". Only ALL and BMART also get the display keyword.
     */
    fun createFragment(model: SearchTabModel): Fragment {
        // A when used as an expression must be exhaustive, so adding a SearchTabType entry fails
        // compilation until a branch is added here.
        return when (model.tabType) {
            SearchTabType.ALL -> SearchAllResultFragment().apply {
                arguments = bundleOf(
                    "KEYWORD" to model.keyword,
                    "REFERRER" to model.referrer,
                    "TYPE_CODE" to model.type,
                    "TYPE_RANKING" to model.ranking,
                    "BMART_DISPLAY_KEYWORD" to bMartDisplayKeyword
                )
            }
            SearchTabType.PRIVALIO -> DeliverySearchResultFragment().apply {
                arguments = bundleOf(
                    "KEYWORD" to model.keyword,
                    "REFERRER" to model.referrer,
                    "TYPE_CODE" to model.type,
                    "TYPE_RANKING" to model.ranking
                )
            }
            SearchTabType.BMART -> GrocerySearchResultFragment().apply {
                arguments = bundleOf(
                    "args" to BMartSearchResultArgs(
                        model.referrer,
                        model.keyword,
                        bMartDisplayKeyword,
                        GrocerySearchResultFragment.parseType(model.type),
                        model.ranking
                    )
                )
            }
        }
    }

    override fun openScheme(scheme: String) {
        // The scheme string is parsed to a Uri and handed to the router built from this activity.
        SchemeRouter.from(this).open(Uri.parse(scheme))
    }

    override fun navigateToGrocerySearch() {
        bMartNavigator.navigate(this, GroceryEntryType.SEARCH_RESULT)
    }

    fun setupTabs(tabModels: List<SearchTabModel>) {
        // The previous mediator is detached first, so it stops linking the tab layout to the pager
        // before the new one takes over.
        tabMediator?.detach()
        with(binding.resultViewPager) {
            tabMediator = binding.tabLayout.setup(
                this,
                tabModels.map { it.title },
                tabModels.map { it.subtitle }
            )
            val callback = object : OnPageSelectedListener() {
                // Each setupTabs call creates a new callback starting at -1, so the first
                // selection after a refresh is always reported.
                var lastPosition = -1
                override fun onPageSelected(position: Int, fromUser: Boolean) {
                    // Repeated events for the same page are dropped; selecting page 1 twice
                    // reports only once.
                    if (lastPosition == position) return
                    lastPosition = position
                    // A position outside tabModels returns without notifying the presenter.
                    presenter.onTabSelected(tabModels.getOrNull(position)?.tabType ?: return,
                        fromUser
                    )
                }
            }
            // The old callback is swapped out before the new one is registered, so only one
            // callback is registered at a time.
            pagerChangeListener?.let { unregisterOnPageChangeCallback(it) }
            pagerChangeListener = callback
            registerOnPageChangeCallback(callback)
        }
    }

    /**
     * Read in onCreate through getSerializableExtra; keyword, referrer, type, ranking and initTab
     * go to the presenter, and bMartDisplayKeyword is kept on the activity.
     */
    class Extra(
        val keyword: String,
        val bMartDisplayKeyword: String,
        val referrer: String,
        val type: String,
        val ranking: Int,
        val initTab: String
    ) : BaseArgs()

    /**
     * Assigned in onCreate; the autocomplete update methods use it, and calling them earlier
     * throws.
     */
    lateinit var autoCompletionKeywordAdapter: ListDelegationAdapter<List<ListItem>>
}
