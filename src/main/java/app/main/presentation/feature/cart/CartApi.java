/*
 * A Retrofit form POST that sends the order JSON as the field jsonord and emits the raw JSON
 * answer once, as an Rx Single.
 */
package app.main.presentation.feature.cart;

import com.google.gson.JsonObject;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The order of the cart's ticked menus (CartDatabase.getOrderJson): answers the order number and its pay page (Purch_Url). */
public interface CartApi {

    @FormUrlEncoded
    @POST("v1/cart/order")
    Single<JsonObject> order(@Field("jsonord") String orderJson);
}
