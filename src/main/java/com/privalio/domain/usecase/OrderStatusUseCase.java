package com.privalio.domain.usecase;

import com.privalio.data.dto.DeliveryTrackingDto;
import com.privalio.data.dto.OrderCancelDto;
import com.privalio.data.network.DeliveryTrackingApi;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.executor.PostExecutionThread;
import com.privalio.domain.executor.ThreadExecutor;
import com.privalio.presentation.resource.ResourceProvider;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** A delivery's state (v1/delivery/trace/{order}) and its cancelling, for the signed-in member. */
public class OrderStatusUseCase {

    private final ResourceProvider resources;
    private final ThreadExecutor executor;
    private final PostExecutionThread postExecutionThread;

    public OrderStatusUseCase(ResourceProvider resources, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        this.resources = resources;
        this.executor = executor;
        this.postExecutionThread = postExecutionThread;
    }

    public Single<DeliveryTrackingDto> status(String orderNumber) {
        return DataProvider.provideApi().create(DeliveryTrackingApi.class)
                .getDeliveryTracking(orderNumber, memberNumber(), deviceId())
                .subscribeOn(Schedulers.from(executor))
                .observeOn(postExecutionThread.getScheduler());
    }

    public Single<OrderCancelDto> cancel(String orderNumber) {
        return DataProvider.provideApi().create(DeliveryTrackingApi.class)
                .orderCancel(orderNumber, memberNumber(), deviceId())
                .subscribeOn(Schedulers.from(executor))
                .observeOn(postExecutionThread.getScheduler());
    }

    static String memberNumber() {
        return DataProvider.provideCache().getString("Mem_No", "");
    }

    static String deviceId() {
        return DataProvider.provideCache().getString("deviceId", "");
    }
}
