/*
 * Fetches the customer-centre status for one service code through ServiceCenterApi and hands the
 * answer or the failure to a Callback on the main thread. The api defaults to one made by
 * ApiClient, and the class and execute are open so another can take their place. Disposing the
 * returned Disposable is up to the caller.
 */
package app.common.domain.usecase

import com.privalio.data.network.ApiClient
import com.privalio.data.network.ServiceCenterApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** Asks the back end which customer-centre services (the live chat) are open now. */
open class ServiceCenterUseCase(private val api: ServiceCenterApi = ApiClient.create(ServiceCenterApi::class.java)) {

    /** [serviceCode]: the app's service the centre answers for. */
    class Params(@JvmField val serviceCode: Int)

    interface Callback {
        fun onServiceCenter(info: ServiceCenterApi.ServiceCenter)
        fun onError(error: Throwable)
    }

    /** The answer comes on the main thread. */
    open fun execute(params: Params, callback: Callback): Disposable =
        api.serviceCenter(params.serviceCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onServiceCenter(it) }, { callback.onError(it) })
}
