/*
 * Ties the shop status and operation notice requests of a ShopOperationViewModel to a lifecycle.
 * Once this object is added as an observer, pausing cancels both use cases and resuming starts any
 * that are not already running. On construction it gives its own OperationNoticeEventNotifier to
 * the wrapped view model, so both refer to the same notifier instance.
 */
package com.lantatia.presentation.home.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.mart.domain.operation.OperationNoticeParams
import app.mart.presentation.store.operation.OperationNoticeEventNotifier
import app.mart.presentation.store.operation.status.OperationNoticeErrorHandler
import app.mart.presentation.store.operation.status.OperationNoticeSuccessHandler
import app.mart.presentation.store.operation.status.ShopOperationViewModel
import app.mart.presentation.store.operation.status.ShopStatusErrorHandler
import app.mart.presentation.store.operation.status.ShopStatusSuccessHandler

class BMartHomeSharedViewModel(
    val shopOperationViewModel: ShopOperationViewModel
) : LifecycleObserver {

    val operationNoticeEventNotifier = OperationNoticeEventNotifier()

    init {
        shopOperationViewModel.operationNoticeEventNotifier = operationNoticeEventNotifier
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        val useCases = shopOperationViewModel.useCases
        // Both use cases are cancelled so that no request keeps running while the screen is
        // paused; onResume starts them again.
        useCases.shopStatusUseCase.cancel()
        useCases.operationNoticeUseCase.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val statusViewModel = shopOperationViewModel
        val shopStatusUseCase = statusViewModel.useCases.shopStatusUseCase
        // The isExecuting check stops a resume that follows a still-running request from starting
        // a duplicate.
        if (!shopStatusUseCase.isExecuting) {
            shopStatusUseCase.execute(
                ShopStatusSuccessHandler(statusViewModel),
                onError = ShopStatusErrorHandler(statusViewModel)
            )
        }
        val noticeViewModel = shopOperationViewModel
        val operationNoticeUseCase = noticeViewModel.useCases.operationNoticeUseCase
        // The notice request is guarded the same way, independently of the status request, so
        // either one can be restarted alone.
        if (!operationNoticeUseCase.isExecuting) {
            operationNoticeUseCase.execute(
                OperationNoticeParams.Request(noticeViewModel.shopInfo.shopNo),
                OperationNoticeSuccessHandler(noticeViewModel),
                onError = OperationNoticeErrorHandler(noticeViewModel)
            )
        }
    }
}
