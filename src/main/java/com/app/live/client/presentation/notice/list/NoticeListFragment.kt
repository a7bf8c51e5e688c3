/*
 * Shows the notices in a RecyclerView built in code: onViewCreated sets an adapter over the
 * notices field, then loads them on a one-off background thread and hands the result to the list
 * on the main thread. A failed load leaves the list empty; a tapped row opens its notice URL in
 * WebViewActivity.
 */
package com.app.live.client.presentation.notice.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.presentation.web.WebConfiguration
import com.dalberio.livecommerce.client.data.LiveCommerceApi
import com.dalberio.livecommerce.client.data.entity.remote.NoticeRemoteEntity
import com.privalio.presentation.ui.web.WebViewActivity
import com.renrinex.R
import org.koin.android.ext.android.inject
import java.util.concurrent.Executors

/** The live-commerce notices, newest first as the back end sends them: title and date a row; a row opens its notice's page. */
class NoticeListFragment : Fragment() {

    private val api: LiveCommerceApi by inject()
    private var notices: List<NoticeRemoteEntity> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            // A fixed id lets the list's scroll state be saved and restored with the view.
            id = R.id.noticeRecyclerView
            layoutManager = LinearLayoutManager(inflater.context)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view as RecyclerView
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = notices.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.lc_item_notice, parent, false)) {}
            // The row layout's root must be a TextView; the text is the title and the creation
            // date, two spaces apart.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val notice = notices[position]
                (holder.itemView as TextView).text = "${notice.title}  ${notice.createdAt}"
                holder.itemView.setOnClickListener {
                    startActivity(WebViewActivity.createIntent(requireContext(), WebConfiguration(title = notice.title, url = notice.url)))
                }
            }
        }
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            val loaded = try {
                api.findNotices()
            } catch (e: RuntimeException) {
                emptyList()
            }
            // post runs the swap on the main thread, where the adapter reads notices.
            list.post {
                notices = loaded
                list.adapter?.notifyDataSetChanged()
            }
            // Shutting down after its only task lets the thread end.
            executor.shutdown()
        }
    }
}
