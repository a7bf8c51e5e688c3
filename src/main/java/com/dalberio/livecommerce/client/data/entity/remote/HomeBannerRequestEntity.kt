/*
 * Pairs an inventory key with an app id, each wrapped in its own object.
 */
package com.dalberio.livecommerce.client.data.entity.remote

data class HomeBannerRequestEntity(val inventory: Inventory, val app: App) {

    data class Inventory(val key: String)
    data class App(val id: String)
}
