/*
 * Retrofit description of the shop info call: a form-encoded POST with the fields shop and mem,
 * which answers with raw JSON that the presenter reads.
 */
package app.core.presentation.ui.shop.detail.header.takeout

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The shop's place (Loc_Pnt_Lat/Lng), name and address, from the API host's shop/info. */
interface TakeoutMapApi {

    @FormUrlEncoded
    @POST("shop/info")
    fun getShopInfo(@Field("shop") shopNo: String, @Field("mem") mem: String): Single<JsonObject>
}
