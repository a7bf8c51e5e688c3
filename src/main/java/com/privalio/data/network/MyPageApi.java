/*
 * Retrofit posts both values as form fields and leaves a null argument out of the form, so a call
 * with nulls sends neither field.
 */
package com.privalio.data.network;

import com.privalio.data.dto.MyPageDto;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** My page's rows (MyPrivalioFragment): a guest sends no member; a member its number and login token. */
public interface MyPageApi {

    @FormUrlEncoded
    @POST("mem/mypage")
    Single<MyPageDto> getMyPage(@Field("mem") String memNo, @Field("security") String securityKey);
}
