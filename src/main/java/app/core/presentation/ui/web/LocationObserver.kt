/*
 * Rx observer that writes each emitted location onto the order screen; errors and completion leave
 * the screen untouched.
 */
package app.core.presentation.ui.web

import app.core.domain.model.location.UserLocation
import com.privalio.presentation.ui.web.OrderWebActivity
import io.reactivex.observers.DisposableObserver

/** Hands the member's location to the order page, which then checks the distance. */
class LocationObserver(private val activity: OrderWebActivity) : DisposableObserver<UserLocation>() {

    override fun onNext(location: UserLocation) {
        activity.location = location
        // Runs after the assignment, so the distance check reads the location just received.
        activity.checkOutOfDistance()
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
