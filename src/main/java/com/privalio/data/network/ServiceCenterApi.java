/*
 * Two Retrofit GETs answer through a Single. Gson fills the nested classes' public fields by name,
 * so renaming a field changes the JSON key it reads.
 */
package com.privalio.data.network;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The customer centre's services: whether the live chat is open, and its chat channels. */
public interface ServiceCenterApi {

    /**
     * The service code goes to the server as a query parameter, unchecked.
     */
    @GET("v1/service-center")
    Single<ServiceCenter> serviceCenter(@Query("serviceCode") int serviceCode);

    @GET("v1/service-center/channels")
    Single<java.util.List<Channel>> channels();

    class Channel {
        public String name;
        public String description;
    }

    class ServiceCenter {
        public boolean liveChatAvailable;
    }
}
