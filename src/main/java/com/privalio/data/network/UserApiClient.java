/*
 * Covers the member account calls: sign-up by id or by social account, phone verification,
 * nickname and email-id checks, login, logout, leaving, consents and profile edits. Most calls are
 * form posts, a few lookups are GETs with query parameters, and modify is multipart. Login, logout
 * and leave send the caller's access token unchanged in the Authorization header. Other calls
 * identify the member by number, id or security key in the body.
 */
package com.privalio.data.network;

import com.privalio.data.model.CommonResult;
import com.privalio.data.model.user.EmailIdCheck;
import com.privalio.data.model.user.IdList;
import com.privalio.data.model.user.NicknameCheck;
import com.privalio.data.model.user.RegistrationCheck;
import com.privalio.data.model.user.SignUpResult;
import com.privalio.data.model.user.SnsSignUpState;
import com.privalio.data.model.user.UserInfo;
import com.privalio.data.model.marketing.MarketingAgreementResult;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApiClient {

    @FormUrlEncoded
    @POST("mem/info")
    Single<UserInfo> getUser(@Field("mem") String memNo, @Field("security") String securityKey,
                                                 @Field("pointflag") String pointFlag);

    /**
     * Checks certno against the mobile number, which travels in the field addr, the same field
     * getAuthNumber uses.
     */
    @FormUrlEncoded
    @POST("mem2/cert_chk")
    Single<CommonResult> checkAuthNumber(@Field("certno") String certNo, @Field("addr") String mobileNo,
                                                    @Field("cert") String securityKey, @Field("memid") String memberId,
                                                    @Field("mem") String memberNo);

    /**
     * A GET whose parameters all travel in the URL query, and a null snsCode is left out.
     */
    @GET("mem2/leave")
    Single<CommonResult> leave(@Header("Authorization") String accessToken, @Query("pwd") String password,
                                          @Query("mem") String memberNo, @Query("snscd") String snsCode);

    /**
     * Each agreed terms code becomes a repeated agreecd[] field. For example, a list of A and B
     * sends agreecd[]=A&agreecd[]=B, and an empty list sends none.
     */
    @FormUrlEncoded
    @POST("mem2/reg")
    Single<SignUpResult> signUp(@Field("id") String id, @Field("pwd") String password, @Field("email") String email,
                                           @Field("nick") String nickname, @Field("mobile") String mobileNo, @Field("certno") String certNo,
                                           @Field("agreecd[]") List<String> agreements);

    /**
     * Works like signUp, except the social code and key stand in for id and password, and snsimg
     * and data are sent as given. Agreements repeat the same way.
     */
    @FormUrlEncoded
    @POST("mem2/reg_sns")
    Single<SignUpResult> snsSignUp(@Field("snscd") String snsCode, @Field("snskey") String snsKey,
                                              @Field("email") String email, @Field("snsimg") String snsImage, @Field("data") String data,
                                              @Field("nick") String nickname, @Field("mobile") String mobileNo, @Field("certno") String certNo,
                                              @Field("agreecd[]") List<String> agreements);

    @GET("mem2/nick_chk")
    Single<NicknameCheck> checkNickname(@Query("nick") String nickname);

    @FormUrlEncoded
    @POST("mem2/id_list")
    Single<IdList> privalioIdList(@Field("addr") String addr);

    @FormUrlEncoded
    @POST("mem2/email_id_chk")
    Single<EmailIdCheck> checkEmailId(@Field("memid") String emailId);

    /**
     * The new email id goes in emailid and the current one in memid, together with the member
     * number and security key.
     */
    @FormUrlEncoded
    @POST("mem2/reg_email_id")
    Single<CommonResult> registerEmailId(@Field("emailid") String emailId, @Field("memid") String oldEmailId,
                                                    @Field("memno") String memberNo, @Field("securitykey") String securityKey);

    /**
     * The event type and the two yes-or-no choices are Strings sent as given, and memno identifies
     * the member.
     */
    @FormUrlEncoded
    @POST("mem2/recvmarketinginfo")
    Single<MarketingAgreementResult> marketingAgreementModify(@Field("recveventtype") String receiveEventType,
                                                                         @Field("recvemailyn") String receiveEmailYn,
                                                                         @Field("recvsmsyn") String receiveSmsYn,
                                                                         @Field("memno") String memberNo);

    /**
     * profile_ts carries the caller's timestamp string, and a null one is left out of the form.
     */
    @FormUrlEncoded
    @POST("mem2/login")
    Single<UserInfo> login(@Header("Authorization") String accessToken,
                                           @Field("pointflag") String pointFlag,
                                           @Field("profile_ts") String profileTimestamp);

    @FormUrlEncoded
    @POST("mem2/logout")
    Single<CommonResult> logout(@Header("Authorization") String accessToken,
                                           @Field("memno") String memNo);

    /**
     * Sends the number in addr with cert, the same addr field that checkAuthNumber later matches
     * certno against.
     */
    @FormUrlEncoded
    @POST("mem2/cert_snd")
    Single<CommonResult> getAuthNumber(@Field("addr") String mobile_no,
                                                  @Field("cert") String cert);

    /**
     * Note that the field mem is filled with memberId here, whereas getUser and saveAgreedTermses
     * put a member number in mem.
     */
    @FormUrlEncoded
    @POST("mem2/reg_sns_chk")
    Single<SnsSignUpState> checkSnsSignUpState(@Field("snscd") String snsCode,
                                                          @Field("snskey") String snsKey,
                                                          @Field("mem") String memberId);

    @GET("mem2/reg_chk")
    Single<RegistrationCheck> checkUserSignUpAvailable(@Query("mobile") String mobileNo);

    /**
     * Sends each code as a repeated agreecd[] field as signUp does, for the member number in mem.
     */
    @FormUrlEncoded
    @POST("mem2/reg_mem_agree")
    Single<CommonResult> saveAgreedTermses(@Field("agreecd[]") List<String> agreedTermsesCodes,
                                        @Field("mem") String memberNo);

    /** The profile screen's change of nickname, phone number, password (empty: kept) and photo (no part: kept). */
    @Multipart
    @POST("mem2/modify")
    Single<UserInfo> modify(@Part("mem") RequestBody memberNo, @Part("security") RequestBody securityKey,
                            @Part("nick") RequestBody nickname, @Part("pwd") RequestBody password,
                            @Part("mobile") RequestBody mobileNo, @Part MultipartBody.Part photo);
}
