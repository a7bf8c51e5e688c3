/*
 * Drives the menu tab of a store detail screen from a ShopDetail. initTabPage picks one of three
 * displays from the shop's order flags: the orderable menu through attachView, a leaflet image, or
 * the no-data view. Tab selection shows or hides the tab root and may show a centred custom toast
 * when the shop or ordering is off. clickListener routes basket, call, registration and menu-item
 * clicks. onPause and onDestroy reset the views, onResume attaches them again, and the cart count
 * is read from DBBaroPayment using the store key taken from the launching intent.
 */
package com.renrinex.etc.storedetail;

import android.content.Intent;
import android.database.Cursor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.MainActivity;
import com.renrinex.R;
import com.renrinex.etc.baro.BaroMenuViewTemplate;
import com.renrinex.etc.baro.Baro_FoodAct;
import com.renrinex.etc.baro.Baro_menuAct;
import com.renrinex.etc.storedetail.sub.StoreDetailMenuRegistration;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.config.Config;
import com.galradex.database.DBBaroPayment;
import com.galradex.item.ShopListDataItem;
import com.galradex.json.menu.List_Shop_Food;
import com.galradex.json.shopdetail.ShopDetail;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.UtilCall;
import com.galradex.utils.UtilJson;

public class StoreDetailMenuTab extends BaroMenuViewTemplate implements StoreDetailTabActivity.StoreDetailTabInterface {
	public final String TAG = StoreDetailMenuTab.class.getSimpleName();
	private StoreDetailTabActivity mActivity;
	private DBBaroPayment mDatabase;
	/**
	 * Read from the launching intent's "key" extra; it is used as the shop number passed to
	 * Baro_FoodAct and as the key for cart counts.
	 */
	private String mStoreKey;
	private ShopDetail mShopDetail;
	private int mCallType; // 배달 콜,일반 콜 구분
	
	private GoogleAnalyticsManager gam;

	/**
	 * Each new message replaces this toast after cancelling the previous one, so quick tab
	 * switches do not stack messages.
	 */
	private Toast mToast;

	public StoreDetailMenuTab(StoreDetailTabActivity activity, View tabRootView) {
		super(activity, tabRootView);
		this.mActivity = activity;
		this.mDatabase = new DBBaroPayment(mActivity);
		this.mShopDetail = null;

		Intent intent = mActivity.getIntent();
		mStoreKey = intent.getStringExtra("key");
		mCallType = intent.getIntExtra("type", 0);

		// 현재 윈도우에 toast하기 위한 설정
		mToast = new Toast(mActivity.getApplicationContext());
	}

	/**
	 * A null shopDetail leaves the tab untouched. The order branch runs when either Use_Yn_Ord or
	 * Use_Yn_Ord_Menu is "Y" (case-insensitive), and inside it a non-null Menu_ord builds the full
	 * menu. Every other case falls back to the leaflet image when its URL is non-empty, or
	 * otherwise to the no-data view.
	 */
	@Override
	public void initTabPage(ShopDetail shopDetail, int index) {
		gam = GoogleAnalyticsManager.getInstance();
		this.mShopDetail = shopDetail;
		if(mShopDetail != null){
			if (mShopDetail.getShop_info().getUse_Yn_Ord().equalsIgnoreCase("Y") || mShopDetail.getShop_info().getUse_Yn_Ord_Menu().equalsIgnoreCase("Y")) {
				if (mShopDetail.getShop_menu().getMenu_ord() != null) {
					gam.sendScreenView("baro_main");
					resetView();
					setOnClickListener(clickListener);
					attachView(mShopDetail);
				} else{
					if(mShopDetail.getShop_menu().getMenu_info() != null
						&& mShopDetail.getShop_menu().getMenu_info().getMenu_Img_Url() != null
						&& mShopDetail.getShop_menu().getMenu_info().getMenu_Img_Url().length() > 0){
						
						String url = mShopDetail.getShop_menu().getMenu_info().getMenu_Img_Url();
						if(url != null)
							setLeafletView(url);
					} else{
						// The listener is still set so that the no-data layout's buttons reach
						// clickListener, which handles the registration button id.
						setOnClickListener(clickListener);
						setNoDataVisibility(View.VISIBLE);
					}
				}
			} else {
				if(mShopDetail.getShop_menu().getMenu_info() != null
						&& mShopDetail.getShop_menu().getMenu_info().getMenu_Img_Url() != null
						&& mShopDetail.getShop_menu().getMenu_info().getMenu_Img_Url().length() > 0){
					String url = mShopDetail.getShop_menu().getMenu_info().getMenu_Img_Url();
					if(url != null)
						setLeafletView(url);
				} else{
					setOnClickListener(clickListener);
					setNoDataVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Unlike initTabPage, this needs both order flags to be "Y". Shop-off is checked before
	 * order-off, so a shop with both set to "N" shows only the shop-off message.
	 */
	@Override
	public void onTabSelected() {
		if(mShopDetail != null){
			mTabRootView.setVisibility(View.VISIBLE);
			if(mShopDetail.getShop_info().getUse_Yn_Ord_Menu().equalsIgnoreCase("Y") && mShopDetail.getShop_info().getUse_Yn_Ord().equalsIgnoreCase("Y")){
				String toastMessage = "";
				
				if(mShopDetail.getShop_info().getLive_Yn_Shop().equalsIgnoreCase("N")){
					toastMessage = mActivity.getString(R.string.store_detail_menu_shop_off);
				} else if("N".equalsIgnoreCase(mShopDetail.getShop_info().getLive_Yn_Ord())){
					toastMessage = mActivity.getString(R.string.store_detail_menu_baro_pay_off);
				}

				// An empty message means the shop is live and ordering is on, so no toast is
				// built.
				if(!toastMessage.equalsIgnoreCase("")){
					mToast.cancel();
					LayoutInflater inflater = mActivity.getLayoutInflater();
					View layout = inflater.inflate(R.layout.cust_toast, null);
					TextView tv = (TextView) layout.findViewById(R.id.tv_name1);
					tv.setText(toastMessage);

					mToast = new Toast(mActivity.getApplicationContext());
					mToast.setGravity(Gravity.CENTER, 0, 0);
					mToast.setDuration(Toast.LENGTH_SHORT);
					mToast.setView(layout);
					mToast.show();
				}
			}
		}
	}

	/**
	 * Cancels any pending message so it does not appear over the next tab.
	 */
	@Override
	public void onTabUnSelected() {
		if (mToast != null)
			mToast.cancel();

		mTabRootView.setVisibility(View.GONE);
	}

	/**
	 * 장바구니 갯수를 리턴함
	 */
	public int getBasketCount() {
		// Returns 0 when no database is held; otherwise it counts the cart rows for this store.
		return mDatabase == null ? 0 : mDatabase.getTotalSize(mStoreKey);
	}

	public void goBasketActivity(boolean needFinish) {
		Cursor c = mDatabase.getLastItem();
		// Moves to the cart tab when any item is stored; otherwise shows the custom toast layout without
		// setting text on it. The needFinish argument is not read.
		if (c.getCount() > 0) {
			MainActivity.tabHost.setCurrentTab(MainActivity.TabHostIndex.CART.index);
		} else {
			LayoutInflater inflater = mActivity.getLayoutInflater();
			View layout = inflater.inflate(R.layout.cust_toast, null);
			Toast toast = new Toast(mActivity.getApplicationContext());
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();
		}
	}


	/**
	 * The view's tag must be a List_Shop_Food, which the default case of clickListener checks
	 * first. Live ordering opens Baro_FoodAct with the shop extras; otherwise Baro_menuAct gets
	 * only the item and the showInfoDetail flag.
	 */
	private void startMenuDetailActivity(View v) {
		List_Shop_Food foodItem = (List_Shop_Food) v.getTag();
		Intent i = null;

		if ("Y".equalsIgnoreCase(mShopDetail.getShop_info().getLive_Yn_Ord())) {
			i = new Intent(mActivity, Baro_FoodAct.class);
			i.putExtra("Shop_No", mStoreKey);
			i.putExtra("ShopName", mShopDetail.getShop_info().getShop_Nm());
			i.putExtra("shopInfo", mShopDetail.getShop_info());
			i.putExtra("Shop_Ct_Ty_Cd", mShopDetail.getShop_info().getCt_Ty_Cd());
			int minPrice = 0;
			try {
				// A missing or non-numeric minimum order price, such as "5,000", makes parseInt
				// throw, so 0 is sent.
				minPrice = Integer.parseInt(mShopDetail.getShop_menu().getMenu_info().getMin_Ord_Price());
			} catch (Exception e) {
				minPrice = 0;
			}
			i.putExtra("Min_Ord_Price", minPrice);

		} else {
			i = new Intent(mActivity, Baro_menuAct.class);
		}

		// fr_No 값이 있으면 상세 정보 보여주기.
		if (mShopDetail.getShop_info().getFr_No() != null && mShopDetail.getShop_info().getFr_No().length() > 0) {
			i.putExtra("showInfoDetail", true);
		} else if (foodItem.isRec()) { // 추천 메뉴 정보 보여주기.
			i.putExtra("showInfoDetail", true);
		} else {
			i.putExtra("showInfoDetail", false);
		}

		// Hides the main tab bar before the child activity is pushed into the tab group.
		MainActivity.TabVisibility(View.GONE);

		i.putExtra("food_item", foodItem);
		((TabGroupActivity) mActivity.getParent()).startChildActivity("Baro_food", i);
	}

	/**
	 * Does nothing when the shop info is null; otherwise it opens registration inside the parent
	 * tab group.
	 */
	private void startMenuRegActivity() {
		if(mShopDetail.getShop_info() != null){
			Intent menu_regist = new Intent(mActivity, StoreDetailMenuRegistration.class);
			menu_regist.putExtra("shopInfo", mShopDetail.getShop_info());
			((TabGroupActivity) mActivity.getParent()).startChildActivity("StoreDetailMenuRegistration", menu_regist);
		}
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.detail_store_menu_basket_btn:
				goBasketActivity(false);
				break;
			case R.id.detail_store_menu_call_btn_wide:
			case R.id.detail_store_menu_call_btn:
				mActivity.sendKontagentEvent(KontEnum.CallClick.MENU);
					
				UtilJson<ShopListDataItem> json = new UtilJson<ShopListDataItem>();

				// Turns the shop info into the ShopListDataItem that UtilCall takes by serialising
				// it to JSON and parsing it back as that type.
				ShopListDataItem item = json.fromJson(json.toJson(mShopDetail.getShop_info()), ShopListDataItem.class);
				// Help-service stores pass an extra Korean label to makeCall; all other call types
				// use the shorter overload.
				if (mCallType == Config.DetailStoreType.HELP_SERVICE.getCode()) {
					UtilCall utilcall = new UtilCall();
					utilcall.makeCall(mActivity, item, true, "맛집배달", Config.CallButtonPosition.SHOP_DETAIL_MENU.code);
				} else {
				    new UtilCall().makeCall(mActivity, item, true, Config.CallButtonPosition.SHOP_DETAIL_MENU.code);
				}

				break;
			case R.id.detail_store_menu_none_regist_btn:
				startMenuRegActivity();
				break;
			default:
				if (v.getTag() != null && v.getTag() instanceof List_Shop_Food) {
					startMenuDetailActivity(v);
				}
				break;
			}

		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mDatabase != null)
			mDatabase.close();
		resetView();
	}

	/**
	 * Rebuilds the views that onPause cleared, once a ShopDetail has been received.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(mShopDetail != null)
			attachView(mShopDetail);
	}

	@Override
	public void onPause() {
		super.onPause();
		resetView();
	}
}
