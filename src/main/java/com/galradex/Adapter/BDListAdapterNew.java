/*
 * Binds a list of ShopListDataItem records to reusable shop-list rows. The list type and an
 * order-view flag decide which buttons, badges and section headers each row shows. getView
 * inflates a row once and caches its children in a ViewHolder stored as the row's tag. On each
 * call it then re-derives most of the row's visibility and content from the item. Logo thumbnails
 * load asynchronously through ImageLoader, and each loaded ImageView is tracked weakly in
 * mRecycleList so recycle, recycleHalf or the out-of-memory retry in getView can free bitmaps. A
 * call click stores the item in mTempCallItem and reaches mAdapterHandler, through a popup or
 * directly as message 11600, and the handler places the call.
 */
package com.galradex.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.renrinex.BDApplication;
import com.renrinex.MainActivity;
import com.renrinex.R;
import com.renrinex.etc.storedetail.StoreDetailTabActivity;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.analytics.mixpanel.MixpanelManager;
import com.galradex.analytics.mixpanel.MixpanelTemplate;
import com.galradex.component.RoundedDrawable;
import com.galradex.config.Config;
import com.galradex.item.ShopListDataItem;
import com.galradex.main.TabGroupActivity;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilCall;
import com.galradex.utils.UtilFormat;
import com.galradex.utils.UtilScreen;
import com.galradex.utils.storage.CommonData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseAdapter, so the hosting list calls getCount and getView. The same instance also owns
 * the thumbnail bookkeeping and the handler that completes call clicks for its rows.
 */
public class BDListAdapterNew extends BaseAdapter {
	private TabGroupActivity mActivity;
	private List<ShopListDataItem> mListData;
	/**
	 * List type code compared against Config.ListType typeCode values. It chooses backgrounds,
	 * hides the order button for FACILITY, suppresses section headers for PREFERABLE_SHOP, and
	 * maps to analytics names and call-position codes.
	 */
	private int mListType;

	/**
	 * Loading placeholder scaled to 120 by 200 in the constructor. Its rounded, gradient version
	 * is set once on the blank image view of each newly inflated row.
	 */
	private Bitmap mBlankImg;
	private RoundedDrawable mBlankImgRounded;

	/**
	 * Target size given to ImageLoader for every logo; it matches the placeholder's 120 by 200.
	 */
	private ImageSize mShopLogoSize;
	private ImageLoader imageLoader;

	/**
	 * Weak references to thumbnail ImageViews whose image was loaded, kept in load order. The
	 * oldest are at the front, which is why recycleHalf frees from index 0. Weak references keep
	 * the listed rows from being held in memory by this list alone.
	 */
	private final List<WeakReference<View>> mRecycleList;

	private BDApplication mAppData;

	private CommonData mCommonData;

	private KontagentManager mKontagentManager;

	/**
	 * When true, every row outside a FACILITY list shows the order button, whatever the item's
	 * immediateOrderYn says.
	 */
	private boolean isViewOrder;

	private GoogleAnalyticsManager gam;
	private MixpanelManager mMixpanelManager;

	/**
	 * Keeps a reference to the caller's list, not a copy, so later changes to that list show up
	 * once the rows are redrawn. The placeholder bitmaps and shared singletons are prepared here
	 * so that getView does not rebuild them for every row.
	 */
	public BDListAdapterNew(TabGroupActivity activity, List<ShopListDataItem> data, boolean _isViewOrder, int listType) {
		mActivity = activity;
		mListData = data;
		mListType = listType;
		isViewOrder = _isViewOrder;
		mShopLogoSize = new ImageSize(120, 200);
		imageLoader = ImageLoader.getInstance();
		// The cast requires img_loading to be a bitmap resource; any other drawable type would
		// throw ClassCastException while the adapter is being constructed.
		BitmapDrawable blankThumnail = (BitmapDrawable) mActivity.getResources().getDrawable(R.drawable.img_loading);
		mBlankImg = Bitmap.createScaledBitmap(blankThumnail.getBitmap(), 120, 200, true);
		mBlankImgRounded = new RoundedDrawable(mBlankImg).drawGradation();
		mRecycleList = new ArrayList<WeakReference<View>>();

		mAppData = (BDApplication) mActivity.getApplication();
		mCommonData = CommonData.getInstance();
		mKontagentManager = new KontagentManager(mActivity);

		gam = GoogleAnalyticsManager.getInstance();
		mMixpanelManager = MixpanelManager.getInstance();
	}

	/**
	 * Replaces the backing list. Rows rebind to the new data only when the list view asks for them
	 * again, for example after notifyDataSetChanged.
	 */
	public void setListData(List<ShopListDataItem> data) {
		mListData = data;
	}

	/**
	 * Read during getView, so rows already on screen keep their current order-button state until
	 * they are bound again.
	 */
	public void setIsViewOrder(boolean _isViewOrder) {
		isViewOrder = _isViewOrder;
	}

	@Override
	public int getCount() {
		return mListData.size();
	}

	/**
	 * Returns the position boxed as an Integer, not the ShopListDataItem, and getItemId likewise
	 * returns the position.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	public int getRecycleListSize() {
		return mRecycleList.size();
	}

	/**
	 * Passes every tracked view to Util.doRecycle and then empties the list. For a view that has
	 * already been collected, get() yields null, and that null is what doRecycle receives.
	 */
	public void recycle() {
		Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>>>>> recycle()");
		for (WeakReference<View> iv : mRecycleList) {
			Util.doRecycle(iv.get());
		}
		mRecycleList.clear();
	}

	/**
	 * Frees the older half, rounding down. With 7 tracked views, recycleCount is 3: entries 0 to 2
	 * go to Util.doRecycle and are then removed one by one from the front, leaving the 4 newest.
	 * The sublist is a view backed by mRecycleList, so it is handed over before the removals
	 * shrink the list.
	 */
	public void recycleHalf() {
		int recycleCount = mRecycleList.size() / 2;
		List<WeakReference<View>> willRecycleList = mRecycleList.subList(0, recycleCount);
		Util.doRecycle(willRecycleList);
		for (int i = 0; i < recycleCount; i++) {
			mRecycleList.remove(0);
		}
	}

	/**
	 * Binds the row at position, reusing convertView when it carries a holder. Because a recycled
	 * row arrives with the previous item's state, each element is set on every branch or reset at
	 * the start. Binding also writes into the item itself: index becomes position + 1, and the
	 * icon flags are set from shopIcons.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parentView) {
		final ShopListDataItem tempData = mListData.get(position);
		final ViewHolder holder;

		// A view without a tag has no holder to reuse, so it is inflated fresh, exactly as for a
		// null convertView.
		if (convertView == null || convertView.getTag() == null) {
			convertView = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(com.renrinex.R.layout.list_item_new, null);

			holder = new ViewHolder();
			holder.list_row = (LinearLayout) convertView.findViewById(R.id.list_row);

			holder.listTitle_layout = (RelativeLayout) convertView.findViewById(R.id.list_title_layout);
			holder.title_imageUc_iv = (ImageView) convertView.findViewById(R.id.title_image_uc);
			holder.title_imagePc_iv = (ImageView) convertView.findViewById(R.id.title_image_pc);

			holder.listItem_layout = (RelativeLayout) convertView.findViewById(R.id.list_item_layout);

			holder.thumbImg_layout = (FrameLayout) convertView.findViewById(R.id.list_Img_layout);
			holder.thumbImg_iv = (ImageView) convertView.findViewById(R.id.list_Img);
			holder.thumbImgBlank_iv = (ImageView) convertView.findViewById(R.id.list_Img_blank);
			holder.thumbOkCash_iv = (ImageView) convertView.findViewById(R.id.list_item_okcash);
			holder.thumbBaroBest_iv = (ImageView) convertView.findViewById(R.id.list_item_baroBest);
			holder.thumbImg_margin_layout = (LinearLayout) convertView.findViewById(R.id.img_margin);

			holder.shopDetailInfo_layout = (RelativeLayout) convertView.findViewById(R.id.list_detail_info);
			holder.iconHot_iv = (ImageView) convertView.findViewById(R.id.icon_hot);
			holder.iconNew_iv = (ImageView) convertView.findViewById(R.id.icon_new);
			holder.shopNm_tv = (TextView) convertView.findViewById(R.id.sname);
			holder.reviewStar_rb = (RatingBar) convertView.findViewById(R.id.review_star);
			holder.reviewCntInfo_tv = (TextView) convertView.findViewById(R.id.review_count_info);
			holder.bulletCard_iv = (ImageView) convertView.findViewById(R.id.list_item_card_bullet);
			holder.bulletPhone_iv = (ImageView) convertView.findViewById(R.id.list_item_phone_bullet);
			holder.bulletPoint_iv = (ImageView) convertView.findViewById(R.id.list_item_point_bullet);
			holder.shopInfoLayout = (LinearLayout) convertView.findViewById(R.id.list_info2);

			holder.deliveryRgn_tv = (TextView) convertView.findViewById(R.id.list_delivery_info);
			holder.deliveryTime_tv = (TextView) convertView.findViewById(R.id.list_time);
			holder.deliveryMinOrdPrice_tv = (TextView) convertView.findViewById(R.id.list_terms);
			holder.deliveryInfo_margin_layout = (LinearLayout) convertView.findViewById(R.id.list_detail_info_margin);

			holder.call_margin_layout = (LinearLayout) convertView.findViewById(R.id.call_margin);
			holder.call_ib = (ImageButton) convertView.findViewById(R.id.call);
			holder.baro_ib = (ImageButton) convertView.findViewById(R.id.btn_baro);
			holder.baroBenefit = (ImageView) convertView.findViewById(R.id.list_item_baro_benefit);

			holder.list_lastline_iv = (ImageView) convertView.findViewById(R.id.list_lastline);

			holder.ivLiveShop = (ImageView) convertView.findViewById(R.id.list_item_live_shop_iv);

			// Set only at inflation. loadImage later shows or hides this view but never replaces
			// its drawable.
			holder.thumbImgBlank_iv.setImageDrawable(this.mBlankImgRounded);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// One-based position stored on the item: position 0 becomes index 1.
		tempData.index = position + 1;

		if (holder != null) {

			// Both start hidden, so a recycled row that last showed a header or separator does not
			// keep it.
			holder.list_lastline_iv.setVisibility(View.GONE);
			holder.listTitle_layout.setVisibility(View.GONE);

			// Only the exact strings ultraTitle and powerTitle produce a header, and
			// PREFERABLE_SHOP lists never show one. Any other headerTitle leaves the header
			// hidden. When shown, the header is disabled and, further down, its click listener is
			// cleared.
			if (mListType != Config.ListType.PREFERABLE_SHOP.typeCode && tempData.headerTitle != null) {
				if (tempData.headerTitle.equals("ultraTitle")) {
					holder.listTitle_layout.setVisibility(View.VISIBLE);
					holder.listTitle_layout.setBackgroundColor(Color.WHITE);
					holder.title_imageUc_iv.setVisibility(View.VISIBLE);
					holder.title_imagePc_iv.setVisibility(View.GONE);
					holder.listTitle_layout.setEnabled(false);
				} else if (tempData.headerTitle.equals("powerTitle")) {
					holder.listTitle_layout.setVisibility(View.VISIBLE);
					holder.listTitle_layout.setBackgroundResource(R.drawable.item_bg);
					holder.title_imageUc_iv.setVisibility(View.GONE);
					holder.title_imagePc_iv.setVisibility(View.VISIBLE);
					holder.listTitle_layout.setEnabled(false);
				}
			}

			// Ultra-call shops, and every row of a SEASON list, get the so_listitem_xml
			// background. The live-shop check below may switch a row back to listitem_xml.
			if (tempData.shopAd.equals(Config.ServiceCode.ULTRA_CALL.code) || mListType == Config.ListType.SEASON.typeCode) {
				holder.list_row.setBackgroundResource(R.drawable.so_listitem_xml);
			} else {
				holder.list_row.setBackgroundResource(R.drawable.listitem_xml);
			}

			/**
			 * 리스트 아이템에서 콜버튼과 바로모아버튼 노출을 결정한다. 
			 * 1. 바로 주문과 관련해서 가게 설정 정보에 따라 변경
			 * 2. 라이브샵 오픈 정보에 따라 가게를 켜거나 끈다.
			 */
			holder.call_ib.setVisibility(View.VISIBLE);
			// The order button is never shown in FACILITY lists. Elsewhere it shows when
			// isViewOrder is set or the shop has immediateOrderYn Y. Its tag records whether
			// liveYnOrder is Y, and the click handler reads that tag to choose the opening tab.
			if (mListType == Config.ListType.FACILITY.typeCode) {
				holder.baro_ib.setVisibility(View.GONE);
				holder.call_ib.setBackgroundResource(R.drawable.btn_call);
			} else {
				if (isViewOrder) {
					holder.baro_ib.setVisibility(View.VISIBLE);
					if (tempData.liveYnOrder.equalsIgnoreCase("Y")) {
						holder.baro_ib.setTag(true);
						holder.baro_ib.setBackgroundResource(R.drawable.btn_baro);
					} else {
						holder.baro_ib.setTag(false);
						holder.baro_ib.setBackgroundResource(R.drawable.btn_baro_dis);
					}
				} else if (tempData.immediateOrderYn.equalsIgnoreCase("Y")) {
					holder.baro_ib.setVisibility(View.VISIBLE);
					if (tempData.liveYnOrder.equalsIgnoreCase("Y")) {
						holder.baro_ib.setTag(true);
						holder.baro_ib.setBackgroundResource(R.drawable.btn_baro);
					} else {
						holder.baro_ib.setTag(false);
						holder.baro_ib.setBackgroundResource(R.drawable.btn_baro_dis);
					}
				} else {
					holder.baro_ib.setVisibility(View.GONE);
				}
			}

			// isLive treats a null liveShop as live. A shop that is not live hides both buttons
			// and shows ivLiveShop instead. It also loses the highlighted background unless the
			// list is BARO.
			if (isLive(tempData.liveShop)) {
				holder.call_ib.setVisibility(View.VISIBLE);
				holder.ivLiveShop.setVisibility(View.GONE);
			} else {
				holder.baro_ib.setVisibility(View.GONE);
				holder.call_ib.setVisibility(View.GONE);
				holder.ivLiveShop.setVisibility(View.VISIBLE);

				if (mListType != Config.ListType.BARO.typeCode) {
					holder.list_row.setBackgroundResource(R.drawable.listitem_xml);
				}
			}

			// 주문가능한가게 여부 표현
			if (tempData.liveYnOrder.equalsIgnoreCase("Y")) {
				holder.bulletPoint_iv.setImageResource(R.drawable.bullet_point_on);
				holder.bulletPhone_iv.setImageResource(R.drawable.bullet_phone_on);
			} else {
				holder.bulletPoint_iv.setImageResource(R.drawable.bullet_point_off);
				holder.bulletPhone_iv.setImageResource(R.drawable.bullet_phone_off);
			}

			holder.iconHot_iv.setVisibility(View.GONE);
			holder.iconNew_iv.setVisibility(View.GONE);
			// Each shopServiceAd entry is split on '^', and only its first field is compared, so
			// an entry without '^' is compared whole. Both icons are hidden first, so only the
			// codes present on this item show.
			for (int i = 0; i < tempData.shopServiceAd.length; i++) {
				String[] svc = tempData.shopServiceAd[i].split("\\^");
				if (svc[0].equals(Config.ServiceCode.HOT_ICON.code)) {
					holder.iconHot_iv.setVisibility(View.VISIBLE);
				} else if (svc[0].equals(Config.ServiceCode.NEW_ICON.code)) {
					holder.iconNew_iv.setVisibility(View.VISIBLE);
				}
			}

			// 상점명이름 넣기
			holder.shopNm_tv.setText(tempData.shopNm);

			// 광고 구분 라인 넣기.
			if (mListData.size() > (position + 1)) {
				// Draws a separator under the last row of an ad group: ultra followed by power,
				// power followed by a plain shop (empty shopAd), or ultra followed by a plain
				// shop. The last row has no next item, so it keeps the GONE set at the start of
				// binding.
				if (mListData.get(position + 1).shopAd.equals(Config.ServiceCode.POWER_CALL.code) && mListData.get(position).shopAd.equals(Config.ServiceCode.ULTRA_CALL.code)) {
					holder.list_lastline_iv.setVisibility(View.VISIBLE);
				} else if (mListData.get(position + 1).shopAd.equals("") && mListData.get(position).shopAd.equals(Config.ServiceCode.POWER_CALL.code)) {
					holder.list_lastline_iv.setVisibility(View.VISIBLE);
				} else if (mListData.get(position).shopAd.equals(Config.ServiceCode.ULTRA_CALL.code) && mListData.get(position + 1).shopAd.equals("")) {
					holder.list_lastline_iv.setVisibility(View.VISIBLE);
				} else {
					holder.list_lastline_iv.setVisibility(View.GONE);
				}
			}

			// 매장정보
			if (!tempData.shopAd.equals("")) {
				// Advertised shops (non-empty shopAd) show the thumbnail and detail blocks. Plain
				// shops collapse to the call-style layout in the else branch.
				holder.thumbImg_layout.setVisibility(View.VISIBLE);
				holder.shopDetailInfo_layout.setVisibility(View.VISIBLE);
				holder.thumbImg_margin_layout.setVisibility(View.VISIBLE);
				holder.call_margin_layout.setVisibility(View.GONE);
				holder.deliveryInfo_margin_layout.setVisibility(View.GONE);

				// 배달가능시간
				holder.deliveryTime_tv.setText(tempData.deliveryTm);
				// 배달 최소주문금액
				if (tempData.minPrice > 0) {
					// A positive minPrice is formatted as an amount followed by the min-order
					// suffix.
					holder.deliveryMinOrdPrice_tv.setText(UtilFormat.returnAmountFormat(tempData.minPrice) + mActivity.getResources().getString(R.string.min_order_price_info));
				} else {
					// For a minimum of zero or less, Chicken and Pizza get their own text and
					// every other category gets the inquiry text. Integer.valueOf throws
					// NumberFormatException when category is not numeric.
					if (Integer.valueOf(tempData.category) == Config.CategoryInfo.Chicken.code) {
						holder.deliveryMinOrdPrice_tv.setText(mActivity.getResources().getString(R.string.min_order_price_chicken));
					} else if (Integer.valueOf(tempData.category) == Config.CategoryInfo.Pizza.code) {
						holder.deliveryMinOrdPrice_tv.setText(mActivity.getResources().getString(R.string.min_order_price_pizza));
					} else {
						holder.deliveryMinOrdPrice_tv.setText(mActivity.getResources().getString(R.string.min_order_price_inquiry));
					}
				}

				// thumbnail
				try {
					// The URL is host/path/file when logoFile has non-whitespace text; otherwise
					// it is logoBlank. A load happens when the URL differs from the last bound
					// one, or when the ImageView has no drawable; loadImage clears the drawable
					// until the image arrives. Each load appends the view to mRecycleList, so a
					// row rebound several times is listed several times.
					String curThumbnail = "";
					if (tempData.logoFile.trim().length() > 0) {
						curThumbnail = tempData.logoHost + "/" + tempData.logoPath + "/" + tempData.logoFile;
					} else {
						curThumbnail = tempData.logoBlank;
					}
					if (holder.thumbnailUrl != null) {
						if ((holder.thumbImg_iv.getDrawable() == null) || (!holder.thumbnailUrl.equals(curThumbnail))) {
							loadImage(holder, tempData);
							mRecycleList.add(new WeakReference<View>(holder.thumbImg_iv));
						}
						holder.thumbnailUrl = curThumbnail;
					}
				} catch (OutOfMemoryError e) {
					// When mRecycleList holds no more views than the list currently shows as
					// children, the error is rethrown. Otherwise the older half is freed, a
					// collection is requested, and getView runs again with the same arguments. For
					// example, 20 tracked views with 8 children frees 10 and retries, while 8
					// tracked views with 8 children rethrows.
					if (mRecycleList.size() <= parentView.getChildCount()) {
						Util.QLog(Util.LOG_INFO, "size:" + mRecycleList.size());
						throw e;
					} else {
						Util.QLog(Util.LOG_INFO, e.toString());
					}
					recycleHalf();
					System.gc();
					return this.getView(position, convertView, parentView);
				}

				// Login state and order history are read from preferences on every bind of an
				// advertised row, in order to pick the benefit badge.
				UserInfoSharedPreferences userInfoSharedPreferences = new UserInfoSharedPreferences(mActivity, Context.MODE_PRIVATE);
				boolean isLoggedIn = userInfoSharedPreferences.getLoginState();
				boolean isUserOrder = userInfoSharedPreferences.getIsOrderYn();

				// The benefit badge appears only on screens wider than 480 pixels, and only for
				// shops that take immediate orders, accept orders now and are live. Logged-in
				// users with an order record see the points badge; everyone else sees the
				// first-order discount. On narrower screens this block is skipped and the badge is
				// left as it was.
				if (UtilScreen.getScreenWidth(mActivity) > 480) {
					if (tempData.immediateOrderYn.equalsIgnoreCase("Y") && tempData.liveYnOrder.equalsIgnoreCase("Y") && isLive(tempData.liveShop)) {
						showBenefifIcon(holder, true);

						if (isLoggedIn) {
							if (isUserOrder) {
								holder.baroBenefit.setImageResource(R.drawable.list_item_point_save);
							} else {
								holder.baroBenefit.setImageResource(R.drawable.list_item_first_order_discount);
							}
						} else {
							holder.baroBenefit.setImageResource(R.drawable.list_item_first_order_discount);
						}
					} else {
						showBenefifIcon(holder, false);
					}
				}
			} else {
				// Call
				showBenefifIcon(holder, false);
				// For plain shops, the badge is hidden and its layout rule removed, the thumbnail
				// and detail blocks collapse, and the two margin spacers swap visibility compared
				// with the advertised case.
				holder.shopDetailInfo_layout.setVisibility(View.GONE);
				holder.thumbImg_margin_layout.setVisibility(View.GONE);
				holder.call_margin_layout.setVisibility(View.VISIBLE);
				holder.thumbImg_layout.setVisibility(View.GONE);
				holder.deliveryInfo_margin_layout.setVisibility(View.VISIBLE);
			}

			// shopicon

			for (String shopIcon : tempData.shopIcons) {
				// These flags are set to true here and are not cleared in this adapter, so they
				// stay set on the item across binds. DELIVERY and DELIVERY_OR_PACKAGING both set
				// iconDelivery.
				if (shopIcon.equals(Config.ShopIconCode.CARD.iconCode)) {
					tempData.iconCard = true;
				} else if (shopIcon.equals(Config.ShopIconCode.DELIVERY.iconCode) || shopIcon.equals(Config.ShopIconCode.DELIVERY_OR_PACKAGING.iconCode)) {
					tempData.iconDelivery = true;
				} else if (shopIcon.equals(Config.ShopIconCode.BAROPAY_BEST.iconCode)) {
					tempData.iconBaroPayBest = true;
				}
			}

			// The card bullet lights for card-accepting shops and also for any shop currently
			// taking orders.
			if (tempData.iconCard || tempData.liveYnOrder.equalsIgnoreCase("Y")) {
				holder.bulletCard_iv.setImageResource(R.drawable.bullet_card_on);
			} else {
				holder.bulletCard_iv.setImageResource(R.drawable.bullet_card_off);
			}

			if (tempData.iconBaroPayBest) {
				holder.thumbBaroBest_iv.setVisibility(View.VISIBLE);
			} else {
				holder.thumbBaroBest_iv.setVisibility(View.GONE);
			}

			// 배달지역
			holder.deliveryRgn_tv.setText(tempData.deliveryRegionInfo.length() > 0 ? tempData.deliveryRegionInfo : mActivity.getResources().getString(R.string.delivery_rgn_inquiry));

			// reviewCount
			String reviewCountInfoText = String.format(mActivity.getString(R.string.list_review_count), tempData.reviewCount, tempData.reviewCountCeo);
			// The review text formats reviewCount and then reviewCountCeo into list_review_count.
			// The rating after it shows averages above 5 as 5 and passes lower values through
			// unchanged.
			holder.reviewCntInfo_tv.setText(reviewCountInfoText);
			// reviewStar
			holder.reviewStar_rb.setRating(tempData.gradeAvg > 5f ? 5f : tempData.gradeAvg);

			// 전화걸기
			holder.call_ib.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Stores the one-based click position in shared CommonData and reports the
					// call click to analytics along with the item's category data.
					mCommonData.position = position;
					mKontagentManager.setShopInfoJsonData(tempData);
					mKontagentManager.setCallKontEvent(KontEnum.CallClick.LIST, tempData.categoryType, tempData.category, position + 1);
					String catrgoryStr = "";
					// Scans every category and keeps the last one whose code matches; an unmatched
					// code leaves an empty name.
					for (Config.CategoryInfo category : Config.CategoryInfo.values()) {
						if (Integer.valueOf(tempData.category) == category.code) {
							catrgoryStr = category.name;
						}
					}
					int liveYnInt = 0;
					// The comparison ignores case, so both y and Y give 1.
					liveYnInt = tempData.liveYnOrder.equalsIgnoreCase("y") ? 1 : 0;
					gam.sendScreenViewAndClickEvent(listTypeName(mListType), "Call", catrgoryStr, tempData.shopNm, liveYnInt);
					mMixpanelManager.setShopInfoJsonData(tempData);
					mMixpanelManager.setMixpanelTrakingEvent(MixpanelTemplate.TrackingEventEnum.CALL);

					// Stores the item before branching, because the handler calls whichever item
					// was stored last. A non-blank callEvent opens popup type 3 with the event
					// text. Otherwise, a shop without iconDelivery gets popup type 1 with its
					// delivery time, and a shop with iconDelivery skips the popup. Each popup is
					// given mAdapterHandler and 11600.
					mTempCallItem = tempData;
					if (tempData.callEvent.toString().trim().length() > 0) {
						//이벤트 공지 팝업
						Util.showCallPopup(mActivity, mCommonData, null, 3, mAdapterHandler, 11600, tempData.callEvent);
					} else if (!tempData.iconDelivery) {
						Util.showCallPopup(mActivity, mCommonData, tempData.shopNm, 1, mAdapterHandler, 11600, tempData.deliveryTm);
					} else {
						// No popup is needed, so the same message the popups are given is posted
						// directly to start the call.
						mAdapterHandler.sendEmptyMessage(11600);
					}
				}
			});

			// 바로모아 이동
			holder.baro_ib.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String catrgoryStr = "";
					for (Config.CategoryInfo category : Config.CategoryInfo.values()) {
						if (Integer.valueOf(tempData.category) == category.code) {
							catrgoryStr = category.name;
						}
					}

					Intent userinfo;
					mKontagentManager.setShopInfoJsonData(tempData);
					mKontagentManager.setKontEvent(KontEnum.Funnel.ORD_CLICK);
					mKontagentManager.setKontEvent(KontEnum.BaroClick.LIST);

					userinfo = new Intent(mActivity, StoreDetailTabActivity.class);
					userinfo.putExtra("key", tempData.shopNo);
					userinfo.putExtra("click_position", position + 1);
					userinfo.putExtra("type", Config.DetailStoreType.NORMAL.getCode());
					// The tag set while binding decides the tab: true (the shop takes orders)
					// opens tab 0, and false or a missing tag opens tab 1.
					if (v.getTag() != null && (Boolean) v.getTag()) {
						userinfo.putExtra("tab_index", 0);
					} else {
						userinfo.putExtra("tab_index", 1);
					}
					userinfo.putExtra("svcNo", tempData.shopAd);
					// 단골모아에서 넘어 가는 경우는 따로 처리해 준다.
					if (mListType == Config.ListType.PREFERABLE_SHOP.typeCode) {
						// For PREFERABLE_SHOP lists, the intent is handed to the application and
						// the first main tab is selected, instead of starting a child activity in
						// this tab group.
						userinfo.putExtra("ActivityID", "StoreDetailTabActivity");
						mAppData.setTab1Intent(userinfo);
						MainActivity.tabHost.setCurrentTab(0);
					} else {
						mActivity.startChildActivity("StoreDetailTabActivity", userinfo);
					}
					int liveYnInt = 0;
					liveYnInt = tempData.liveYnOrder.equalsIgnoreCase("y") ? 1 : 0;
					gam.sendScreenViewAndClickEvent(listTypeName(mListType), "Baro", catrgoryStr, tempData.shopNm, liveYnInt);
				}
			});

			// 리스트 타이틀 클릭시
			holder.listTitle_layout.setOnClickListener(null);

			// All listeners are reassigned on every bind so they capture this row's item and
			// position, not those of the item the view showed before.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent userinfo = new Intent(mActivity, StoreDetailTabActivity.class);
					userinfo.putExtra("key", tempData.shopNo);
					userinfo.putExtra("click_position", position + 1);
					userinfo.putExtra("type", Config.DetailStoreType.NORMAL.getCode());
					userinfo.putExtra("svcNo", tempData.shopAd);

					// Unlike the order button, the row adds tab_index only when the shop takes
					// orders; otherwise the intent carries no tab_index extra.
					if (tempData.liveYnOrder.equalsIgnoreCase("Y")) {
						userinfo.putExtra("tab_index", 0);
					}

					// 단골모아에서 넘어 가는 경우는 따로 처리해 준다.
					if (mListType == Config.ListType.PREFERABLE_SHOP.typeCode) {
						userinfo.putExtra("ActivityID", "StoreDetailTabActivity");
						mAppData.setTab1Intent(userinfo);
						MainActivity.tabHost.setCurrentTab(0);
					} else {
						mActivity.startChildActivity("StoreDetailTabActivity", userinfo);
					}
					mKontagentManager.setShopInfoJsonData(tempData);
					mKontagentManager.setKontEvent(KontEnum.ShopListClick.Shop_Click);
				}
			});

		}
		return convertView;
	}

	/**
	 * Clears the image view, shows the placeholder and tags the view with the URL before starting
	 * the asynchronous load. Failure and cancellation leave the placeholder showing. Nothing
	 * happens when ImageLoader is null.
	 */
	private void loadImage(final ViewHolder holder, final ShopListDataItem tempData) {
		if (imageLoader != null) {
			final ImageView imageView = holder.thumbImg_iv;
			final ImageView blankView = holder.thumbImgBlank_iv;
			final String logoUrl;
			if (tempData.logoFile.trim().length() > 0) {
				logoUrl = tempData.logoHost + "/" + tempData.logoPath + "/" + tempData.logoFile;
			} else {
				logoUrl = tempData.logoBlank;
			}
			holder.thumbImg_iv.setTag(logoUrl);
			imageView.setImageDrawable(null);
			blankView.setVisibility(View.VISIBLE);

			imageLoader.loadImage(logoUrl, mShopLogoSize, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// The bitmap is applied only if the view's tag still equals this URL. A row
					// rebound to another shop in the meantime carries a new tag, so the late
					// bitmap is dropped.
					Object tag = imageView.getTag();
					if (tag != null) {
						String tagStr = (String) tag;
						if (tagStr.equals(logoUrl)) {
							// The bitmap is wrapped in a rounded gradient drawable and faded in.
							// The placeholder underneath is hidden only when the fade ends, so no
							// empty frame shows in between.
							RoundedDrawable roundImg = new RoundedDrawable(loadedImage).drawGradation();
							Animation fadeInAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.ani_alpha_visible);
							fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
								@Override
								public void onAnimationStart(Animation animation) {
								}

								@Override
								public void onAnimationRepeat(Animation animation) {

								}

								@Override
								public void onAnimationEnd(Animation animation) {
									blankView.setVisibility(View.GONE);
								}
							});
							imageView.setImageDrawable(roundImg);
							imageView.startAnimation(fadeInAnimation);
						}
					}
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {

				}
			});
		}
	}

	/**
	 * Child views of one inflated row, found once and stored as the row's tag.
	 */
	public static class ViewHolder {
		LinearLayout list_row;
		RelativeLayout listTitle_layout;
		ImageView title_imageUc_iv;
		ImageView title_imagePc_iv;
		RelativeLayout listItem_layout;
		FrameLayout thumbImg_layout;
		ImageView thumbImg_iv;
		ImageView thumbImgBlank_iv;
		ImageView thumbOkCash_iv;
		ImageView thumbBaroBest_iv;
		LinearLayout thumbImg_margin_layout;
		RelativeLayout shopDetailInfo_layout;
		ImageView iconHot_iv;
		ImageView iconNew_iv;
		TextView shopNm_tv;
		RatingBar reviewStar_rb;
		TextView reviewCntInfo_tv;
		ImageView bulletCard_iv;
		ImageView bulletPhone_iv;
		ImageView bulletPoint_iv;
		LinearLayout shopInfoLayout;
		TextView deliveryRgn_tv;
		TextView deliveryTime_tv;
		TextView deliveryMinOrdPrice_tv;
		LinearLayout deliveryInfo_margin_layout;
		LinearLayout call_margin_layout;
		ImageButton call_ib;
		ImageButton baro_ib;
		ImageView baroBenefit;
		ImageView list_lastline_iv;
		ImageView ivLiveShop;

		/**
		 * Logo URL last bound to this row. It starts empty, so any non-empty URL on the first
		 * advertised bind counts as a change.
		 */
		String thumbnailUrl = "";
	}

	/**
	 * Null, or any case of Y, counts as live; every other value, including an empty string, counts
	 * as not live.
	 */
	private boolean isLive(String liveShop) {
		if (liveShop == null || liveShop.equalsIgnoreCase("Y")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * When the badge shows, shopInfoLayout is placed to the left of call_ll. When it hides,
	 * setting the LEFT_OF anchor to 0 removes that rule. The params are changed in place and then
	 * set again so the layout is requested anew.
	 */
	private void showBenefifIcon(ViewHolder holder, boolean isShowingBenefit) {
		if (isShowingBenefit) {
			holder.baroBenefit.setVisibility(View.VISIBLE);

			RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) holder.shopInfoLayout.getLayoutParams();
			rl.addRule(RelativeLayout.LEFT_OF, R.id.call_ll);
			holder.shopInfoLayout.setLayoutParams(rl);
		} else {
			holder.baroBenefit.setVisibility(View.GONE);

			RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) holder.shopInfoLayout.getLayoutParams();
			rl.addRule(RelativeLayout.LEFT_OF, 0);
			holder.shopInfoLayout.setLayoutParams(rl);
		}
	}

	/**
	 * Maps the raw codes 0 to 8 to ListType constant names for analytics; any other code yields an
	 * empty string.
	 */
	private String listTypeName(int listTypeCode) {
		String listName = "";
		switch (listTypeCode) {
		case 0:
			listName = Config.ListType.CATEGORY.name();
			break;
		case 1:
			listName = Config.ListType.NEAR.name();
			break;
		case 2:
			listName = Config.ListType.FRANCHISE.name();
			break;
		case 3:
			listName = Config.ListType.SEARCH.name();
			break;
		case 4:
			listName = Config.ListType.WHAT2EAT.name();
			break;
		case 5:
			listName = Config.ListType.FACILITY.name();
			break;
		case 6:
			listName = Config.ListType.BARO.name();
			break;
		case 7:
			listName = Config.ListType.FACILITYSEARCH.name();
			break;
		case 8:
			listName = Config.ListType.PREFERABLE_SHOP.name();
			break;
		}

		return listName;
	}

	/**
	 * Item from the most recent call click, read when message 11600 is handled. A second click
	 * before then replaces it.
	 */
	private ShopListDataItem mTempCallItem;
	/**
	 * Created without a Looper argument, so it runs messages on the looper of the thread that
	 * constructs the adapter.
	 */
	final private Handler mAdapterHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 11600:
				int tmpClickPosition = 0;
				// Maps the list type to a CallButtonPosition code. SEASON shares the CATEGORY
				// code, and any type not listed sends 0. makeCall then receives the stored item.
				if (mListType == Config.ListType.CATEGORY.typeCode || mListType == Config.ListType.SEASON.typeCode) {
					tmpClickPosition = Config.CallButtonPosition.CATEGORY_SHOP_LIST.code;
				} else if (mListType == Config.ListType.SEARCH.typeCode) {
					tmpClickPosition = Config.CallButtonPosition.SEARCH_SHOP_LIST.code;
				} else if (mListType == Config.ListType.FACILITY.typeCode) {
					tmpClickPosition = Config.CallButtonPosition.FACILITY_SHOP_LIST.code;
				} else if (mListType == Config.ListType.FACILITYSEARCH.typeCode) {
					tmpClickPosition = Config.CallButtonPosition.FACILITY_SEARCH_SHOP_LIST.code;
				} else if (mListType == Config.ListType.PREFERABLE_SHOP.typeCode) {
					tmpClickPosition = Config.CallButtonPosition.PREFERABLES_SHOP_LIST.code;
				} else if (mListType == Config.ListType.FRANCHISE.typeCode) {
					tmpClickPosition = Config.CallButtonPosition.FRANCHISE_SHOP_LIST.code;
				} else if (mListType == Config.ListType.BARO.typeCode) {
					tmpClickPosition = Config.CallButtonPosition.BAROMOA_SHOP_LIST.code;
				} else if (mListType == Config.ListType.NEAR.typeCode) {
					tmpClickPosition = Config.CallButtonPosition.MOA_SHOP_LIST.code;
				} else if (mListType == Config.ListType.WHAT2EAT.typeCode) {
					tmpClickPosition = Config.CallButtonPosition.WHAT2EAT_SHOP_LIST.code;
				}

				UtilCall utilCall = new UtilCall();
				utilCall.makeCall(mActivity, mTempCallItem, true, tmpClickPosition);
				break;
			}
		}
	};
}
