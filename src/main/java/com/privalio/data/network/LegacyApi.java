/*
 * Wraps the older form-posting endpoints for shop lists, rankings, franchises, banners, a member's
 * preferred shops and coupon downloads. Every call is form-encoded and sends the user's latitude
 * and longitude, in that order, as the first two fields. Retrofit leaves out any String field
 * passed as null, so an optional filter can be dropped that way. Three methods share
 * shop/list_normal and differ only in the fields they send. Two share mem/preferableshop, one
 * returning a Single and the other a Flowable that emits the single reply.
 */
package com.privalio.data.network;

import com.privalio.data.dto.BannerList;
import com.privalio.data.dto.MemberInfoDto;
import com.privalio.data.dto.PreferableShopListDto;
import com.privalio.data.dto.ShopListDto;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LegacyApi {

    /**
     * The general list sends the category in ct and the subcategories in ctty, limited by
     * distance, ordered by sort and narrowed by filter, with offset and limit selecting the page.
     * Four of these are Strings, so swapping two compiles and silently sends the wrong filter.
     */
    @FormUrlEncoded
    @POST("shop/list_normal")
    Single<ShopListDto> getShopList(@Field("lat") double latitude,
                                             @Field("lng") double longitude,
                                             @Field("offset") int offset,
                                             @Field("limit") int limit,
                                             @Field("ct") String category,
                                             @Field("ctty") String subcategories,
                                             @Field("distance") int distance,
                                             @Field("sort") String sort,
                                             @Field("filter") String filter);

    /**
     * Posts to the same path as getShopList but sends only the coordinates, the page and the
     * franchise code in fr. No category, distance, sort or filter goes with it.
     */
    @FormUrlEncoded
    @POST("shop/list_normal")
    Single<ShopListDto> getShopListByFranchiseCode(@Field("lat") double latitude,
                                             @Field("lng") double longitude,
                                             @Field("offset") int offset,
                                             @Field("limit") int limit,
                                             @Field("fr") String franchiseCode);

    /**
     * Same path again, but here the category travels in ctty rather than ct, next to the keyword
     * in kw.
     */
    @FormUrlEncoded
    @POST("shop/list_normal")
    Single<ShopListDto> getShopListByKeyword(@Field("lat") double latitude,
                                                @Field("lng") double longitude,
                                                @Field("offset") int offset,
                                                @Field("limit") int limit,
                                                @Field("ctty") String category,
                                                @Field("kw") String keyword);

    /** A category's shops in the neighbourhood, most called first ("Rank"), a page at a time. */
    @FormUrlEncoded
    @POST("shop/list_ranking")
    Single<com.privalio.data.dto.RankingShopListDto> getRankingShops(@Field("lat") double latitude,
                                             @Field("lng") double longitude,
                                             @Field("ct") String category,
                                             @Field("offset") int offset,
                                             @Field("limit") int limit);

    /** The franchises of a category. */
    @FormUrlEncoded
    @POST("fr/list_normal")
    Single<com.privalio.data.dto.FranchiseListDto> getFranchises(@Field("lat") double latitude,
                                             @Field("lng") double longitude,
                                             @Field("ct") String category);

    /** A franchise: its name, company and phone, and its shops nearest first. */
    @FormUrlEncoded
    @POST("fr/info")
    Single<com.privalio.data.dto.FranchiseInfoDto> getFranchiseInfo(@Field("lat") double latitude,
                                             @Field("lng") double longitude,
                                             @Field("fr") String franchiseNo);

    /**
     * Asks for the banners of the position passed in pstn, near the given point.
     */
    @FormUrlEncoded
    @POST("bnr/list_normal")
    Single<BannerList> getBannerList(@Field("lat") double latitude,
                                 @Field("lng") double longitude,
                                 @Field("pstn") String position);

    /**
     * The favourite and called shop numbers each go as one ready-made String, in listfavorite and
     * listcall, so the caller does any joining. getFavoriteShops posts these identical fields and
     * differs only in its result type.
     */
    @FormUrlEncoded
    @POST("mem/preferableshop")
    Single<PreferableShopListDto> getPreferableShopList(@Field("lat") double latitude,
                                                             @Field("lng") double longitude,
                                                             @Field("mem") String memNo,
                                                             @Field("listfavorite") String favoriteShopNos,
                                                             @Field("listcall") String callShopNos,
                                                             @Field("ord") String sorted);

    /** The same lists as the shop rows of the classic favourites screen. */
    @FormUrlEncoded
    @POST("mem/preferableshop")
    io.reactivex.Flowable<com.privalio.data.dto.FavoriteShopsDto> getFavoriteShops(@Field("lat") double latitude,
                                                             @Field("lng") double longitude,
                                                             @Field("mem") String memNo,
                                                             @Field("listfavorite") String favoriteShopNos,
                                                             @Field("listcall") String callShopNos,
                                                             @Field("ord") String sorted);

    /**
     * Identifies the member by both number and id, and the reply decodes into MemberInfoDto.
     */
    @FormUrlEncoded
    @POST("cpn/shopcpn_give")
    Single<MemberInfoDto> downloadCoupon(@Field("lat") double latitude,
                                                  @Field("lng") double longitude,
                                                  @Field("shopno") String shopNo,
                                                  @Field("cpnno") String couponNo,
                                                  @Field("memno") String memNo,
                                                  @Field("memid") String memId);
}
