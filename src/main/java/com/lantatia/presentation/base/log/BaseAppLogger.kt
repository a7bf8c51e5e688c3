package com.lantatia.presentation.base.log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent

import app.core.domain.analytics.Analytics
import app.feature.common.data.logger.AppLogger
import app.feature.common.event.model.type.LogEvent
import app.feature.common.event.model.type.LogEventSource
import com.lantatia.presentation.base.event.interfaces.ClickEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import kotlinx.coroutines.Dispatchers

// Activity 등과 마찬가지로 Logger 가 Lifecycle 관리함
abstract class BaseAppLogger<T : LogEventSource> : AppLogger, LifecycleObserver, LifecycleOwner {
    /**
     * The screen every event of this logger is logged under.
     */
    abstract val screenName: String
    override fun screenName(): String = screenName
    /**
     * Called once for each log event not yet consumed; a screen's click goes to handleEvent.
     */
    open fun onLogEvent(event: LogEvent) {
        if (event is ClickEvent) handleEvent(event)
    }
    open fun handleEvent(event: ClickEvent) {}
    /**
     * Lazy so the registry is built on first use and starts in CREATED.
     */
    private val lifecycleRegistry by lazy {
        LifecycleRegistry(this).apply { handleLifecycleEvent(Lifecycle.Event.ON_CREATE) }
    }
    private val registry get() = lifecycleRegistry
    /**
     * Cancelled in onDestroy, so it must not be used after the owner is destroyed.
     */
    protected val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Logs the screen each time the bound owner resumes, including after returning to it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        refresh()
    }
    open fun refresh() {
        Analytics.log(screenName(), null, null, emptyMap<String, Any>())
    }
    open fun bindEvents(lifecycleOwner: LifecycleOwner, event: T) {
        // Must reach STARTED before observing, because LiveData sends to observers only while
        // their owner is at least STARTED.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // Following the bound owner makes its resume and destroy reach this logger.
        lifecycleOwner.lifecycle.let {
            it.addObserver(this)
        }
        // Bound to this logger, not to the caller, so observing stops when onDestroy runs.
        event.logEvent.observe(this, EventObserver(logger = this))
    }
    /** Binds the logger to the screen's owner and its event source (as [bindEvents]). */
    fun register(lifecycleOwner: LifecycleOwner, event: T) = bindEvents(lifecycleOwner, event)

    final override fun getLifecycle(): LifecycleRegistry {
        return registry
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        // Cancel first, then destroy the registry to remove the LiveData observers.
        scope.coroutineContext.cancel()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }
}
