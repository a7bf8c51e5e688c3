/*
 * Declares the Retrofit calls for addresses: turning a point into an address, searching by text,
 * and reading and saving a member's bookmarked address. Each call returns an RxJava Single that
 * emits the decoded reply once or fails. reverse and saveBookmark both decode into AddressDto,
 * which carries the address along with the server's error code and message.
 */
package com.privalio.data.network;

import com.privalio.data.model.address.Address;
import com.privalio.data.model.address.AddressList;
import com.privalio.domain.exception.ErrorResponse;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Single;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AddressApiClient {

    /**
     * Longitude comes first, then latitude. Both are doubles, so swapped arguments still compile
     * and silently look up the wrong point.
     */
    @GET("location/reverse_address")
    Single<AddressDto> reverse(@Query("lng") double lng, @Query("lat") double lat);

    @GET("location/address")
    Single<AddressList> search(@Query("schvalue") String schvalue);

    @GET("location/default_address")
    Single<AddressList> getBookmark(@Query("mem_no") String memberNumber);

    @FormUrlEncoded
    @POST("location/default_address_registration")
    Single<AddressDto> saveBookmark(@Field("loc_pnt_lng") double lng, @Field("loc_pnt_lat") double lat,
                                 @Field("mem_no") String memberNumber, @Field("title") String title, @Field("upper_addr_name") String upperAddrName,
                                 @Field("middle_addr_name") String middleAddrName, @Field("jibun_dong_name") String jibunDongName,
                                 @Field("road_name") String roadName, @Field("detail_addr_name") String detailAddrName,
                                 @Field("place_type") int placeType);

    /**
     * Gson fills each field from the JSON key in its SerializedName, and a key missing from the
     * reply leaves that field null.
     */
    @Getter
    @EqualsAndHashCode
    @ToString
    class AddressDto implements ErrorResponse {

        @SerializedName("address")
        private Address address;

        @SerializedName("Err_Cd")
        private String errorCode;

        @SerializedName("Err_Msg")
        private String errorMessage;
    }
}
