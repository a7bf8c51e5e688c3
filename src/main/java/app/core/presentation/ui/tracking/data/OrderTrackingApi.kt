/*
 * A Retrofit interface for one order: a GET reads its tracking state and a POST asks to cancel it,
 * both with the order number in the path and each returning one answer as an Rx Single.
 */
package app.core.presentation.ui.tracking.data

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** One order's delivery state (read again and again while it is under way), and its cancelling. */
interface OrderTrackingApi {

    @GET("v2/delivery/tracking/{orderNumber}")
    fun tracking(@Path("orderNumber") orderNumber: String): Single<OrderTrackingDto>

    @POST("v2/delivery/tracking/{orderNumber}/cancel")
    fun cancel(@Path("orderNumber") orderNumber: String): Single<OrderCancelResultDto>
}
