package com.galradex.item;

import com.google.gson.annotations.SerializedName;
import com.galradex.analytics.EventProperties;

import java.io.Serializable;

/**
 * Serializable so it can travel in an Intent; it also supplies shop data for analytics events.
 */
public class FranchiseShopItem implements Serializable, EventProperties.ShopInfoInterface {
    @SerializedName("Shop_No")
    public String shopNo;              // 매장No
    @SerializedName("Shop_Nm")
    public String shopName;            // 매장명
    /**
     * Opening and closing times arrive split into separate hour and minute strings.
     */
    @SerializedName("Dlvry_Tm_E")
    public String deliveryCloseHour;     // 영업종료(시)
    @SerializedName("Live_Yn_Ord")
    public String liveYnOrder;         // 점포 주문가능 여부
    @SerializedName("Ct_Cd")
    public String category;            // CT코드
    @SerializedName("distance")
    public float distance;             // 거리
    @SerializedName("Fr_Tel_No")
    public String franchiseTelNo;      // 프랜차이즈 연락처
    @SerializedName("Tel_No")
    public String telNo;               // 전문점 연락처
    @SerializedName("Vel_No")
    public String velNo;               // VAN연락처
    @SerializedName("Dlvry_Mi_B")
    public String deliveryOpenMinute;    // 영업시작(분)
    @SerializedName("Dlvry_Mi_E")
    public String deliveryCloseMinute;   // 영업종료(분)
    /**
     * Y means orders are accepted, N means they are not.
     */
    @SerializedName("Use_Yn_Ord")
    public String immediateOrderYn;    // 주문가능여부(Y:주문가능, N:주문불가)
    @SerializedName("Dlvry_Tm_B")
    public String deliveryOpenHour;      // 영업시작(시)
    @SerializedName("Ct_Ty_Cd")
    public String categoryType;        // 프랜차이즈 타입
    @SerializedName("Shop_Msg")
    public String message;             // 매장 알림 문구

    public String getCategory() {
        return category;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
