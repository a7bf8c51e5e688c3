/*
 * Retrofit form posts that return the raw JSON object in an RxJava Single, so callers check Err_Cd
 * and read fields themselves. Both calls send the member number as mem, and the favourite removal
 * sends the shop number as key.
 */
package core.main.ui.feature.shop.detail.header.shutdown;

import com.google.gson.JsonObject;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The closed shop's header data (shop/info) and the member's favourite removal (log_bookmark_, type M). */
public interface ShutdownShopHeaderApi {

    @FormUrlEncoded
    @POST("shop/info")
    Single<JsonObject> getShopInfo(@Field("shop") String shopNo, @Field("mem") String mem);

    @FormUrlEncoded
    @POST("bookmark")
    Single<JsonObject> removeFavorite(@Field("command") String command, @Field("key") String shopNo,
                                      @Field("mem") String mem, @Field("type") String type);
}
