package app.live.client.core.presentation.broadcast.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.client.core.presentation.broadcast.BroadcastViewModel
import com.dalberio.livecommerce.chat.domain.model.TextMessage
import com.dalberio.livecommerce.client.data.entity.remote.ProductOptionRemoteEntity
import com.dalberio.livecommerce.client.data.model.VideoProtocol
import com.dalberio.livecommerce.client.presentation.video.player.VideoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.renrinex.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The broadcast screen: the video, the broadcast's title and channel, its products and its live
 * chat with a box to write in, the chat room's notice. Reads "broadcast_id" and "mute" from its arguments.
 * A stream the player cannot play shows the error text over the video; a broadcast that the room
 * ends shows the ended-broadcast layout over it.
 */
open class BroadcastMainFragment : Fragment() {

    /** Whether the chat is live (a room to write in) or not shown. */
    protected open val liveChat: Boolean = true

    private val broadcastId: String by lazy { requireNotNull(arguments?.getString("broadcast_id")) }
    val viewModel: BroadcastViewModel by viewModel { parametersOf(broadcastId) }
    private val videoPlayer: VideoPlayer by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.lc_fragment_broadcast_live, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val titleTextView = view.findViewById<TextView>(R.id.titleTextView)
        val channelNameTextView = view.findViewById<TextView>(R.id.channelNameTextView)
        val errorTextView = view.findViewById<TextView>(R.id.errorTextView)
        val playerView = view.findViewById<PlayerView>(R.id.playerView)
        val noticeView = view.findViewById<TextView>(R.id.noticeView)
        val terminatedLayout = view.findViewById<View>(R.id.terminatedLayout)
        val products = TextRowAdapter<ProductOptionRemoteEntity>(R.layout.lc_item_product_option, { viewModel.orderTry(it) }) { "${it.name}  ${it.price}" }
        val chat = TextRowAdapter<TextMessage>(R.layout.lc_item_text_message) { "${it.userName}: ${it.message}" }
        view.findViewById<RecyclerView>(R.id.productRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = products
        }
        val chatList = view.findViewById<RecyclerView>(R.id.chatRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = chat
        }
        val chatEditText = view.findViewById<EditText>(R.id.chatEditText)
        val chatSendButton = view.findViewById<Button>(R.id.chatSendButton)
        chatEditText.visibility = if (liveChat) View.VISIBLE else View.GONE
        chatSendButton.visibility = chatEditText.visibility
        chatSendButton.setOnClickListener {
            if (viewModel.sendChat(chatEditText.text.toString())) chatEditText.text = null
        }

        videoPlayer.onError = { error ->
            errorTextView.text = getString(R.string.lc_video_unavailable)
            errorTextView.visibility = View.VISIBLE
        }
        videoPlayer.setPlayerAdapter { listener -> videoPlayer.player.addListener(listener) }

        viewModel.title.observe(viewLifecycleOwner) { titleTextView.text = it }
        viewModel.notice.observe(viewLifecycleOwner) {
            noticeView.text = it
            noticeView.visibility = View.VISIBLE
        }
        viewModel.terminated.observe(viewLifecycleOwner) { terminatedLayout.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.broadcast.observe(viewLifecycleOwner) { broadcast ->
            channelNameTextView.text = broadcast.channelName
            val url = broadcast.videoUrl ?: return@observe
            playerView.player = videoPlayer.player
            videoPlayer.player.volume = if (arguments?.getBoolean("mute") == true) 0f else 1f
            val source = when (VideoProtocol.of(url, broadcast.videoProtocol)) {
                VideoProtocol.HLS -> videoPlayer.createHlsMediaSource(url)
                else -> videoPlayer.createDefaultMediaSource(url)
            }
            videoPlayer.play(source, true, true)
        }
        viewModel.products.observe(viewLifecycleOwner) { products.submit(it) }
        viewModel.orderLanding.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
        viewModel.chatMessages.observe(viewLifecycleOwner) {
            chat.submit(it)
            if (it.isNotEmpty()) chatList.scrollToPosition(it.size - 1)
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                errorTextView.text = error.message ?: getString(R.string.lc_broadcast_unavailable)
                errorTextView.visibility = View.VISIBLE
            }
        }
        if (savedInstanceState == null) viewModel.load(liveChat)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        videoPlayer.removeAllPlayerAdapter()
        videoPlayer.clean()
    }

    /** One text line a row, from [layoutRes] whose root is a TextView. */
    class TextRowAdapter<T>(private val layoutRes: Int, private val onClick: ((T) -> Unit)? = null, private val text: (T) -> String) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<T> = emptyList()

        fun submit(items: List<T>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).text = text(item)
            onClick?.let { click -> holder.itemView.setOnClickListener { click(item) } }
        }
    }
}
