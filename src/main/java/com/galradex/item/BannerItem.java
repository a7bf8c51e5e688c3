package com.galradex.item;

import com.google.gson.annotations.SerializedName;

/**
 * Filled by Gson; each field binds to the JSON key in its annotation, not to its own name.
 */
public class BannerItem {
    @SerializedName("s_bannerCode")
    public String code;     // 번호
    @SerializedName("s_bannerTitle")
    public String title;   // 제목
    @SerializedName("s_bannerValue")
    public String value;    // 타입에 따른 값
    @SerializedName("s_bannerType")
    public String type;    // 배너 종류
    @SerializedName("s_bannerImg")
    public String image; // 이미지 경로
    /**
     * Stays 0 when the key is absent, since Gson leaves missing primitives at their default.
     */
    @SerializedName("i_bannerTime")
    public int time;           // 출력 시간
}
