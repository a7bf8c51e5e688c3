package com.privalio.domain.usecase;

import com.privalio.data.network.DeliveryTrackingApi;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.executor.PostExecutionThread;
import com.privalio.domain.executor.ThreadExecutor;
import com.privalio.presentation.resource.ResourceProvider;
import com.privalio.presentation.ui.eatout.model.RiderInfo;
import com.privalio.presentation.ui.eatout.model.mapper.RiderInfoMapper;

import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

/** The rider of a delivery (from its trace), once one has taken it. */
public class RiderInfoUseCase {

    private final ResourceProvider resources;
    private final ThreadExecutor executor;
    private final PostExecutionThread postExecutionThread;

    public RiderInfoUseCase(ResourceProvider resources, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        this.resources = resources;
        this.executor = executor;
        this.postExecutionThread = postExecutionThread;
    }

    public Maybe<RiderInfo> rider(String orderNumber, RiderInfoMapper mapper) {
        return DataProvider.provideApi().create(DeliveryTrackingApi.class)
                .getDeliveryTracking(orderNumber, OrderStatusUseCase.memberNumber(), OrderStatusUseCase.deviceId())
                .flatMapMaybe(dto -> {
                    RiderInfo rider = mapper.map(dto);
                    return rider == null ? Maybe.<RiderInfo>empty() : Maybe.just(rider);
                })
                .subscribeOn(Schedulers.from(executor))
                .observeOn(postExecutionThread.getScheduler());
    }
}
