/*
 * A Lazy that gets the view model from the shared photo review store with the given factory on the
 * first read of value, and returns the cached instance afterwards.
 */
package com.lantatia.presentation.review.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/** A view model of [viewModelClass] kept in the shared photo review store, made on first use by the factory given. */
class PhotoReviewViewModelLazy<VM : ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val storeProvider: () -> PhotoReviewViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory
) : Lazy<VM> {
    private var cached: VM? = null

    /**
     * The store and factory are only asked on the first read. If the store is cleared later, this
     * cache still holds the instance it got.
     */
    override val value: VM
        get() = cached ?: ViewModelProvider(storeProvider().viewModelStore, factoryProducer()).get(viewModelClass.java)
            .also { cached = it }

    override fun isInitialized(): Boolean = cached != null
}
