/*
 * The one status lookup the gateway view model needs. It calls it on its worker thread and maps
 * anything it throws.
 */
package com.app.livecommerce.client.presentation.service

import com.dalberio.livecommerce.client.data.entity.remote.BroadcastStatusRemoteEntity

/** What the broadcast gateway asks the back end: the broadcast's current state, by its id. */
interface GatewayService {
    fun findBroadcastStatus(broadcastId: String): BroadcastStatusRemoteEntity
}
