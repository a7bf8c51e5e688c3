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

import io.reactivex.h_2;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApiClient {

    @FormUrlEncoded
    @POST("mem/info")
    h_2<UserInfo> getUser(@Field("mem") String memNo, @Field("security") String securityKey,
                                                 @Field("pointflag") String pointFlag);

    @FormUrlEncoded
    @POST("mem2/cert_chk")
    h_2<CommonResult> checkAuthNumber(@Field("certno") String certNo, @Field("addr") String mobileNo,
                                                    @Field("cert") String securityKey, @Field("memid") String memberId,
                                                    @Field("mem") String memberNo);

    @GET("mem2/leave")
    h_2<CommonResult> leave(@Header("Authorization") String accessToken, @Query("pwd") String password,
                                          @Query("mem") String memberNo, @Query("snscd") String snsCode);

    @FormUrlEncoded
    @POST("mem2/reg")
    h_2<SignUpResult> signUp(@Field("id") String id, @Field("pwd") String password, @Field("email") String email,
                                           @Field("nick") String nickname, @Field("mobile") String mobileNo, @Field("certno") String certNo,
                                           @Field("agreecd[]") List<String> agreements);

    @FormUrlEncoded
    @POST("mem2/reg_sns")
    h_2<SignUpResult> snsSignUp(@Field("snscd") String snsCode, @Field("snskey") String snsKey,
                                              @Field("email") String email, @Field("snsimg") String snsImage, @Field("data") String data,
                                              @Field("nick") String nickname, @Field("mobile") String mobileNo, @Field("certno") String certNo,
                                              @Field("agreecd[]") List<String> agreements);

    @GET("mem2/nick_chk")
    h_2<NicknameCheck> checkNickname(@Query("nick") String nickname);

    @FormUrlEncoded
    @POST("mem2/id_list")
    h_2<IdList> privalioIdList(@Field("addr") String addr);

    @FormUrlEncoded
    @POST("mem2/email_id_chk")
    h_2<EmailIdCheck> checkEmailId(@Field("memid") String emailId);

    @FormUrlEncoded
    @POST("mem2/reg_email_id")
    h_2<CommonResult> registerEmailId(@Field("emailid") String emailId, @Field("memid") String oldEmailId,
                                                    @Field("memno") String memberNo, @Field("securitykey") String securityKey);

    @FormUrlEncoded
    @POST("mem2/recvmarketinginfo")
    h_2<MarketingAgreementResult> marketingAgreementModify(@Field("recveventtype") String receiveEventType,
                                                                         @Field("recvemailyn") String receiveEmailYn,
                                                                         @Field("recvsmsyn") String receiveSmsYn,
                                                                         @Field("memno") String memberNo);

    @FormUrlEncoded
    @POST("mem2/login")
    h_2<UserInfo> login(@Header("Authorization") String accessToken,
                                           @Field("pointflag") String pointFlag,
                                           @Field("profile_ts") String profileTimestamp);

    @FormUrlEncoded
    @POST("mem2/logout")
    h_2<CommonResult> logout(@Header("Authorization") String accessToken,
                                           @Field("memno") String memNo);

    @FormUrlEncoded
    @POST("mem2/cert_snd")
    h_2<CommonResult> getAuthNumber(@Field("addr") String mobile_no,
                                                  @Field("cert") String cert);

    @FormUrlEncoded
    @POST("mem2/reg_sns_chk")
    h_2<SnsSignUpState> checkSnsSignUpState(@Field("snscd") String snsCode,
                                                          @Field("snskey") String snsKey,
                                                          @Field("mem") String memberId);

    @GET("mem2/reg_chk")
    h_2<RegistrationCheck> checkUserSignUpAvailable(@Query("mobile") String mobileNo);

    @FormUrlEncoded
    @POST("mem2/reg_mem_agree")
    h_2<CommonResult> saveAgreedTermses(@Field("agreecd[]") List<String> agreedTermsesCodes,
                                        @Field("mem") String memberNo);
}
