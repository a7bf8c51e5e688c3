/*
 * Keeps the signed-in user's profile, credentials, settings flags and non-member details in the
 * preferences file named by FILE_NAME. Each value has a put/get pair that passes a fixed key to
 * the inherited put and get. Every getter supplies its own default, so a fresh file reads as empty
 * strings, false flags, true alarm flags and a few fixed strings. putLoginState is the only method
 * that touches more than its own key. On logout it also clears the CEO-site flag, and on every
 * call it raises two static flags in PreferablesShopMain.
 */
package com.galradex.sharedpreferences;

import android.content.Context;

import com.renrinex.group2.PreferablesShopMain;

/**
 * All values live in the inherited storage, and instances hold only key names. Every instance
 * passes the same FILE_NAME to the base constructor, differing at most in mode.
 */
public class UserInfoSharedPreferences extends SharedPreferencesManager {
    /**
     * Static, so callers can name the file without an instance. The constructor hands it to the
     * superclass.
     */
    public static final String FILE_NAME = "UserInfo";
    /**
     * Key strings are instance fields, not static constants, so reading one needs an object.
     * Changing a string leaves any value saved under the old key unread.
     */
    public final String KEY_LOGINSTATE = "Key_loginstate";
    public final String KEY_MEM_NO = "Mem_No";
    public final String KEY_SECURITY_KEY = "s_SecurityKey";
    public final String KEY_USER_ID = "Key_userid";
    public final String KEY_SNS_KEY = "Key_snskey";
    public final String KEY_USERID_NAME = "Key_userid_name";
    public final String KEY_USER_EMAIL = "Key_useremail";
    public final String KEY_USER_NICK = "Key_usernick";
    public final String KEY_AUTO_LOGIN = "Key_autologin";
    public final String KEY_MOBILE_NO = "Mobile_No";
    public final String KEY_USER_PW = "Key_userpw";
    public final String KEY_USER_EMAIL_AGREE = "Key_user_email_agree";
    public final String KEY_IS_MEM_CERT = "isMemCert";
    public final String KEY_IS_MEM_AGREE = "isMemAgree";
    public final String KEY_REFERRER = "referrer";
    public final String KEY_KONT_APP_ADDED = "kontAppAdded";

    public final String KEY_USER_BIRTH_DT = "user_Brith_Dt";
    public final String KEY_USER_SET_LAT = "user_set_lat";
    public final String KEY_USER_SET_LNG = "user_set_lng";
    public final String KEY_USER_ADDR = "user_Addr";
    public final String KEY_USER_GENDER_CD = "user_Gender_Cd";
    public final String KEY_MOD_YN_EMAIL = "Mod_Yn_Email";
    public final String KEY_FACEBOOK_TERMS_AGREED = "Key_facebook_terms_agreed";
    public final String KEY_TIME_VARIATION_MS = "time_variation_ms";
    public final String KEY_IS_ORDER_YN = "isOrderYn";
    public final String KEY_ALARM_PUSH = "Key_alarm_push";
    public final String KEY_ALARM_CALL = "Key_alarm_call";
    public final String KEY_ALARM_REVIEW = "Key_alarm_review";
    public final String KEY_TEL_NUM = "TelNum";
    public final String KEY_COUPON_COUNT = "user_cpn_cnt";
    public final String KEY_FIRST_ORDER_NO = "first_order_no";
    /**
     * Written false by putLoginState(false), so this flag is cleared after any logout. A login
     * never sets it back to true; only putCeoSiteVisibility does.
     */
    public final String KEY_BTN_YN_CEO = "Btn_Yn_Ceo";// CEO 화면 ( 좌측메뉴 CEO사이트 보이도록 )
	public final String KEY_TOKEN = "Token"; // 토큰
    public final String KEY_NONMEMBER_NICKNAME = "NonMember_NickName";
    public final String KEY_NONMEMBER_EMAIL = "NonMember_Email";

    /**
     * mode is passed to the superclass unchanged, together with FILE_NAME.
     */
    public UserInfoSharedPreferences(Context context, int mode) {
        super(context, FILE_NAME, mode);
    }

    /**
     * Example: putLoginState(false) stores false under KEY_LOGINSTATE, then stores false under
     * KEY_BTN_YN_CEO, then sets both PreferablesShopMain flags to true. putLoginState(true) skips
     * only the middle step.
     */
    public void putLoginState(boolean isLogin) {
        put(KEY_LOGINSTATE, isLogin);

        // isLogin is false on this branch, so the CEO flag is always written as false.
        if (!isLogin)
            putCeoSiteVisibility(isLogin);

        // PreferablesShop 화면 로그인여부 갱신
        PreferablesShopMain.isPreferablesShopRefreshYN = true;

        // Raised on login and logout alike, and nothing in this class lowers either flag.
        // Resetting them is left to whoever reads them.
        PreferablesShopMain.isPreferablesShopInfoUpdate = true; // PreferablesShopMain
        // 정보갱신 플래그
    }

    /**
     * A missing entry reads as false, so the user counts as logged out until putLoginState(true)
     * runs.
     */
    public boolean getLoginState() {
        return get(KEY_LOGINSTATE, false);
    }

    public void putMemNo(String memNo) {
        put(KEY_MEM_NO, memNo);
    }

    public String getMemNo() {
        return get(KEY_MEM_NO, "");
    }

    public void putSecurityKey(String Key) {
        put(KEY_SECURITY_KEY, Key);
    }

    public String getSecurityKey() {
        return get(KEY_SECURITY_KEY, "");
    }

    public void putUserId(String userId) {
        put(KEY_USER_ID, userId);
    }

    public String getUserId() {
        return get(KEY_USER_ID, "");
    }

    public void putSnsKey(String snsKey) {
        put(KEY_SNS_KEY, snsKey);
    }

    public String getSnsKey() {
        return get(KEY_SNS_KEY, "");
    }

    /**
     * Writes KEY_USERID_NAME, which is a separate entry from the one putUserNick writes, despite
     * the parameter name.
     */
    public void putUseridName(String userNickName) {
        put(KEY_USERID_NAME, userNickName);
    }

    public String getUseridName() {
        return get(KEY_USERID_NAME, "");
    }

    public void putUserEmail(String email) {
        put(KEY_USER_EMAIL, email);
    }

    public String getUserEmail() {
        return get(KEY_USER_EMAIL, "");
    }

    public void putUserNick(String userNick) {
        put(KEY_USER_NICK, userNick);
    }

    public String getUserNick() {
        return get(KEY_USER_NICK, "");
    }

    public void putAutoLogin(boolean autoLog) {
        put(KEY_AUTO_LOGIN, autoLog);
    }

    /**
     * Defaults to false, so auto login stays off until it is explicitly stored as true.
     */
    public boolean getAutoLogin() {
        return get(KEY_AUTO_LOGIN, false);
    }

    public void putMobileNo(String mobileNum) {
        put(KEY_MOBILE_NO, mobileNum);
    }

    public String getMobileNo() {
        return get(KEY_MOBILE_NO, "");
    }

    public void putUserPw(String userPwd) {
        put(KEY_USER_PW, userPwd);
    }

    public String getUserPw() {
        return get(KEY_USER_PW, "");
    }

    public void putUserEmailAgree(boolean userEmailAgree) {
        put(KEY_USER_EMAIL_AGREE, userEmailAgree);
    }

    public boolean getUserEmailAgree() {
        return get(KEY_USER_EMAIL_AGREE, false);
    }

    public void putIsMemCert(boolean isMemCert) {
        put(KEY_IS_MEM_CERT, isMemCert);
    }

    /**
     * Reads the same key that putIsMemCert writes, even though the method name is spelled
     * differently.
     */
    public boolean getIsMemeCert() {
        return get(KEY_IS_MEM_CERT, false);
    }

    public void putIsMemAgree(boolean isMemAgree) {
        put(KEY_IS_MEM_AGREE, isMemAgree);
    }

    /**
     * Reads the key written by putIsMemAgree and defaults to false.
     */
    public boolean getIsMemeAgree() {
        return get(KEY_IS_MEM_AGREE, false);
    }

    public void putReferrer(String referrer) {
        put(KEY_REFERRER, referrer);
    }

    public String getReferrer() {
        return get(KEY_REFERRER, "");
    }

    public void putKontAppAdded(boolean kontAppAdded) {
        put(KEY_KONT_APP_ADDED, kontAppAdded);
    }

    public boolean getKontAppAdded() {
        return get(KEY_KONT_APP_ADDED, false);
    }

    /**
     * 생년월일
     * @param birthDt
     */
    public void putUserBirthDt(String birthDt) {
        put(KEY_USER_BIRTH_DT, birthDt);
    }

    public String getUserBirthDt() {
        return get(KEY_USER_BIRTH_DT, "");
    }

    /**
     * 유저 위치
     */
    public void putUserSetLat(String setLat) {
        // Coordinates are kept as strings. A caller that needs a number must parse the value and
        // handle the empty default, which means no location was stored.
        put(KEY_USER_SET_LAT, setLat);
    }

    public String getUserSetLat() {
        return get(KEY_USER_SET_LAT, "");
    }

    public void putUserSetLng(String setLng) {
        put(KEY_USER_SET_LNG, setLng);
    }

    public String getUserSetLng() {
        return get(KEY_USER_SET_LNG, "");
    }

    public void putUserAddr(String addr) {
        put(KEY_USER_ADDR, addr);
    }

    public String getUserAddr() {
        return get(KEY_USER_ADDR, "");
    }

    /**
     * User 성별
     */
    public void putUserGenderCd(String genderCd) {
        put(KEY_USER_GENDER_CD, genderCd);
    }

    public String getUserGenderCd() {
        return get(KEY_USER_GENDER_CD, "");
    }

    /**
     * 마케팅 수신 동의 여부 ( Y/N )
     */
    public void putModYnEmail(String modYnEmail) {
        put(KEY_MOD_YN_EMAIL, modYnEmail);
    }

    public String getModYnEmail() {
        return get(KEY_MOD_YN_EMAIL, "");
    }

    /**
     * 페이스북 약관동의 여부
     * @param facebookTermsAgreed
     */
    public void putFacebookTermsAgreed(String facebookTermsAgreed) {
        put(KEY_FACEBOOK_TERMS_AGREED, facebookTermsAgreed);
    }

    public String getFacebookTermsAgreed() {
        return get(KEY_FACEBOOK_TERMS_AGREED, "");
    }

    /**
     * Stored as a long, unlike the text values around it. The reader chooses its own fallback
     * through getTimeVariationMs.
     */
    public void putTimeVariationMs(long timeVariation_ms) {
        put(KEY_TIME_VARIATION_MS, timeVariation_ms);
    }

    /**
     * This is the only getter whose fallback comes from the caller. For example,
     * getTimeVariationMs(0) yields 0 when nothing was stored.
     */
    public long getTimeVariationMs(long defValue) {
        return get(KEY_TIME_VARIATION_MS, defValue);
    }

    /**
     * 주문여부
     * @param isOrderYn
     */

    public void putIsOrderYn(boolean isOrderYn) {
        put(KEY_IS_ORDER_YN, isOrderYn);
    }

    public boolean getIsOrderYn() {
        return get(KEY_IS_ORDER_YN, false);
    }

    /**
     * 설정 알림 수신 여부
     */

    // PUSH알림 수신 여부
    public void putAlarmPush(boolean alarmPush) {
        put(KEY_ALARM_PUSH, alarmPush);
    }

    /**
     * All three alarm getters default to true, so each notification type counts as enabled until
     * it is stored as false.
     */
    public boolean getAlarmPush() {
        return get(KEY_ALARM_PUSH, true);
    }

    public void putAlarmReview(boolean alarmReview) {
        put(KEY_ALARM_REVIEW, alarmReview);
    }

    public boolean getAlarmReview() {
        return get(KEY_ALARM_REVIEW, true);
    }

    public void putAlarmCall(boolean alarmCall) {
        put(KEY_ALARM_CALL, alarmCall);
    }

    public boolean getAlarmCall() {
        return get(KEY_ALARM_CALL, true);
    }

    /*
     * 전화번호 put/get
     * */
    public void putTelNum(String telNum) {
        put(KEY_TEL_NUM, telNum);
    }

    public String getTelNum() {
        return get(KEY_TEL_NUM, "");
    }

    /*
     * 쿠폰수 put/get
     * */
    public void putCouponCnt(String couponCnt) {
        put(KEY_COUPON_COUNT, couponCnt);
    }

    /**
     * The count is stored as text. Its default of "0" keeps the value parseable as a number even
     * before any put.
     */
    public String getCouponCnt() {
        return get(KEY_COUPON_COUNT, "0");
    }

    /*
        * 첫주문 번호
        * */
    public void putFirstOrdNo(String ordNo) {
        put(KEY_FIRST_ORDER_NO, ordNo);
    }

    public String getFirstOrdNo() {
        return get(KEY_FIRST_ORDER_NO, "");
    }

    /**
     * 비회원
     *
     * @param nickName
     */
    public void putNonMemberNickName(String nickName) {
        put(KEY_NONMEMBER_NICKNAME, nickName);
    }

    public String getNonMemberNickName() {
        // Non-members read the fixed nickname "손님" until a nickname is stored.
        return get(KEY_NONMEMBER_NICKNAME, "손님");
    }

    public void putNonMemberEmail(String email) {
        put(KEY_NONMEMBER_EMAIL, email);
    }

    public String getNonMemberEmail() {
        return get(KEY_NONMEMBER_EMAIL, "");
    }

/*
 *	CEO 관련 사이트
 * */

    //CEO 마트 여부조회 > CEO 사이트 보이도록
    public void putCeoSiteVisibility(boolean isVisible) {
        // Besides direct callers, putLoginState(false) calls this with false.
        put(KEY_BTN_YN_CEO, isVisible);
    }

    public boolean getCeoSiteVisibility() {
        return get(KEY_BTN_YN_CEO, false);
    }

    /**
     * 토큰 값
     *
     * @param strKey
     *            저장할 데이터
     */
    public void putToken(String strKey) {
        put(KEY_TOKEN, strKey);
    }

    public String getToken() {
        // An empty result means no token has been stored.
        return get(KEY_TOKEN, "");
    }
}
