/*
 * Caches the user's point-program values in the preferences file named by FILE_NAME: amount,
 * level, rate, pt, and greeting and promotion texts. Each value has a put/get pair over the
 * inherited storage. Every value is a string, and each getter supplies a fixed default so readers
 * get usable text before anything is saved.
 */
package com.galradex.sharedpreferences;

import android.content.Context;

public class UserPointSharedPreferences extends SharedPreferencesManager {
    public static final String FILE_NAME = "UserPoint";

    /**
     * Key strings are instance fields. Renaming one leaves any value saved under the old key
     * unread.
     */
    public final String KEY_AMOUNT = "amount";
    public final String KEY_LEVEL_CODE = "levelCode";
    public final String KEY_LEVEL_NAME = "levelName";
    public final String KEY_LEVEL_COMMENT = "levelComment";
    public final String KEY_POINT_RATE = "pointRate";
    public final String KEY_PT = "pt";

    public final String KEY_GREETING_MSG = "greeting_msg";
    public final String KEY_PROMTION_MSG = "greeting_promotion_msg";
    public final String KEY_PROMOTION_URL = "greeting_promotion_url";

    public UserPointSharedPreferences(Context context, int mode) {
        super(context, FILE_NAME, mode);
    }

    //적립 가능 최대 서비스 포인트
    public void putAmount(String amount) {
        put(KEY_AMOUNT, amount);
    }

    public String getAmount() {
        // The default "0" keeps the value parseable as a number when nothing was saved.
        return get(KEY_AMOUNT, "0");
    }

    //레벨 code
    public void putLevelCode(String levelCode) {
        put(KEY_LEVEL_CODE, levelCode);
    }

    public String getLevelCode() {
        // Defaults to level code "1", alongside the fixed default name that getLevelName returns.
        return get(KEY_LEVEL_CODE, "1");
    }

    //레벨 명
    public void putLevelName(String levelName) {
        put(KEY_LEVEL_NAME, levelName);
    }

    public String getLevelName() {
        return get(KEY_LEVEL_NAME, "화이트");
    }

    //포인트 레벨 설명
    public void putLevelComment(String comment) {
        put(KEY_LEVEL_COMMENT, comment);
    }

    public String getLevelComment() {
        return get(KEY_LEVEL_COMMENT,
                "바로결제하고 레벨업하세요!");
    }

    //포인트 레벨 적립률
    public void putPoitnRate(String rate) {
        put(KEY_POINT_RATE, rate);
    }

    /**
     * Reads the key that putPoitnRate writes. The rate is text such as the default "2.0", so a
     * caller that needs a number must parse it.
     */
    public String getPointRage() {
        return get(KEY_POINT_RATE, "2.0");
    }

    //pt
    public void putPt(String pt) {
        put(KEY_PT, pt);
    }

    public String getPt() {
        // Like amount, pt defaults to "0" text rather than an empty string.
        return get(KEY_PT, "0");
    }

    //환영문구
    public void putGreetingMsg(String msg) {
        put(KEY_GREETING_MSG, msg);
    }

    public String getGreetingMsg() {
        return get(KEY_GREETING_MSG, "님 방가방가!");
    }

    //프로모션 메시지
    public void putPromotionMsg(String msg) {
        put(KEY_PROMTION_MSG, msg);
    }

    public String getPromotionMsg() {
        return get(KEY_PROMTION_MSG, "바로결제 첫 주문 2,000원 할인");
    }

    //URL
    public void putPromotionUrl(String url) {
        put(KEY_PROMOTION_URL, url);
    }

    public String getPromotionUrl() {
        return get(KEY_PROMOTION_URL, "purlhttp://m.shop.example");
    }

}
