/*
 * Works out, off the main thread, which screen a broadcast opens in, and reports the result as
 * one-shot events. The lookup starts as soon as the view model is built. It posts either a move
 * event followed by a finish event, or a single error event. The activity's move handler starts
 * the chosen screen, and its finish handler and error observer both close the gateway. onCleared
 * stops the worker thread.
 */
package com.app.livecommerce.client.presentation.broadcast.gateway

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.live.client.core.domain.model.broadcast.BroadcastType
import com.app.livecommerce.client.Event
import com.app.livecommerce.client.EventStream
import com.app.livecommerce.client.presentation.service.GatewayService
import com.dalberio.livecommerce.client.presentation.broadcast.common.BroadcastActivity
import com.dalberio.livecommerce.client.presentation.broadcast.reserved.ReservedBroadcastActivity
import com.dalberio.nx.core.data.ErrorMapper
import com.dalberio.nx.core.domain.ApiException
import com.renrinex.R
import java.util.concurrent.Executors

/** The gateway's events: where to go, when to close, what went wrong. */
interface BroadcastGatewayViewModel {
    /**
     * The event carries a function rather than an intent, because building the intent needs an
     * activity and the view model holds none.
     */
    fun moveEvent(): EventStream<(Activity) -> Intent>
    fun finishEvent(): EventStream<Unit>
    fun errorEvent(): EventStream<Throwable>
}

/**
 * Asks the back end for the broadcast's state and sends the screen on: a main broadcast to the
 * main broadcast screen, a sub or test broadcast to the sub screen, a reserved one to the reserved
 * broadcast screen; a state it cannot show, or a failure, ends in the error event.
 */
class BroadcastGatewayViewModelImpl(
    private val broadcastId: String,
    private val gatewayService: GatewayService,
    private val errorMapper: ErrorMapper = ErrorMapper()
) : ViewModel(), BroadcastGatewayViewModel {

    private val move = EventStream<(Activity) -> Intent>()
    private val finish = EventStream<Unit>()
    private val error = EventStream<Throwable>()
    private val executor = Executors.newSingleThreadExecutor()

    init {
        executor.execute {
            try {
                val status = gatewayService.findBroadcastStatus(broadcastId)
                // A status type that ofStatus cannot map gives null, and that case is reported as
                // an ended broadcast.
                val type = BroadcastType.ofStatus(status.type)
                if (type == null) {
                    error.post(BroadcastEndedException(status.id))
                } else {
                    // The intent is built later, by whichever activity receives the event. A
                    // reserved broadcast goes to its own activity with the id as the broadcast_id
                    // extra. Every other type goes to the broadcast screen with the gateway
                    // funnel.
                    move.post { host ->
                        if (type == BroadcastType.Reserved) {
                            Intent(host, ReservedBroadcastActivity::class.java).putExtra("broadcast_id", status.id)
                        } else {
                            BroadcastActivity.createIntent(host, status.id, null, null, type, FUNNEL_GATEWAY)
                        }
                    }
                    // Posted only on the success path, after the move. On failure the error
                    // observer closes the gateway instead.
                    finish.post(Unit)
                }
            } catch (e: Throwable) {
                // Any failure of the lookup or the type mapping passes through the error mapper,
                // so observers get its mapped form, not the raw throwable.
                error.post(errorMapper.fromThrowable(e))
            }
        }
    }

    override fun moveEvent() = move
    override fun finishEvent() = finish
    override fun errorEvent() = error

    override fun onCleared() {
        executor.shutdownNow()
    }

    companion object {
        const val FUNNEL_GATEWAY = "gateway"
    }
}

/** Hands each event's content, once, to [handler]. */
class GatewayFunctionObserver<T>(private val handler: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let(handler)
    }
}

/** Opens the screen the gateway chose. */
class MoveEventHandler(private val activity: Activity) : ((Activity) -> Intent) -> Unit {
    override fun invoke(target: (Activity) -> Intent) {
        activity.startActivity(target(activity))
    }
}

/** A broadcast in a state that no screen shows (an ended one). */
class BroadcastEndedException(val broadcastId: String) : IllegalStateException("broadcast $broadcastId has ended")

/** Closes the gateway. */
class FinishEventHandler(private val activity: Activity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = activity.finish()
}

/** Tells the user the broadcast cannot be opened, then closes the gateway. */
class ErrorEventObserver(private val activity: Activity) : Observer<Event<Throwable>> {
    override fun onChanged(event: Event<Throwable>?) {
        val error = event?.getContentIfNotHandled() ?: return
        // An ended broadcast and any other failure use string resources. An ApiException shows its
        // own message.
        val message = when (error) {
            is BroadcastEndedException -> activity.getString(R.string.lc_broadcast_ended)
            is ApiException -> error.message
            else -> activity.getString(R.string.lc_broadcast_unavailable)
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        activity.finish()
    }
}
