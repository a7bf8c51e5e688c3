/*
 * Base ViewModel that is also its own LifecycleOwner, so LiveData can be observed with the
 * ViewModel as owner. When it is added as an observer, its registry follows ON_RESUME and
 * ON_PAUSE, and onCleared destroys it. Use-case errors become an ErrorEvent with a common default
 * message that subclasses may replace.
 */
package com.lantatia.presentation.base.mvvm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import app.feature.common.event.model.type.ErrorEvent
import com.renrinex.R

abstract class BaseViewModel : ViewModel(), LifecycleObserver, LifecycleOwner {
    /**
     * Created, and moved to CREATED, on first access through getLifecycle or a lifecycle callback.
     */
    private val lifecycleRegistry by lazy {
        LifecycleRegistry(this).apply { handleLifecycleEvent(Lifecycle.Event.ON_CREATE) }
    }
    private val registry get() = lifecycleRegistry
    /**
     * Moving the registry to DESTROYED detaches observers that were bound with this owner.
     */
    override fun onCleared() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }
    final override fun getLifecycle(): LifecycleRegistry {
        return registry
    }
    open fun getUseCaseErrorEvent(throwable: Throwable): ErrorEvent {
        return this.getUseCaseErrorEventWithDefaultMsg(throwable, R.string.error_message_common_exception)
    }
    open fun getUseCaseErrorEventWithDefaultMsg(throwable: Throwable, defaultMsgRes: Int): ErrorEvent =
            ErrorEvent.of(throwable, defaultMsgRes)
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }
    /**
     * Hook for an observed ON_DESTROY; the registry itself is destroyed only in onCleared.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onRelease() {}
}
