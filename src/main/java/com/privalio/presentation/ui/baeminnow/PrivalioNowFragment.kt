/*
 * Shows the list that PrivalioNowRepository loads, fetching it on a background thread with RxJava
 * and delivering the rows on the main thread to a PrivalioNowAdapter. One text view serves both as
 * the empty or failure message and, when tapped, as a retry. Only one load is live at a time, and
 * it is disposed when the view goes away.
 */
package com.privalio.presentation.ui.baeminnow

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.renrinex.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The live order status list ("now"): the orders under way as card stacks, then the earlier
 * messages by day, from the back end. The first visit shows a short intro over the list.
 * Argument "from": the screen that opened it (sent with the request).
 */
class PrivalioNowFragment : Fragment() {

    internal var repository = PrivalioNowRepository()
    private val adapter = PrivalioNowAdapter()
    private var loading: Disposable? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var messageTextView: TextView
    private lateinit var introStepView: IntroStepView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_baeminnow, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.nowRecyclerView)
        messageTextView = view.findViewById(R.id.nowMessageTextView)
        introStepView = view.findViewById(R.id.nowIntroStepView)
        recyclerView.layoutManager = PrivalioNowLinearManager(requireContext())
        recyclerView.adapter = adapter
        messageTextView.setOnClickListener { load() }
        showIntroOnce()
        load()
    }

    override fun onDestroyView() {
        // Stops a pending load from touching views that no longer exist.
        loading?.dispose()
        super.onDestroyView()
    }

    /** Asks the back end for the list again; a failure leaves a message that retries on tap. */
    fun load() {
        val from = arguments?.getString("from").orEmpty()
        // Disposing the previous request first means a slow earlier response can never overwrite a
        // newer one.
        loading?.dispose()
        loading = Single.fromCallable { repository.fetch(from) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rows -> show(rows) }, { showMessage(R.string.baeminnow_load_fail) })
    }

    internal fun show(rows: List<Any>) {
        adapter.items = rows
        // An empty result also clears earlier rows, so showMessage then hides the list as well.
        if (rows.isEmpty()) {
            showMessage(R.string.baeminnow_empty)
        } else {
            messageTextView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    private fun showMessage(textRes: Int) {
        messageTextView.setText(textRes)
        messageTextView.visibility = View.VISIBLE
        // A failed reload keeps earlier rows visible under the message; with no rows, e.g. on a
        // first failure, only the message shows.
        recyclerView.visibility = if (adapter.itemCount > 0) View.VISIBLE else View.GONE
    }

    private fun showIntroOnce() {
        val preferences = requireContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        if (preferences.getBoolean(KEY_INTRO_SHOWN, false)) {
            introStepView.visibility = View.GONE
            return
        }
        // The flag is saved before the intro shows, so it appears at most once even if the user
        // leaves during its 2.5 s.
        preferences.edit().putBoolean(KEY_INTRO_SHOWN, true).apply()
        introStepView.show()
        // The delayed hide is skipped once the fragment is no longer added.
        introStepView.postDelayed({ if (isAdded) introStepView.hide() }, INTRO_DURATION_MS)
    }

    companion object {
        const val TAG = "PrivalioNowFragment"
        private const val PREFERENCES = "privalio_now"
        private const val KEY_INTRO_SHOWN = "intro_shown"
        private const val INTRO_DURATION_MS = 2500L
    }
}
