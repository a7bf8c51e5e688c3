/*
 * Builds a UserLocation from the phone's last known fix and the saved delivery address. execute
 * runs location on the io scheduler and delivers to the observer on the main thread, keeping the
 * subscription in disposables. isRunning reads that container, and doFinally empties it when the
 * stream ends or is disposed.
 */
package app.core.domain.usecase

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import app.core.data.location.Coordinate
import app.core.domain.model.location.UserLocation
import com.privalio.domain.usecase.SaveAddressUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * The member's [UserLocation]: the phone's last known position and the kept delivery address
 * (SaveAddressUseCase). [disposables] holds the running request; [isRunning] while it runs.
 */
class GetLocationUseCase(private val context: Context) {

    var disposables = CompositeDisposable()
        private set

    /**
     * A size above 0 means a subscription was added and not yet cleared; a disposed container
     * counts as idle.
     */
    val isRunning: Boolean
        get() = disposables.size() > 0 && !disposables.isDisposed

    /** Starts the request: [onStart] runs first, [observer] gets the location on the main thread. */
    fun execute(params: Any?, onStart: () -> Unit, observer: DisposableObserver<UserLocation>) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // made first.
        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
        onStart()
        disposables.add(
            Observable.fromCallable { location() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { disposables.clear() }
                .subscribeWith(observer)
        )
    }

    @SuppressLint("MissingPermission")
    fun location(): UserLocation {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val last = try {
            // GPS is tried first, then the network provider. A null manager, a missing permission
            // (SecurityException) or an unknown provider (IllegalArgumentException) gives a null
            // origin instead of an error.
            manager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: manager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        } catch (e: SecurityException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
        val address = SaveAddressUseCase.current(context)
        return UserLocation(
            last?.let { Coordinate(it.latitude, it.longitude) },
            address?.let { Coordinate(it.latitude, it.longitude) }
        )
    }
}
