/*
 * Form-posts the review actions: deleting or liking a review, listing a member's or a shop's
 * reviews, and checking whether the member may review a shop. Delete, like and the check send the
 * member id with a security value. Every call except the check also sends the user's latitude and
 * longitude.
 */
package com.privalio.data.network;

import com.privalio.data.model.CommonResult;
import com.privalio.data.model.review.ReviewRegCheck;
import com.privalio.data.model.review.ReviewResult;
import com.privalio.data.dto.ReviewListDto;
import com.privalio.data.dto.UserReviewListDto;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReviewApi {

    /**
     * Takes the review number as an int, while saveReviewLike takes it as a String. Either way the
     * review field carries the same text, for example 42 becomes "42".
     */
    @FormUrlEncoded
    @POST("shop/review_del")
    Single<ReviewResult> deleteReview(@Field("memid") String memId, @Field("security") String security,
                                               @Field("review") int reviewNo, @Field("lat") double latitude,
                                               @Field("lng") double longitude);

    @FormUrlEncoded
    @POST("shop/review_like_mod")
    Single<CommonResult> saveReviewLike(@Field("memid") String memId, @Field("security") String security,
                                               @Field("like") String likeUp, @Field("review") String reviewNo,
                                               @Field("lat") double latitude, @Field("lng") double longitude);

    /**
     * Pages through a member's reviews with offset and limit. myreview is a String flag sent as
     * given, and a null regid or regdvcid is dropped from the form.
     */
    @FormUrlEncoded
    @POST("mem/review_list")
    Single<UserReviewListDto> getUserReviewList(@Field("memid") String memId, @Field("regid") String regId,
                                                       @Field("regdvcid") String regDvcId, @Field("offset") int offset,
                                                       @Field("limit") int limit, @Field("myreview") String myReview,
                                                       @Field("lat") double latitude, @Field("lng") double longitude);

    /**
     * Lists a shop's reviews in the given order and filter, one page at a time. A null order or
     * filter is left out of the form.
     */
    @FormUrlEncoded
    @POST("shop/review_list")
    Single<ReviewListDto> getShopReview(@Field("shop") String shopNo, @Field("order") String order,
                                               @Field("filter") String filter, @Field("offset") int offset,
                                               @Field("limit") int limit, @Field("lat") double latitude,
                                               @Field("lng") double longitude);

    /**
     * Returns a ReviewRegCheck for this member and shop, without coordinates.
     */
    @FormUrlEncoded
    @POST("shop/review_reg_chk")
    Single<ReviewRegCheck> checkReviewRegistration(@Field("shop") String shopNo, @Field("memid") String memId,
                                               @Field("security") String security);
}
