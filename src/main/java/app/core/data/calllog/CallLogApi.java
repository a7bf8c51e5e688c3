/*
 * A Retrofit interface of two form-encoded POSTs whose answers come back as raw JsonObject values,
 * which the repositories here discard. "." posts to the Retrofit base address itself, while
 * "shop/call" resolves under it.
 */
package app.core.data.calllog;

import com.google.gson.JsonObject;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The shop call's logs: the call log (command log_call_, on the log host's root) and the shop's call count (shop/call). */
public interface CallLogApi {

    @FormUrlEncoded
    @POST(".")
    Single<JsonObject> sendCallLog(@Field("command") String command, @Field("key") String shopNo,
                                   @Field("screen") String screen, @Field("listtype") String listType,
                                   @Field("listpos") int listPosition, @Field("adkey") String adKey);

    @FormUrlEncoded
    @POST("shop/call")
    Single<JsonObject> sendShopCall(@Field("shop") long shopNo);
}
