/*
 * Registers or modifies a review as a multipart form. Each map key becomes a part name with its
 * RequestBody as content, and a null map, key or value makes Retrofit throw.
 */
package com.privalio.data.network;

import com.privalio.data.model.review.ReviewResult;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface MultipartReviewApi {

    @Multipart
    @POST("shop/review_reg")
    Single<ReviewResult> registerReview(@PartMap() Map<String, RequestBody> partMap);

    @Multipart
    @POST("shop/review_mod")
    Single<ReviewResult> modifyReview(@PartMap Map<String, RequestBody> partMap);
}
