/*
 * Base class for a results tab. A subclass supplies fetch, which runs on an io thread, and show,
 * which fills the list layout on the main thread. onViewCreated must look up the views before
 * calling load, because a result that arrives with no list layout is dropped. onDestroyView
 * disposes the load and clears both views. Search parameters live in the fragment's arguments;
 * updateSearchParams rewrites them and reloads only once the view exists.
 */
package app.core.presentation.ui.search.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.renrinex.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * A result tab's page: what [fetch] finds for the search (on a worker thread) shown as rows by [show]; a failure
 * shows the search's error text. Searched again by [updateSearchParams].
 */
abstract class SearchResultListFragment<T> : Fragment(), SearchResultTabFragment {

    /**
     * The one running load. Each new load disposes it first, so an older search cannot overwrite a
     * newer one.
     */
    private var loading: Disposable? = null
    /**
     * Null before onViewCreated and after onDestroyView. The result callback checks it before
     * drawing.
     */
    private var listLayout: LinearLayout? = null
    private var messageView: TextView? = null

    /** The hosting screen's presenter. */
    protected val presenter: SearchResultPresenter?
        get() = (activity as? PresenterProvider)?.getBasePresenter() as? SearchResultPresenter

    /**
     * A missing argument bundle or KEYWORD entry reads as an empty keyword rather than null.
     */
    protected val keyword: String get() = arguments?.getString("KEYWORD").orEmpty()

    /**
     * Called off the main thread, so it must not touch views. An exception thrown here becomes the
     * search error message.
     */
    protected abstract fun fetch(): T

    /**
     * Called on the main thread after the old rows are removed and the message is hidden.
     */
    protected abstract fun show(result: T, list: LinearLayout)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_result_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listLayout = view.findViewById(R.id.searchResultListLayout)
        messageView = view.findViewById(R.id.searchResultMessageTextView)
        // Every view creation loads again, so a tab that comes back from the back stack fetches
        // anew.
        load()
    }

    /**
     * Creates the argument bundle if none exists. Before onViewCreated the new values simply wait
     * for that method's own load.
     */
    override fun updateSearchParams(keyword: String, type: String, ranking: Int, sortFlag: String) {
        (arguments ?: Bundle().also { arguments = it }).apply {
            putString("KEYWORD", keyword)
            putString("TYPE_CODE", type)
            putInt("TYPE_RANKING", ranking)
            putString("SORT_FLAG", sortFlag)
        }
        if (listLayout != null) load()
    }

    protected fun load() {
        // Cancels any earlier load so that only the latest search delivers a result.
        loading?.dispose()
        // fetch runs on Schedulers.io and the result comes back on the main thread. Any error,
        // from fetch or from show, replaces the rows with the search_error text.
        loading = Single.fromCallable { fetch() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val list = listLayout ?: return@subscribe
                // Removes old rows and hides any earlier message before show adds the new rows.
                list.removeAllViews()
                messageView?.visibility = View.GONE
                show(result, list)
            }, { showMessage(getString(R.string.search_error)) })
    }

    /**
     * Replaces the rows with a single visible message. The next successful load hides it again.
     */
    protected fun showMessage(message: String) {
        listLayout?.removeAllViews()
        messageView?.text = message
        messageView?.visibility = View.VISIBLE
    }

    /** A row of text; [onClick] on a tap. */
    protected fun row(list: LinearLayout, text: String, onClick: (() -> Unit)?) {
        // setPadding takes pixels, so the row gets 12 pixels above and below.
        list.addView(TextView(list.context).apply {
            this.text = text
            setPadding(0, 12, 0, 12)
            // Without onClick the row gets no listener and so cannot be tapped.
            onClick?.let { click -> setOnClickListener { click() } }
        })
    }

    override fun onDestroyView() {
        // Disposing first stops any pending result. Clearing the views makes any later callback
        // find nothing to draw on.
        loading?.dispose()
        listLayout = null
        messageView = null
        super.onDestroyView()
    }
}
