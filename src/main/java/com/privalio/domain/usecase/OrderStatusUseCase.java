/*
 * Sends the tracking and cancel requests for one order to the delivery tracking API, through a
 * client ApiClient creates for each call, and passes the reply to the observer on the
 * post-execution thread. Every subscription joins one CompositeDisposable, so dispose stops all
 * pending calls at once.
 */
package com.privalio.domain.usecase;

import com.privalio.data.dto.DeliveryTrackingDto;
import com.privalio.data.dto.OrderCancelDto;
import com.privalio.data.network.ApiClient;
import com.privalio.data.network.DeliveryTrackingApi;
import com.privalio.domain.executor.PostExecutionThread;
import com.privalio.domain.executor.ThreadExecutor;
import com.privalio.presentation.resource.ResourceProvider;

import io.reactivex.disposables.CompositeDisposable;

/** The state of one order's delivery, and its cancelling, on the delivery API (v1/delivery/trace). */
public class OrderStatusUseCase {
    private final ResourceProvider resources;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public OrderStatusUseCase(ResourceProvider resources, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.resources = resources;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public void execute(String orderNumber, String memberNumber, String deviceId, DefaultObserver<DeliveryTrackingDto> observer) {
        // toObservable turns the single reply into one onNext followed by onComplete, or into
        // onError.
        disposables.add(ApiClient.create(DeliveryTrackingApi.class).getDeliveryTracking(orderNumber, memberNumber, deviceId)
                .toObservable()
                .subscribeOn(threadExecutor.getScheduler())
                .observeOn(postExecutionThread.getScheduler())
                .subscribeWith(observer));
    }

    public void cancel(String orderNumber, String memberNumber, String deviceId, DefaultObserver<OrderCancelDto> observer) {
        // Uses the same threading as execute; the reply here is an OrderCancelDto.
        disposables.add(ApiClient.create(DeliveryTrackingApi.class).orderCancel(orderNumber, memberNumber, deviceId)
                .toObservable()
                .subscribeOn(threadExecutor.getScheduler())
                .observeOn(postExecutionThread.getScheduler())
                .subscribeWith(observer));
    }

    public void dispose() {
        // clear disposes the current calls but leaves the composite open, so later execute or
        // cancel calls still register and can be disposed.
        disposables.clear();
    }
}
