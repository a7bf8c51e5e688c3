/*
 * Posts rider requests as bodies serialized by the configured converter. The rider list or a
 * rider's operation info is decoded into a Single that emits once or fails.
 */
package com.privalio.data.network;

import com.privalio.data.dto.RiderListDto;
import com.privalio.data.dto.RiderOperationInfoDto;
import com.privalio.data.network.request.RiderOperationInfoRequest;
import com.privalio.data.network.request.RiderListRequest;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BaeraShopApi {

    @POST("v1/riders/list")
    Single<RiderListDto> getList(@Body RiderListRequest request);

    @POST("v1/riders/operationInfo")
    Single<RiderOperationInfoDto> getOperationInfo(@Body RiderOperationInfoRequest request);
}
