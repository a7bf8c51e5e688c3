/*
 * Gives an adapter delegate a lifecycle of its own. It sits in CREATED until an optional parent
 * lifecycle is destroyed, and that parent's ON_DESTROY reaches onDestroy, which moves it to
 * DESTROYED.
 */
package com.lantatia.presentation.base.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent

class AdapterDelegateLifecycle @JvmOverloads constructor(parentLifecycle: LifecycleOwner? = null)
    : LifecycleOwner, LifecycleObserver {
    private val lifecycleRegistry = LifecycleRegistry(this)

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    init {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        // Without a parent, nothing here moves the registry beyond CREATED.
        if (parentLifecycle != null) {
            val pLifecycle = parentLifecycle.lifecycle
            pLifecycle?.addObserver(this)
        }
    }
}
