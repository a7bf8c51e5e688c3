/*
 * Shows one franchise's menu, selected by the "franchiseKey" intent extra, with a call button and
 * a link to its shop list. onCreate builds the menu template and starts RequestFranchiseInfo,
 * which sends message 7 to show the loading popup, fetches the franchise info for the current
 * location and posts it as message 2. The handler is created with the activity on the main thread
 * and runs setInfo there. setInfo fills the title, enables calling for a nearby first shop,
 * renders the menu and sends 8 to close the popup. Failures arrive as 11010 to 11014 and end in a
 * notice whose close code 10 finishes the activity.
 */
package com.renrinex.group1.franchise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renrinex.MainActivity;
import com.renrinex.R;
import com.renrinex.etc.baro.BaroMenuViewTemplate;
import com.renrinex.etc.baro.Baro_menuAct;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.analytics.mixpanel.MixpanelManager;
import com.galradex.analytics.mixpanel.MixpanelTemplate;
import com.galradex.config.Config;
import com.galradex.item.FranchiseShopItem;
import com.galradex.json.franchise.FranchiseInfo;
import com.galradex.json.menu.List_Shop_Food;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.popup.LoadingAnimation;
import com.galradex.utils.Util;
import com.galradex.utils.UtilCall;
import com.galradex.utils.UtilJson;
import com.galradex.utils.storage.CommonData;

public class FranchiseMenuActivity extends Activity implements View.OnClickListener {

	private BaroMenuViewTemplate mMenuViewTemplate;

	private GoogleAnalyticsManager mGam;
	private KontagentManager mKontagentManager;

	private CommonData mCommonData;

	private ImageButton mIbCall;
	private ImageButton mIbShopList;
	private TextView mTvFranchiseName;

	/**
	 * Number picked in setInfo for the first shop; it is only set when that shop is within calling
	 * range.
	 */
	private String mShopTelNo;
	private LoadingAnimation mLoading;

	private String mFranchiseNo;
	private FranchiseInfo mFranchiseData;

	/**
	 * First shop of the loaded franchise, left null when the shop list is empty; read by both call
	 * paths and by analytics.
	 */
	private FranchiseShopItem mShopItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.franchise_menu);

		mCommonData = CommonData.getInstance();

		mGam = GoogleAnalyticsManager.getInstance();
		mKontagentManager = new KontagentManager(getBaseContext());

		mFranchiseNo = getIntent().getStringExtra("franchiseKey");

		mMenuViewTemplate = new BaroMenuViewTemplate(FranchiseMenuActivity.this,
				findViewById(R.id.franchise_menu_template_view));

		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores the tab bar that startMenuDetailActivity hides before opening a menu detail.
		MainActivity.TabVisibility(View.VISIBLE);

		mGam.sendScreenView(getClass().getSimpleName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMenuViewTemplate.onDestroy();
		Util.doRecycle(getWindow().getDecorView());
		System.gc();
	}

	@Override
	public void onBackPressed() {
		// Back handling is left entirely to the template, so the activity does not finish itself
		// here.
		mMenuViewTemplate.onBackPressed();
	}

	private void init() {
		mTvFranchiseName = (TextView) findViewById(R.id.franchise_menu_title);

		mIbCall = (ImageButton) findViewById(R.id.franchise_menu_call);
		mIbShopList = (ImageButton) findViewById(R.id.franchise_menu_shoplist);
		// Stays disabled until setInfo has data. It gets its click listener only when a shop is
		// close enough, so onClick never handles the call button while mShopItem is null.
		mIbCall.setEnabled(false);
		mIbShopList.setOnClickListener(this);

		RequestFranchiseInfo offloading = new RequestFranchiseInfo();
		offloading.setDaemon(true);
		offloading.start();
	}

	/**
	 * 상단 정보 표시
	 */
	private void setInfo(FranchiseInfo data) {
		mFranchiseData = data;

		mTvFranchiseName.setText(data.franchiseName);

		// Only the first shop of shopList decides whether calling is offered.
		if (data.shopList != null && data.shopList.size() > 0) {
			mShopItem = data.shopList.get(0);
			float distance = mShopItem.distance;
			String telNo = mShopItem.franchiseTelNo;

			// Falls back to the franchise-wide number when the shop has none of its own.
			if (mShopItem.franchiseTelNo == null
					|| mShopItem.franchiseTelNo.length() == 0) {
				telNo = data.franchiseTelNo;
			}

			// 3km 이내일 때만 전화 가능
			if (distance <= 3.0F) {
				mIbCall.setEnabled(true);
				mShopTelNo = UtilCall.returnCallNum(telNo, mShopItem.velNo,
						mShopItem.telNo);
				mIbCall.setOnClickListener(this);
			} else {
				mIbCall.setEnabled(false);
			}
		} else {
			mIbCall.setEnabled(false);
		}

		// 베이스템플릿 작업
		if (data.menu.getMenu_ord().getNormal().size() > 0) {
			mMenuViewTemplate.setOnClickListener(clickListener);
			mMenuViewTemplate.attachView(data);
		} else {
			String menuImgUrl = data.menu.getMenu_info().getMenu_Img_Url();

			if (menuImgUrl != null) {
				mMenuViewTemplate.setLeafletView(menuImgUrl);
			}
		}
		// Sent whichever menu branch ran, so the loading popup closes once data has arrived.
		mHandler.sendEmptyMessage(8);
	}

	private void startMenuDetailActivity(View v) {
		List_Shop_Food foodItem = (List_Shop_Food) v.getTag();

		Intent detailActivity = new Intent(this, Baro_menuAct.class);
		detailActivity.putExtra("showInfoDetail", true);

		MainActivity.TabVisibility(View.GONE);

		detailActivity.putExtra("food_item", foodItem);

		((TabGroupActivity) getParent()).startChildActivity("Baro_food",
				detailActivity);
	}

	/**
	 * 데이터 로딩 스레드
	 */
	private class RequestFranchiseInfo extends Thread {
		@Override
		public void run() {
			// Message 7 goes through the handler so the popup is created on the main thread rather
			// than this one.
			mHandler.sendEmptyMessage(7);

			Network mNetwork = new Network(getBaseContext());
			UtilJson<FranchiseInfo> mUtilJson;

			mUtilJson = new UtilJson<FranchiseInfo>();
			// Parse and network errors are reported to mHandler as the 11010 to 11014 codes
			// handled below.
			mUtilJson.setExceptionHandler(mHandler);

			String result = mNetwork.requestFranchiseInfo(mFranchiseNo,
					mCommonData.locationData.getLatitude(),
					mCommonData.locationData.getLongitude());
			final FranchiseInfo FranchiseData = mUtilJson.fromJson(result,
					FranchiseInfo.class);

			if (FranchiseData != null) {
				mHandler.sendMessage(mHandler.obtainMessage(
						2, FranchiseData));
			}
		}
	}

	/** Handler */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// 프랜차이즈 정보 로딩 완료
			case 2:
				setInfo((FranchiseInfo) msg.obj);
				break;
			case 7:
				showLoadingPopup();
				break;
			case 8:
				if (mLoading != null) {
					mLoading.dismiss();
					mLoading = null;
				}
				break;
			// 네트워크 예외
			case 11010:
			case 11011:
			case 11012:
				showExceptionNoti(getResources().getString(
						R.string.exception_network));
				break;
			case 11013:
				showExceptionNoti((String) msg.obj);
				break;
			case 11014:
				showExceptionNoti(getResources().getString(
						R.string.exception_load));
				break;
			// 전화 연결 확인
			case 11600:
				// Confirmation from the call popup, which onClick opens with code 11600: the call
				// is logged to both analytics services, then mShopTelNo of the first shop is
				// dialed.
				mKontagentManager.setShopInfoJsonData(mShopItem);
				mKontagentManager.setFranchiseJsonData(mFranchiseNo);
				mKontagentManager.setCallKontEvent(KontEnum.CallClick.ETC,
						mShopItem.categoryType, mShopItem.category, 0);
				MixpanelManager mMixpanelManager = MixpanelManager.getInstance();
				mMixpanelManager.setShopInfoJsonData(mShopItem);
				mMixpanelManager
						.setMixpanelTrakingEvent(MixpanelTemplate.TrackingEventEnum.CALL);

				new UtilCall().makeCall(((TabGroupActivity) getParent()), null,
						true, mShopItem.shopName, mShopTelNo, mShopItem.shopNo,
						Config.CallButtonPosition.FRANCHISE_MENU.code);
				break;
			// Close code of the exception notice, so an error ends this screen.
			case 10:
				FranchiseMenuActivity.this.finish();
				break;
			}
		}
	};

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// The template's wide call button dials the franchise-wide number rather than the shop
			// number and works without a shop in range. Shop data is added to analytics only when
			// a shop exists.
			case R.id.detail_store_menu_call_btn_wide:
				mKontagentManager.setFranchiseJsonData(mFranchiseNo);
				if (mShopItem != null) {
					mKontagentManager.setCallKontEvent(KontEnum.CallClick.ETC,
							mShopItem.categoryType, mShopItem.category, 0);
				}
				MixpanelManager mMixpanelManager = MixpanelManager.getInstance();
				if (mShopItem != null) {
					mMixpanelManager.setShopInfoJsonData(mShopItem);
				}
				mMixpanelManager
						.setMixpanelTrakingEvent(MixpanelTemplate.TrackingEventEnum.CALL);

				new UtilCall().makeCall(((TabGroupActivity) getParent()), null,
						true, mFranchiseData.franchiseName,
						mFranchiseData.franchiseTelNo,
						Config.CallButtonPosition.FRANCHISE_MENU.code);
				break;
			default:
				// Menu items are recognized by their tag, whatever their view id.
				if (v.getTag() instanceof List_Shop_Food) {
					startMenuDetailActivity(v);
				}
				break;
			}
		}
	};

	private void showLoadingPopup() {
		mLoading = new LoadingAnimation((TabGroupActivity) getParent(), mHandler, false);
		mLoading.createDialog().show();
	}

	public void showExceptionNoti(String exception) {
		// Closes the loading popup through the handler before showing the notice, whose close code
		// 10 finishes the activity.
		mHandler.sendEmptyMessage(8);
		Util.showNotiPopup(((TabGroupActivity) getParent()), mCommonData,
				mHandler, null, exception, getString(R.string.close),
				10);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.franchise_menu_call:
			// Asks for confirmation first; the popup is given 11600, which the handler treats as
			// the go-ahead to dial.
			Util.showNotiPopup(
					(TabGroupActivity) getParent(),
					mCommonData,
					mHandler,
					getString(R.string.inform),
					mShopItem.shopName + "으로 연결하시겠습니까?",
					getString(R.string.tocall),
					getString(R.string.cancel),
					11600, 0);
			break;
		case R.id.franchise_menu_shoplist:

			// If the shop list activity already exists in the tab group, back handling is used
			// instead of starting a second copy.
			Activity activity = ((TabGroupActivity) getParent())
					.getLocalActivityManager().getActivity("FraStoreList");

			if (activity == null) {
				Intent FraStoreList = new Intent(this,
						FranchiseListActivity.class);
				FraStoreList
						.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				FraStoreList.putExtra("franchiseKey", mFranchiseNo);

				((TabGroupActivity) getParent()).startChildActivity(
						"FraStoreList", FraStoreList);
			} else {
				onBackPressed();
			}

			break;
		}
	}
}
