/*
 * Each endpoint method builds an OkHttp request on the API domain, runs it synchronously through
 * [call], and reads the body into the entity type with Moshi. Reads are GETs made by [get]; only
 * [tryOrder] posts a JSON body. Every call blocks the calling thread until the answer is read. Any
 * failure, whether from the network, an error status or a body that does not read, reaches the
 * caller as the exception [ErrorMapper.fromThrowable] gives.
 */
package com.dalberio.livecommerce.client.data

import com.app.livecommerce.client.presentation.service.GatewayService
import com.dalberio.livecommerce.client.data.entity.remote.BroadcastRemoteEntity
import com.dalberio.livecommerce.client.data.entity.remote.BroadcastStatusRemoteEntity
import com.dalberio.livecommerce.client.data.entity.remote.ChatRoomTicketEntity
import com.dalberio.livecommerce.client.data.entity.remote.ProductOptionListRemoteEntity
import com.dalberio.nx.core.data.ErrorMapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dalberio.livecommerce.client.data.entity.remote.CalenderEntity
import com.dalberio.livecommerce.client.data.entity.remote.CalenderListEntity
import com.dalberio.livecommerce.client.data.entity.remote.NoticeRemoteEntity
import com.dalberio.livecommerce.client.data.entity.remote.ScheduleRemoteEntity
import java.lang.reflect.Type
import com.dalberio.livecommerce.client.data.entity.remote.ChannelBroadcastPagedListEntity
import com.dalberio.livecommerce.client.data.entity.remote.ChannelProductPagedListEntity
import com.dalberio.livecommerce.client.data.entity.remote.ChannelRemoteEntity
import com.dalberio.livecommerce.client.data.entity.remote.ChannelShareUrlEntity
import okhttp3.OkHttpClient
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import com.dalberio.livecommerce.client.data.entity.remote.OrderTryRequestEntity
import com.dalberio.livecommerce.client.data.entity.remote.OrderTryResultEntity

/**
 * The live-commerce REST API (JSON, read with Moshi) on the API domain of the feature toggle.
 * Every failure ends in the nx error model (see [ErrorMapper]).
 */
class LiveCommerceApi(
    private val okHttpClient: OkHttpClient,
    private val moshi: Moshi,
    private val featureToggle: FeatureToggle,
    private val errorMapper: ErrorMapper = ErrorMapper(moshi)
) : GatewayService {

    private companion object {
        /**
         * The content type of tryOrder's body. It is nullable because MediaType.parse returns null
         * for a string it cannot read.
         */
        val JSON: MediaType? = MediaType.parse("application/json; charset=utf-8")
    }

    override fun findBroadcastStatus(broadcastId: String): BroadcastStatusRemoteEntity =
        get("v1/broadcasts/$broadcastId/status", BroadcastStatusRemoteEntity::class.java)

    fun findBroadcast(broadcastId: String): BroadcastRemoteEntity =
        get("v1/broadcasts/$broadcastId", BroadcastRemoteEntity::class.java)

    fun findProductOptions(broadcastId: String): ProductOptionListRemoteEntity =
        get("v1/broadcasts/$broadcastId/items", ProductOptionListRemoteEntity::class.java)

    fun findChatRoomTicket(broadcastId: String): ChatRoomTicketEntity =
        get("v1/broadcasts/$broadcastId/chat-ticket", ChatRoomTicketEntity::class.java)

    fun findScheduleCalendar(): CalenderListEntity =
        get("v1/schedules/calendar", CalenderListEntity::class.java)

    /** The broadcasts of one day ([CalenderEntity.date], as the calendar gives it). */
    fun findSchedules(date: String): List<ScheduleRemoteEntity> =
        get("v1/schedules?date=$date", Types.newParameterizedType(List::class.java, ScheduleRemoteEntity::class.java))

    fun findChannel(channelId: String): ChannelRemoteEntity =
        get("v1/channels/$channelId", ChannelRemoteEntity::class.java)

    fun findChannelBroadcasts(channelId: String): ChannelBroadcastPagedListEntity =
        get("v1/channels/$channelId/broadcasts", ChannelBroadcastPagedListEntity::class.java)

    fun findChannelProducts(channelId: String): ChannelProductPagedListEntity =
        get("v1/channels/$channelId/items", ChannelProductPagedListEntity::class.java)

    fun findChannelShareUrl(channelId: String): ChannelShareUrlEntity =
        get("v1/channels/$channelId/share-url", ChannelShareUrlEntity::class.java)

    /** Starts an order: the back end answers the page (landing URL) where the order goes on. */
    fun tryOrder(request: OrderTryRequestEntity): OrderTryResultEntity = call(
        Request.Builder().url(url("v1/orders/try"))
            .post(RequestBody.create(JSON, moshi.adapter(OrderTryRequestEntity::class.java).toJson(request)))
            .build(),
        OrderTryResultEntity::class.java
    )

    fun findNotices(): List<NoticeRemoteEntity> =
        get("v1/notices", Types.newParameterizedType(List::class.java, NoticeRemoteEntity::class.java))

    /**
     * Trims trailing slashes from the domain before adding one. A domain given with or without a
     * final "/" then gives the same address: the domain and "v1/notices" joined by a single slash.
     */
    private fun url(path: String) = featureToggle.apiDomain.trimEnd('/') + "/" + path

    /**
     * Request.Builder defaults to GET with no body.
     */
    private fun <T> get(path: String, type: Type): T = call(Request.Builder().url(url(path)).build(), type)

    private fun <T> call(request: Request, type: Type): T {
        // The adapter is looked up per call from the type, so a parameterized list type such as
        // List<NoticeRemoteEntity> works the same as a plain class.
        val adapter: JsonAdapter<T> = moshi.adapter(type)
        try {
            // use closes the response whether the block returns or throws. The body is read once
            // as a string before the status check, because an error answer's body is what
            // ErrorMapper parses.
            okHttpClient.newCall(request).execute().use { response ->
                val body = response.body()?.string()
                if (!response.isSuccessful) throw errorMapper.fromResponse(response.code(), body)
                // A success whose body reads as JSON null is also turned into an error through
                // fromResponse, with the success status code.
                return adapter.fromJson(body ?: "") ?: throw errorMapper.fromResponse(response.code(), body)
            }
        } catch (e: Exception) {
            // Exceptions thrown by fromResponse inside the try are caught here too. fromThrowable
            // returns those already-mapped types unchanged, so they are not wrapped twice.
            throw errorMapper.fromThrowable(e)
        }
    }
}
