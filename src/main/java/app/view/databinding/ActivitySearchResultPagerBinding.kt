/*
 * Inflates the search result pager layout and looks up each of its views once, so the screen
 * reaches them as typed properties. The keyword suggestion recycler gets a list layout as soon as
 * the binding exists.
 */
package app.view.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.privalio.presentation.widget.LoadingFailView
import com.renrinex.R

/** The binding of layout/activity_search_result_pager.xml (in place of the generated one): the views the screen uses. */
class ActivitySearchResultPagerBinding private constructor(val root: View) {
    /**
     * Each lookup runs during construction in declaration order; because the properties are
     * non-null, an id missing from the layout makes construction fail with an exception.
     */
    val backButton: View = root.findViewById(R.id.backButton)
    val searchViewContainer: View = root.findViewById(R.id.searchViewContainer)
    val keywordEditTextView: EditText = root.findViewById(R.id.keywordEditTextView)
    val clearKeywordButton: View = root.findViewById(R.id.clearKeywordButton)
    val searchViewTouchArea: View = root.findViewById(R.id.searchViewTouchArea)
    val cartLayout: View = root.findViewById(R.id.cartLayout)
    val cartBadge: TextView = root.findViewById(R.id.cartBadge)
    val searchResultCountTextView: TextView = root.findViewById(R.id.searchResultCountTextView)
    val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)
    val toolbarBottomLineView: View = root.findViewById(R.id.toolbarBottomLineView)
    val resultViewPager: ViewPager2 = root.findViewById(R.id.resultViewPager)
    val autoCompleteDimmedView: View = root.findViewById(R.id.autoCompleteDimmedView)
    val autoCompletionRecyclerViewLayout: View = root.findViewById(R.id.autoCompletionRecyclerViewLayout)
    val autoCompletionKeywordRecyclerView: RecyclerView = root.findViewById(R.id.autoCompletionKeywordRecyclerView)
    val loadingProgressView: View = root.findViewById(R.id.loadingProgressView)
    val loadingFailView: LoadingFailView = root.findViewById(R.id.loadingFailView)

    init {
        // LinearLayoutManager defaults to a vertical list; the init block runs after all property
        // initializers above, so the recycler has already been found.
        autoCompletionKeywordRecyclerView.layoutManager = LinearLayoutManager(root.context)
    }

    /**
     * JvmStatic lets Java callers write ActivitySearchResultPagerBinding.inflate(inflater). The
     * layout is inflated with no parent, so the root's layout attributes from the XML take effect
     * only once the caller attaches it, as setContentView does.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySearchResultPagerBinding =
            ActivitySearchResultPagerBinding(inflater.inflate(R.layout.activity_search_result_pager, null, false))
    }
}
