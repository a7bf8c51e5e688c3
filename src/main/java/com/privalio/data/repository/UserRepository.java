/*
 * Reads the signed-in member's number and token from the UserInfo preferences and sends them with
 * each UserApiClient call, so every request speaks for whoever is stored when it is made. Each
 * method builds a new client through api() and returns the API's Single untouched. The one
 * exception is updateProfile, which first turns its arguments into multipart parts.
 */
package com.privalio.data.repository;

import android.content.Context;

import com.privalio.data.model.CommonResult;
import com.privalio.data.model.marketing.MarketingAgreementResult;
import com.privalio.data.network.ApiClient;
import com.privalio.data.network.UserApiClient;
import com.privalio.user.UserInfo;

import io.reactivex.Single;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The member signed in on this device (the "UserInfo" preferences), and the member API calls made
 * for that member: the profile, phone certification, marketing agreements and logout.
 */
public class UserRepository {

    private final UserInfo userInfo;

    public UserRepository(Context context) {
        userInfo = new UserInfo(context, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        return userInfo.isLoggedIn();
    }

    /**
     * A fresh client is created for each call, and nothing keeps it between requests.
     */
    private static UserApiClient api() {
        return ApiClient.create(UserApiClient.class);
    }

    /** The member's profile as the server keeps it. */
    public Single<com.privalio.data.model.user.UserInfo> getUser() {
        return api().getUser(userInfo.getMemberNo(), userInfo.getToken(), "N");
    }

    /** Has a certification number sent by SMS to [phoneNumber]. */
    public Single<CommonResult> requestCertNumber(String phoneNumber) {
        return api().getAuthNumber(phoneNumber, userInfo.getToken());
    }

    /** Checks [certNumber] for [phoneNumber]; the server then lets the member take that number. */
    public Single<CommonResult> certifyPhoneNumber(String phoneNumber, String certNumber) {
        return api().checkAuthNumber(certNumber, phoneNumber, userInfo.getToken(), "", userInfo.getMemberNo());
    }

    /** Changes the nickname, phone number, password (empty: unchanged) and photo (null: unchanged); answers the changed member. */
    public Single<com.privalio.data.model.user.UserInfo> updateProfile(String nickname, String password, String phoneNumber, File photo) {
        // A null photo gives a null part; otherwise the file is sent as form field "photo", typed
        // image/jpeg and named after the file.
        MultipartBody.Part photoPart = photo == null ? null
                : MultipartBody.Part.createFormData("photo", photo.getName(), RequestBody.create(MediaType.parse("image/jpeg"), photo));
        return api().modify(text(userInfo.getMemberNo()), text(userInfo.getToken()), text(nickname), text(password), text(phoneNumber), photoPart);
    }

    /** Saves whether the member takes marketing e-mails and SMS ("Y"/"N"); [eventType] names the one changed. */
    public Single<MarketingAgreementResult> saveMarketingAgreement(String eventType, boolean mail, boolean sms) {
        return api().marketingAgreementModify(eventType, mail ? "Y" : "N", sms ? "Y" : "N", userInfo.getMemberNo());
    }

    /** Ends the member's session on the server. */
    public Single<CommonResult> logout() {
        return api().logout(userInfo.getToken(), userInfo.getMemberNo());
    }

    private static RequestBody text(String value) {
        // Turns each field into a text/plain body, with null becoming empty text, so a null
        // nickname or password is sent the same as an empty one.
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }
}
