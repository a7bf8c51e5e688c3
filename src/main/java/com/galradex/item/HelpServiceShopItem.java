/*
 * Gson target for one shop row of a list response, holding identity, logo, category, address,
 * review count and average, hours, fee and coupon data, distance and coordinates. Each field is
 * filled only from the key named in its annotation. If a key is absent, the field stays at its
 * Java default (null, 0 or 0.0) and no error is raised.
 */
package com.galradex.item;

import com.google.gson.annotations.SerializedName;

// 위로받는점포 아이템 / 응답
public class HelpServiceShopItem {
    @SerializedName("Shop_No")
    public String shopNo;
    @SerializedName("Shop_Nm")
    public String shopName;
    @SerializedName("New_Logo_Path")
    public String logoUrl;
    @SerializedName("Ct_Cd")
    public String categoryCode;
    @SerializedName("Addr")
    public String address;
    @SerializedName("Coupon")
    public int coupon;                 // 쿠폰발급여부(1:발급)
    @SerializedName("Review_Cnt")
    public int reviewCount;
    /**
     * Star_Pnt_Avg is parsed into a float here, so a non-numeric value under that key makes Gson
     * fail the whole parse.
     */
    @SerializedName("Star_Pnt_Avg")
    public float gradeAvg;
    @SerializedName("Close_Day")
    public String closeDay;
    @SerializedName("Food_Cnt")
    public int foodCount;
    @SerializedName("One_Yn")
    public String onePortion;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("Dlvry_Tm")
    public String deliveryTime;
    @SerializedName("Svc_Shop_Ad_List")
    public String shopAdList;
    @SerializedName("Fee")
    public String fee;                 // 수수료 타입
    @SerializedName("Tel_No")
    public String telNo;
    @SerializedName("Dlvry_B")
    public String deliveryStart;
    @SerializedName("Dlvry_E")
    public String deliveryClose;
    @SerializedName("Distance")
    public float distance;             // 거리
    @SerializedName("Fee_Color")
    public String feeColor;            // 할인색깔(#ffffff)

    /**
     * The class gives dataType and propery no meaning of its own; each holds whatever integer the
     * response carries, or 0 when the key is absent.
     */
    @SerializedName("dataType")
    public int dataType;               // 데이터타입
    @SerializedName("propery")
    public int propery;
}
