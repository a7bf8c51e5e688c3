/*
 * Gson target for one shop row: number, name, category code and type, address, phone numbers,
 * order flag and coordinates. Business hours come both as one time string and as separate start
 * and end hour and minute strings.
 */
package com.galradex.item;

import com.google.gson.annotations.SerializedName;

public class PreferablesShopItem {
    @SerializedName("Shop_No")
    public String shopNo;           // 매장No
    @SerializedName("Shop_Nm")
    public String shopName;         // 매장명
    @SerializedName("Ct_Cd")
    public String categoryCode;     // CT코드
    @SerializedName("Dlvry_Tm")
    public String deliveryTime;     // 영업시간
    @SerializedName("Use_Yn_Ord")
    public String orderYn;          // 주문가능여부(Y:주문가능, N:주문불가)
    @SerializedName("Addr")
    public String address;          // 주소
    /**
     * Hours and minutes arrive as separate strings, for example a start of "9" and "30" for half
     * past nine, and this class does no parsing or checking of them.
     */
    @SerializedName("Dlvry_Tm_B")
    public String deliveryStartHour; // 영업시작(시)
    @SerializedName("Dlvry_Tm_E")
    public String deliveryEndHour;  // 영업종료(시)
    @SerializedName("Loc_Pnt_Lat")
    public double latitude;         // 위도
    @SerializedName("Loc_Pnt_Lng")
    public double longitude;        // 경도
    @SerializedName("Tel_No")
    public String telNo;            // 전화번호
    @SerializedName("Vel_No")
    public String velNo;            // VAN연락처
    @SerializedName("Ct_Ty_Cd")
    public String categoryType;     // FC카테고리 구분코드
    @SerializedName("Dlvry_Mi_B")
    public String deliveryStartMinute;   // 영업시작(분)
    @SerializedName("Dlvry_Mi_E")
    public String deliveryEndMinute;      // 영업종료(분)
}
