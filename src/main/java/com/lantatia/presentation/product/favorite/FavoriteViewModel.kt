/*
 * Keeps favourite product ids in one set held by the companion object for the whole process. Every
 * instance therefore reads and changes the same favourites.
 */
package com.lantatia.presentation.product.favorite

import com.lantatia.presentation.base.event.EventDispatcher

/** The member's favourite mart products, shared by the mart screens (kept for the app's run). */
class FavoriteViewModel {
    /** Turns the product's favourite on ([isAdding]) or off. */
    fun toggleFavorite(notifier: EventDispatcher.EventNotifier, productId: Long, isAdding: Boolean) {
        // Adding an id that is already present, or removing one that is absent, changes nothing.
        if (isAdding) favorites.add(productId) else favorites.remove(productId)
    }

    fun isFavorite(productId: Long): Boolean = productId in favorites

    /** Reads the favourites again (changed on another screen); they are kept here, so nothing to read. */
    fun refresh() = Unit

    companion object {
        private val favorites = mutableSetOf<Long>()
    }
}
