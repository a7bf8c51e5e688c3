/*
 * Loads the cart's item count for the cart buttons and publishes it as LiveData. A failure is
 * published as a NetworkErrorEvent through eventHub.
 */
package mart.cart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.feature.common.event.model.ConsumableEvent
import com.lantatia.data.remote.BMartApi
import com.lantatia.domain.usecase.executeUseCase
import com.lantatia.domain.usecase.ServerRequestUseCase
import core.data.remote.dto.BaseResponseDto
import mart.base.event.common.NetworkErrorEvent
import mart.base.event.type.ViewEvent
import javax.inject.Inject

/** The mart cart as the screens' cart buttons show it: how many items it holds (GET /v1/cart). */
class CartViewModel @Inject constructor() {

    private class Cart(val cartCount: Int = 0)

    /**
     * Response wrapper of the cart call; an absent result makes the count 0.
     */
    private class CartDto(val result: Cart? = null) : BaseResponseDto()

    private val count = MutableLiveData<Int>()
    val cartCount: LiveData<Int> get() = count

    /** The cart's events for the screen (an unreachable back end). */
    val eventHub = EventHub()

    /**
     * Only this module can write events; screens see the read-only viewEvent.
     */
    class EventHub {
        internal val events = MutableLiveData<ConsumableEvent<ViewEvent>>()
        val viewEvent: LiveData<ConsumableEvent<ViewEvent>> get() = events
    }

    fun fetchCart() {
        // Passed to executeUseCase together with Unit, an identity map, a handler that stores the
        // count and a handler that posts NetworkErrorEvent wrapped in a ConsumableEvent.
        executeUseCase(object : ServerRequestUseCase<Unit, Int> {
            override fun request(argument: Unit): Int = BMartApi.get("/v1/cart", CartDto::class.java).result?.cartCount ?: 0
        }, Unit, { it }, { count.value = it }, { eventHub.events.value = ConsumableEvent(NetworkErrorEvent) })
    }
}
