package com.privalio.data.network;

import com.privalio.data.model.review.ReviewResult;

import io.reactivex.h_2;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface MultipartReviewApi {

    @Multipart
    @POST("shop/review_reg")
    h_2<ReviewResult> registerReview(@PartMap() Map<String, RequestBody> partMap);

    @Multipart
    @POST("shop/review_mod")
    h_2<ReviewResult> modifyReview(@PartMap Map<String, RequestBody> partMap);
}
