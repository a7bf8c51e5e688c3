/*
 * Holds the channel page's data and one-shot events, and runs its back-end calls on one worker
 * thread. load fetches the channel, its broadcasts and its products, then publishes the channel,
 * the page state and a Loaded event. share fetches the share address and posts it. A failure in
 * either task becomes an error event.
 */
package com.app.livecommerce.client.presentation.channel.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.livecommerce.client.EventSource
import com.app.livecommerce.client.presentation.base.SessionService
import com.app.livecommerce.client.presentation.channel.model.Channel
import com.dalberio.livecommerce.client.data.LiveCommerceApi
import com.dalberio.livecommerce.client.data.entity.remote.BroadcastSimpleRemoteEntity
import com.dalberio.livecommerce.client.data.entity.remote.ChannelProductOptionRemoteEntity
import com.dalberio.nx.core.data.ErrorMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.Executors

/** What the channel page shows: the channel, its broadcasts and its products. */
data class ChannelState(
    val channel: Channel,
    val broadcasts: List<BroadcastSimpleRemoteEntity>,
    val broadcastCountText: String,
    val products: List<ChannelProductOptionRemoteEntity>,
    val productCountText: String
)

/** Something the page reacts to once the channel is known (the toolbar's title). */
sealed class ChannelEvent {
    data class Loaded(val channel: Channel) : ChannelEvent()
}

interface ChannelDetailViewModel {
    fun errorEvent(): EventSource<Throwable>
    fun toastEvent(): EventSource<String>
    fun loginEvent(): EventSource<Unit>
    fun shareEvent(): EventSource<String>
    fun finishEvent(): EventSource<Unit>
    fun broadcastEvent(): EventSource<String>
    fun channelEvents(): Flow<ChannelEvent?>
    fun channel(): StateFlow<Channel?>
    fun state(): LiveData<ChannelState>
    fun load()
    fun share()
    fun follow()
    fun openBroadcast(broadcastId: String)
}

/**
 * Loads the channel page from the back end; sharing asks for the channel's share address, and
 * following needs a signed-in user (otherwise the login event).
 */
class ChannelDetailViewModelImpl(
    private val channelId: String,
    private val funnel: String?,
    private val api: LiveCommerceApi,
    private val session: SessionService,
    private val errorMapper: ErrorMapper = ErrorMapper()
) : ViewModel(), ChannelDetailViewModel {

    private val error = EventSource<Throwable>()
    private val toast = EventSource<String>()
    private val login = EventSource<Unit>()
    private val shareLink = EventSource<String>()
    private val finish = EventSource<Unit>()
    private val broadcast = EventSource<String>()
    /**
     * Starts as null, so collectors get a value before loading ends. Being a StateFlow, it passes
     * an equal Loaded value posted twice in a row to collectors only once.
     */
    private val events = MutableStateFlow<ChannelEvent?>(null)
    private val channel = MutableStateFlow<Channel?>(null)
    private val state = MutableLiveData<ChannelState>()
    /**
     * A single thread runs the load and share tasks one after another, so a share requested during
     * a load waits for the load to finish.
     */
    private val executor = Executors.newSingleThreadExecutor()

    override fun errorEvent() = error
    override fun toastEvent() = toast
    override fun loginEvent() = login
    override fun shareEvent() = shareLink
    override fun finishEvent() = finish
    override fun broadcastEvent() = broadcast
    override fun channelEvents(): Flow<ChannelEvent?> = events
    override fun channel(): StateFlow<Channel?> = channel
    override fun state(): LiveData<ChannelState> = state

    override fun load() = background {
        // All three requests finish before anything is published, so a failure in any of them
        // leaves channel, state and events unchanged.
        val remote = api.findChannel(channelId)
        val loaded = Channel(remote.id, remote.name, remote.description, remote.profileImageUrl, remote.channelFollow)
        val broadcasts = api.findChannelBroadcasts(channelId)
        val products = api.findChannelProducts(channelId)
        channel.value = loaded
        // postValue is needed because this runs on the worker thread. The StateFlow values can be
        // set from any thread.
        state.postValue(ChannelState(loaded, broadcasts.items, broadcasts.totalCountText, products.items, products.totalCountText))
        events.value = ChannelEvent.Loaded(loaded)
    }

    override fun share() = background {
        shareLink.post(api.findChannelShareUrl(channelId).shareUrl)
    }

    override fun follow() {
        if (!session.isLoggedIn) login.post(Unit)
    }

    override fun openBroadcast(broadcastId: String) = broadcast.post(broadcastId)

    /**
     * Queues the task on the worker thread, so load and share return at once. Anything the task
     * throws is mapped by the error mapper and posted as an error event instead of reaching the
     * caller.
     */
    private fun background(block: () -> Unit) {
        executor.execute {
            try {
                block()
            } catch (e: Throwable) {
                error.post(errorMapper.fromThrowable(e))
            }
        }
    }

    override fun onCleared() {
        // shutdownNow drops tasks still queued and interrupts the one that is running.
        executor.shutdownNow()
    }
}

/** The channel followed state the channel screens share (from Koin, one for the app). */
class ChannelViewModel {
    /**
     * Adding an id already present, or removing one that is absent, changes nothing, so
     * setFollowed can be repeated with the same value.
     */
    private val followed = mutableSetOf<String>()

    fun isFollowed(channelId: String) = channelId in followed

    fun setFollowed(channelId: String, follow: Boolean) {
        if (follow) followed += channelId else followed -= channelId
    }
}
