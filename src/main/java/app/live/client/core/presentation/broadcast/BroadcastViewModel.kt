package app.live.client.core.presentation.broadcast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalberio.livecommerce.chat.data.ChatRoomClient
import com.dalberio.livecommerce.chat.data.entity.IncomingEntity
import com.dalberio.livecommerce.chat.data.entity.IncomingEventEntity
import com.dalberio.livecommerce.chat.data.entity.BroadcastTerminationEntity
import com.dalberio.livecommerce.chat.data.entity.RoomInfoEntity
import com.dalberio.livecommerce.chat.data.entity.TitleEventBodyEntity
import com.dalberio.livecommerce.chat.data.parser.ChatMessageParser
import com.dalberio.livecommerce.chat.domain.model.TextMessage
import com.dalberio.livecommerce.client.data.LiveCommerceApi
import com.dalberio.livecommerce.client.data.entity.remote.BroadcastRemoteEntity
import com.dalberio.livecommerce.client.data.entity.remote.OrderTryRequestEntity
import com.dalberio.livecommerce.client.data.entity.remote.ProductOptionRemoteEntity
import com.dalberio.nx.core.data.ErrorMapper
import okhttp3.OkHttpClient
import java.util.concurrent.Executors

/**
 * One broadcast as its screen shows it: the broadcast (title, channel, video), its products and
 * its chat room. The chat opens on the ticket's wsUrl; text messages, the app's own included when
 * they come back, are added to [chatMessages]; a title event renames the broadcast; the room's notice
 * (ROOM_INFO) is [notice], and the room's end of the broadcast (BROADCAST_TERMINATION) sets [terminated].
 */
class BroadcastViewModel(
    val broadcastId: String,
    private val api: LiveCommerceApi,
    private val parser: ChatMessageParser,
    okHttpClient: OkHttpClient = OkHttpClient(),
    private val errorMapper: ErrorMapper = ErrorMapper()
) : ViewModel() {

    private val _broadcast = MutableLiveData<BroadcastRemoteEntity>()
    val broadcast: LiveData<BroadcastRemoteEntity> = _broadcast

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _products = MutableLiveData<List<ProductOptionRemoteEntity>>(emptyList())
    val products: LiveData<List<ProductOptionRemoteEntity>> = _products

    private val _chatMessages = MutableLiveData<List<TextMessage>>(emptyList())
    val chatMessages: LiveData<List<TextMessage>> = _chatMessages

    private val _notice = MutableLiveData<String>()
    val notice: LiveData<String> = _notice

    private val _terminated = MutableLiveData(false)
    val terminated: LiveData<Boolean> = _terminated

    private val _error = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> = _error

    private val executor = Executors.newSingleThreadExecutor()
    private val messages = mutableListOf<TextMessage>()

    private val chatClient = ChatRoomClient(okHttpClient, parser, object : ChatRoomClient.Listener {
        override fun onMessage(entity: IncomingEntity) = onChatEntity(entity)
    })

    /** Loads the broadcast, its products and, for a live chat, the chat room. */
    fun load(liveChat: Boolean) {
        executor.execute {
            try {
                val broadcast = api.findBroadcast(broadcastId)
                _broadcast.postValue(broadcast)
                _title.postValue(broadcast.title)
                _products.postValue(api.findProductOptions(broadcastId).items)
                if (liveChat) {
                    val ticket = api.findChatRoomTicket(broadcastId)
                    chatClient.connect(ticket.roomUrl, ticket.token)
                }
            } catch (e: Throwable) {
                _error.postValue(errorMapper.fromThrowable(e))
            }
        }
    }

    private val _orderLanding = MutableLiveData<com.app.livecommerce.client.Event<String>>()
    /** The page where an order that was started goes on (once per order). */
    val orderLanding: LiveData<com.app.livecommerce.client.Event<String>> = _orderLanding

    /** Starts an order of one of [product] from this broadcast. */
    fun orderTry(product: ProductOptionRemoteEntity) {
        val broadcast = _broadcast.value ?: return
        executor.execute {
            try {
                val result = api.tryOrder(OrderTryRequestEntity(
                    broadcastId = broadcastId,
                    broadcastType = broadcast.type,
                    channelId = broadcast.channelId,
                    isGift = false,
                    products = listOf(OrderTryRequestEntity.Product(product.productId, product.id, ITEM_TYPE_OPTION, 1))
                ))
                _orderLanding.postValue(com.app.livecommerce.client.Event(result.landingUrl))
            } catch (e: Throwable) {
                _error.postValue(errorMapper.fromThrowable(e))
            }
        }
    }

    /** Sends a chat message; it shows in the list when the room sends it back. */
    fun sendChat(message: String): Boolean = chatClient.send(message)

    private fun onChatEntity(entity: IncomingEntity) {
        parser.toTextMessage(entity)?.let { message ->
            synchronized(messages) {
                messages += message
                _chatMessages.postValue(messages.toList())
            }
            return
        }
        when (entity) {
            is IncomingEventEntity -> (entity.body as? TitleEventBodyEntity)?.let { _title.postValue(it.value.title) }
            is RoomInfoEntity -> entity.body.notice?.let { _notice.postValue(it) }
            is BroadcastTerminationEntity -> _terminated.postValue(true)
            else -> Unit
        }
    }

    override fun onCleared() {
        chatClient.close()
        executor.shutdownNow()
    }

    companion object {
        const val ITEM_TYPE_OPTION = "OPTION"
    }
}
