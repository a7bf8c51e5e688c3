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

    /** The header the classic lists draw above this shop (none: null); set by the list, not read from the back end. */
    private transient com.privalio.model.shop.ShopHeader header;

    public com.privalio.model.shop.ShopHeader getHeader() {
        return header;
    }

    public void setHeader(com.privalio.model.shop.ShopHeader header) {
        this.header = header;
    }

    // --- what the classic shop lists (com.privalio.ui.shoplist) read of a row

    @SerializedName("Star_Pnt_Avg")
    public String reviewAverage;       // 리뷰 평점
    @SerializedName("Review_Cnt")
    public int reviewCount;
    @SerializedName("Review_Cnt_Ceo")
    public int ceoReplyCount;
    @SerializedName("Rep_Menu")
    public String representationMenu;  // 대표 메뉴
    @SerializedName("Live_Yn_Shop")
    public String liveYnShop;          // 매장 운영 여부
    @SerializedName("Logo_Host")
    public String logoHost;
    @SerializedName("Logo_Path")
    public String logoPath;
    @SerializedName("Logo_File")
    public String logoFile;
    @SerializedName("List_Shop_Icon")
    public java.util.List<ShopIcon> shopIcons;
    // --- what the newer shop list page (shoplist/privalio) reads of a row: the ad that placed it, its badges
    @SerializedName("Svc_No")
    public String shopAd;              // 광고
    @SerializedName("List_Shop_Badge")
    public java.util.List<Badge> badges;
    /** The row's place in the list shown (1 first); set by the list. */
    public transient int rank;

    /** One icon of a shop row (its code names the badge). */
    public static class ShopIcon implements Serializable {
        @SerializedName("Shop_Icon_Cd")
        public String code;
    }

    /** One badge of a shop row: its kind (AD_TXT an ad's text, SVC_TXT a service's text, SVC_IMG a service's image), text,
     *  colours ("#RRGGBB"), image and its size. */
    public static class Badge implements Serializable {
        @SerializedName("Badge_Ty_Cd") public String type;
        @SerializedName("Badge_Txt") public String text;
        @SerializedName("Txt_Color") public String textColor;
        @SerializedName("Bg_Color") public String backgroundColor;
        @SerializedName("Border_Color") public String borderColor;
        @SerializedName("Img_Url") public String imageUrl;
        @SerializedName("Img_Width") public int width;
        @SerializedName("Img_Height") public int height;
    }

    public String getShopName() {
        return shopName;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public boolean hasReview() {
        return reviewAverage != null && !reviewAverage.isEmpty() && !"0".equals(reviewAverage) && !"0.0".equals(reviewAverage);
    }

    public String getReviewAverage() {
        return reviewAverage;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public int getCeoReplyCount() {
        return ceoReplyCount;
    }

    public boolean hasRepresentationMenu() {
        return representationMenu != null && !representationMenu.isEmpty();
    }

    public String getRepresentationMenu() {
        return representationMenu;
    }

    /** A shop is running unless the back end says "N". */
    public boolean isActivated() {
        return !"N".equalsIgnoreCase(liveYnShop);
    }

    /** The logo's address (none: null). */
    public String getThumbnailUrl() {
        if (logoHost == null || logoHost.isEmpty() || logoFile == null || logoFile.isEmpty()) {
            return null;
        }
        return "http://" + logoHost + (logoPath == null ? "/" : logoPath) + logoFile;
    }

    /** Whether one of the row's icons is [type]'s badge. */
    public boolean hasBadge(com.privalio.constants.Codes.ShopBadgeType type) {
        if (shopIcons != null) {
            for (ShopIcon icon : shopIcons) {
                if (icon != null && type.name().equalsIgnoreCase(icon.code)) {
                    return true;
                }
            }
        }
        return false;
    }
}
