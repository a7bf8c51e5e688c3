/*
 * Loads the shop's delivery state and its operation notice through two CancellableRequest use
 * cases and writes the answers into the view model. A screen calls execute on a use case and
 * passes handlers from this file. The request runs on UseCases.executor, and the handler runs on
 * the main thread, setting shopStatus and isStatusError or passing a notice with a title to the
 * notifier.
 */
package app.mart.presentation.store.operation.status

import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import app.mart.domain.operation.OperationNoticeParams
import app.mart.presentation.store.operation.OperationNoticeEventNotifier
import com.lantatia.data.entity.BMartNoticeEntity
import com.lantatia.data.entity.ShopOperationEntity
import com.lantatia.data.remote.BMartApi
import com.lantatia.domain.usecase.UseCases
import com.lantatia.presentation.shop.ShopInfoProvider
import core.data.remote.dto.BaseResponseDto

/**
 * The mart shop's state as the mart screens show it: whether it delivers now (with its header texts), and its
 * operation notice, handed to [operationNoticeEventNotifier].
 */
class ShopOperationViewModel(val shopInfo: ShopInfoProvider, val useCases: ShopOperationUseCases) {
    /**
     * Set from outside; while it is null the notice handler drops every notice.
     */
    var operationNoticeEventNotifier: OperationNoticeEventNotifier? = null

    /** The shop's state; null until loaded. */
    val shopStatus = MutableLiveData<ShopOperationEntity?>()

    /** The last load of the state failed. */
    val isStatusError = MutableLiveData(false)
}

/** The shop state's use cases. */
class ShopOperationUseCases(val shopStatusUseCase: ShopStatusUseCase, val operationNoticeUseCase: OperationNoticeUseCase)

/**
 * One request at a time off the main thread, its answer handed on on the main thread; [cancel] drops the answer of
 * the request running.
 */
abstract class CancellableRequest<P, D> {
    /**
     * The identity of the request whose answer may still be delivered; null when there is none.
     */
    @Volatile
    private var running: Any? = null

    val isExecuting: Boolean get() = running != null

    protected abstract fun request(params: P): D

    protected fun start(params: P, onSuccess: (D) -> Unit, onError: (Throwable) -> Unit) {
        val token = Any()
        // A newer start replaces the token. If A starts and then B, A's answer finds B's token and
        // is dropped, and only B's answer reaches its callbacks.
        running = token
        val main = Handler(Looper.getMainLooper())
        UseCases.executor.execute {
            // runCatching turns a thrown error into a failure, which fold hands to onError.
            val answer = runCatching { request(params) }
            main.post {
                if (running !== token) return@post
                // Cleared before the callback runs, so isExecuting is already false inside it.
                running = null
                answer.fold(onSuccess, onError)
            }
        }
    }

    fun cancel() {
        // The background call still finishes; only its answer is dropped.
        running = null
    }
}

/** Whether the user's mart shop delivers now (GET /v1/shops/operation?shopNo=). */
class ShopStatusUseCase(private val shopInfo: ShopInfoProvider) : CancellableRequest<String, ShopOperationEntity>() {
    @Keep
    private class Dto(val result: ShopOperationEntity? = null) : BaseResponseDto()

    override fun request(params: String): ShopOperationEntity =
        BMartApi.get("/v1/shops/operation?shopNo=$params", Dto::class.java).result ?: throw IllegalStateException("No shop state")

    /**
     * The shop number is read at each call, so the next request asks for the current shop.
     */
    fun execute(onSuccess: (ShopOperationEntity) -> Unit, onError: (Throwable) -> Unit) = start(shopInfo.shopNo, onSuccess, onError)
}

/** The shop's operation notice, if it has one now (GET /v1/shops/operation-notice?shopNo=). */
class OperationNoticeUseCase : CancellableRequest<OperationNoticeParams, BMartNoticeEntity?>() {
    @Keep
    private class Dto(val result: BMartNoticeEntity? = null) : BaseResponseDto()

    override fun request(params: OperationNoticeParams): BMartNoticeEntity? = when (params) {
        is OperationNoticeParams.Request -> BMartApi.get("/v1/shops/operation-notice?shopNo=${params.shopNo}", Dto::class.java).result
    }

    fun execute(params: OperationNoticeParams, onSuccess: (BMartNoticeEntity?) -> Unit, onError: (Throwable) -> Unit) =
        start(params, onSuccess, onError)
}

/** The shop's state loaded. */
class ShopStatusSuccessHandler(private val viewModel: ShopOperationViewModel) : (ShopOperationEntity) -> Unit {
    override fun invoke(status: ShopOperationEntity) {
        // The error flag is cleared before the status is set, so an observer of shopStatus already
        // sees no error.
        viewModel.isStatusError.value = false
        viewModel.shopStatus.value = status
    }
}

/** The shop's state did not load: the screens offer a retry. */
class ShopStatusErrorHandler(private val viewModel: ShopOperationViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.isStatusError.value = true
    }
}

/** A notice with a title goes to the screens; none, nothing. */
class OperationNoticeSuccessHandler(private val viewModel: ShopOperationViewModel) : (BMartNoticeEntity?) -> Unit {
    override fun invoke(notice: BMartNoticeEntity?) {
        // A null notice or an empty title does nothing; a non-empty title means the notice is
        // non-null, so the !! holds.
        if (!notice?.title.isNullOrEmpty()) viewModel.operationNoticeEventNotifier?.notify(notice!!)
    }
}

/** A notice that did not load is not shown (the next resume asks again). */
class OperationNoticeErrorHandler(private val viewModel: ShopOperationViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
