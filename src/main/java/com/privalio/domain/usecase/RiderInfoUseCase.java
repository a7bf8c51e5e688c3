/*
 * Fetches an order's delivery tracking and turns it, through the mapper, into a list of at most
 * one RiderInfo. The work runs on the executor's thread and the answer comes on the post-execution
 * thread. Every subscription gathers in one CompositeDisposable, which dispose clears.
 */
package com.privalio.domain.usecase;

import com.privalio.data.network.ApiClient;
import com.privalio.data.network.DeliveryTrackingApi;
import com.privalio.domain.executor.PostExecutionThread;
import com.privalio.domain.executor.ThreadExecutor;
import com.privalio.presentation.resource.ResourceProvider;
import com.privalio.presentation.ui.eatout.model.RiderInfo;
import com.privalio.presentation.ui.eatout.model.mapper.RiderInfoMapper;

import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/** The rider who has an order (none yet: an empty list), from the delivery API. */
public class RiderInfoUseCase {
    private final ResourceProvider resources;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * One mapper per use case, used for every reply.
     */
    private final RiderInfoMapper mapper = new RiderInfoMapper();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RiderInfoUseCase(ResourceProvider resources, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.resources = resources;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public void execute(String orderNumber, String memberNumber, String deviceId, DefaultObserver<List<RiderInfo>> observer) {
        disposables.add(ApiClient.create(DeliveryTrackingApi.class).getDeliveryTracking(orderNumber, memberNumber, deviceId)
                .map(dto -> {
                    RiderInfo rider = mapper.map(dto);
                    // A null mapping becomes an empty list, because RxJava 2 rejects null values
                    // returned from map.
                    return rider == null ? Collections.<RiderInfo>emptyList() : Collections.singletonList(rider);
                })
                .toObservable()
                .subscribeOn(threadExecutor.getScheduler())
                .observeOn(postExecutionThread.getScheduler())
                .subscribeWith(observer));
    }

    public void dispose() {
        // clear leaves the composite usable, so execute can still be called after dispose.
        disposables.clear();
    }
}
