/*
 * Holds one shop entry of a list, mapped by Gson from the server keys in its SerializedName
 * annotations, plus a few fields that the app sets for display. Missing int and float keys leave
 * 0. Missing string keys leave null, except shopAd and the three annotated array fields that have
 * initializers. It extends JsonTemplate and implements EventProperties.ShopInfoInterface.
 */
package com.galradex.item;

import com.google.gson.annotations.SerializedName;
import com.galradex.analytics.EventProperties;
import com.galradex.json.JsonTemplate;

public class ShopListDataItem extends JsonTemplate implements EventProperties.ShopInfoInterface {

	@SerializedName("Shop_No") public String shopNo;
	@SerializedName("Ct_Cd") public String category; // 카테고리 분류
	@SerializedName("Ct_Ty_Cd") public String categoryType;
	@SerializedName("Svc_No_Sort") public String svcNoSort;
	/**
	 * Delivery time comes as one string here; the same span also arrives split into hour and
	 * minute strings below.
	 */
	@SerializedName("Dlvry_Tm") public String deliveryTm;
	@SerializedName("Fee_Color") public String feeColor;
	@SerializedName("Fee") public String fee;
	@SerializedName("Tel_No") public String telNo;
	@SerializedName("Vel_No") public String velNo;
	@SerializedName("Addr") public String address;
	@SerializedName("Dlvry_Info") public String deliveryRegionInfo; // 배달가능지역 배달가능 여부 표시 필드
	/**
	 * These counts are primitives, so an absent key reads as 0 rather than null.
	 */
	@SerializedName("Call_Cnt") public int callCount;
	@SerializedName("Review_Cnt") public int reviewCount;
	@SerializedName("Review_Cnt_Ceo") public int reviewCountCeo;
	@SerializedName("Favorite_Cnt") public int favoriteCount; // 즐겨찾기 카운트
	@SerializedName("Live_Yn_Shop") public String liveShop;
	@SerializedName("Live_Yn_Ord") public String liveYnOrder;
	@SerializedName("Logo_Path") public String logoPath;
	@SerializedName("Logo_File") public String logoFile;
	@SerializedName("Logo_Host") public String logoHost;
	@SerializedName("Logo_Blank") public String logoBlank;
	/**
	 * Start and close times arrive as four separate strings, hour and minute for each end, not as
	 * a combined time value.
	 */
	@SerializedName("Dlvry_Tm_B") public String deliveryStartHour;
	@SerializedName("Dlvry_Mi_B") public String deliveryStartMinute;
	@SerializedName("Dlvry_Tm_E") public String deliveryCloseHour;
	@SerializedName("Dlvry_Mi_E") public String deliveryCloseMinute;
	@SerializedName("Shop_Intro") public String shopIntro;
	@SerializedName("Fr_No") public String frNo;
	@SerializedName("Fr_Tel_No") public String frTelNo;
	@SerializedName("Shop_Nm") public String shopNm;
	@SerializedName("Close_Day") public String closeDay;
	/**
	 * Loc_Pnt arrives as a JSON array of strings, so any numeric use needs parsing.
	 */
	@SerializedName("Loc_Pnt") public String[] location;
	@SerializedName("Evt_Land_Ty_Val") public String callEvent;
	@SerializedName("Shop_Menu_Cnt") public int menuCount;
	@SerializedName("Use_Yn_Ord") public String immediateOrderYn; // 바로결제 여부
	@SerializedName("Min_Ord_Price") public int minPrice;
	@SerializedName("Star_Pnt_Avg") public float gradeAvg;
	@SerializedName("Use_Yn_Ord_Menu") public String immediateOrderMenuYn; // 바로결제 메뉴 유무
	/**
	 * This key is lowercase, unlike the others, and must match the JSON exactly for Gson to fill
	 * it.
	 */
	@SerializedName("distance") public float distance;
	@SerializedName("List_Shop_Dlvry_Rgn3") public String[] deliveryRegion; // 가능지역
	/**
	 * The initializer survives only when the key is absent; an explicit JSON null replaces it with
	 * null.
	 */
	@SerializedName("Svc_No") public String shopAd = ""; // 광고
	/**
	 * An empty array, not null, when the key is absent, so callers can loop over it without a null
	 * check.
	 */
	@SerializedName("List_Shop_Icon") public String[] shopIcons = new String[0]; // 아이콘
	@SerializedName("List_Svc_Shop_Ad") public String[] shopServiceAd = new String[0];

	// 추가 사용 필드
	public int index;
	/**
	 * Without SerializedName, Gson matches these fields by their Java names. The icon flags start
	 * false until set.
	 */
	public String headerTitle;
	public boolean iconCard = false;
	public boolean iconDelivery = false;
	public boolean iconBaroPayBest = false;
	public boolean iconOnePortion = false;
}
