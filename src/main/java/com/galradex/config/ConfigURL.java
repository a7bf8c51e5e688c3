/*
 * Each URL is a static final string, joined once from one of NetworkHelper's base addresses and a
 * path. It therefore follows whatever server mode those bases were built with. Pages under point,
 * order and coupon use mUrls; all the others use mUrl. No URL here is rebuilt later.
 */
package com.galradex.config;

import com.galradex.network.NetworkHelper;

/**
 * Web pages the app opens in its web views, on the hosts NetworkHelper builds from
 * ConfigKey.SERVER_MODE (mUrl: http, mUrls: the secure scheme).
 */
public class ConfigURL {

	/* 약관 */
	public static final String URL_TERMS = NetworkHelper.mUrl + "app/terms/service";
	public static final String URL_TERMS_PERSONAL = NetworkHelper.mUrl + "app/terms/personal";
	public static final String URL_TERMS_THIRD_PARTY = NetworkHelper.mUrl + "app/terms/third_party";
	public static final String URL_SERVICE = NetworkHelper.mUrl + "app/terms/provision_info";
	public static final String URL_PROVISION = NetworkHelper.mUrl + "app/terms/provision_agree";

	/* 가게 */
	public static final String URL_DETAIL_STORE = NetworkHelper.mUrl + "app/shop/info?shop_no=";
	public static final String URL_REVIEW_BLIND_INFO = NetworkHelper.mUrl + "app/review/blind_info";
	/**
	 * Also ends in a query key, "comp_no=", which needs a number appended.
	 */
	public static final String URL_HELPER = NetworkHelper.mUrl + "app/help/errand?comp_no=";

	/* 포인트, 주문, 쿠폰 */
	public static final String URL_POINT = NetworkHelper.mUrls + "app/point/main";
	public static final String URL_POINTHISTORY = NetworkHelper.mUrls + "app/point/history";
	public static final String URL_ORDERLIST = NetworkHelper.mUrls + "app/order/list";
	public static final String URL_COUPON_BOX = NetworkHelper.mUrls + "app/coupon/box";

	/* 더보기 */
	public static final String URL_FAG = NetworkHelper.mUrl + "app/more/faq";
	public static final String URL_INTRO = NetworkHelper.mUrl + "app/more/intro";
	public static final String URL_INQUIRY = NetworkHelper.mUrl + "app/more/inquiry";
	public static final String URL_REG_MAIN_AD = NetworkHelper.mUrl + "app/more/main_ad";
	public static final String URL_ONLINE = NetworkHelper.mUrl + "app/shopreg/online";
	public static final String URL_SHOPEDIT = NetworkHelper.mUrl + "app/shopreg/edit";
}
