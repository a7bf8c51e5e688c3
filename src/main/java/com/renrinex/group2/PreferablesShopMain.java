/*
 * Shows the user's saved shops on tabbed pages for favorite, baro-order and call-order shops, and
 * keeps them in step with a server and a local database. On resume, callData decides whether to
 * refresh. A logged-in user is fetched by member number. A logged-out user's stored favorite and
 * call shop numbers are sent as comma lists. The fetch runs on a RequestShopList thread that
 * signals the main-thread mHandler to open and close a loading dialog, pushes the result into the
 * page adapter and writes it back to the database. Error codes on the same handler reload the
 * pages from the database and show a notice.
 */
package com.renrinex.group2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.component.PagerSlidingTabStrip;
import com.galradex.config.Config;
import com.galradex.database.DBPreferableShop;
import com.galradex.item.ShopListDataItem;
import com.galradex.json.PreferableShopData;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.popup.LoadingAnimation;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilDate;
import com.galradex.utils.UtilJson;
import com.galradex.utils.storage.CommonData;

public class PreferablesShopMain extends FragmentActivity {

	/* 찜한가게 갱신 플래그값 2시간 경과시 true로 setting */

	private PreferablesShopPageAdapter mPageAdapter;
	private ViewPager mPager;
	private KontagentManager kontagentManager;
	private GoogleAnalyticsManager gam;
	private UserInfoSharedPreferences mUserInfo;
	private Network mNetwork;
	private CommonData mCommonData;
	private DBPreferableShop preferableShop;
	private UtilJson mJson;
	private LoadingAnimation mLoading;
	private importFavoritesDBBroadcastReceiver importDB;

	/**
	 * Start time in ms of the last server fetch. 0 means no fetch yet, which isElapsedTime treats
	 * as not elapsed. Static, so it lives across instances in one process.
	 */
	public static long updateTime = 0L;
	/**
	 * Cleared on each callData run, so later resumes do nothing until isElapsedTime re-arms it or
	 * other code sets it true.
	 */
	public static boolean isPreferablesShopRefreshYN = true;
	/**
	 * Read only for logged-out users; once cleared, refreshes in that state read the local
	 * database instead of the server.
	 */
	public static boolean isPreferablesShopInfoUpdate = true;
	/**
	 * Set true by message 8 when the loading dialog closes; the worker reads it to decide whether
	 * to give the adapter the fetched data or null.
	 */
	boolean isThreadStop = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabmain2_preferable_shop);

		preferableShop = new DBPreferableShop(getBaseContext());
		mUserInfo = new UserInfoSharedPreferences(getBaseContext(), 0);
		mNetwork = new Network(getBaseContext());
		mCommonData = CommonData.getInstance();
		// mHandler is a field initializer, so it already exists here to receive mJson's error
		// messages.
		mJson = new UtilJson().setExceptionHandler(mHandler);

		// init must run before onResume, because callData uses mPageAdapter and mPager.
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 从上次时间到现在超过两小时后，设置更新标志为true
		if (isElapsedTime()) {
			// Both flags are re-armed so this resume goes back to the server rather than the
			// database.
			isPreferablesShopRefreshYN = true;
			isPreferablesShopInfoUpdate = true;
		}

		callData();

	}

	/**
	 * Does nothing unless the refresh flag is set, and clears the flag first, so a second call in
	 * the same window is a no-op. Example: logged out with the info flag already false gives no
	 * loader, so the adapter is filled from selectShopList at once.
	 */
	private void callData() {
		if (isPreferablesShopRefreshYN) {
			isPreferablesShopRefreshYN = false;

			RequestShopList loader = null;
			if (mUserInfo.getLoginState()) {
				// Logged-in request: member number plus call list, with favorite and baro null.
				// toUpdate is false, so only call rows are written back.
				loader = new RequestShopList(mUserInfo.getMemNo(), null, getCallList(), null, false);

			} else {
				if (isPreferablesShopInfoUpdate) {
					isPreferablesShopInfoUpdate = false;
					// Can still return null when the database holds no saved shops, which falls
					// through to the local-list branch below.
					loader = makeLoader();
				}
			}

			if (loader != null) {
				// Stamps the fetch start, so the two-hour window is measured from here.
				updateTime = System.currentTimeMillis();
				// A daemon thread won't keep the VM running on its own.
				loader.setDaemon(true);
				loader.start();
			} else {
				mPageAdapter.setListData(selectShopList(), false);
				// No loader means no message 8, so the pager is made visible here instead.
				mPager.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Logs a tab selection with the size of that tab's list. listSize is first seeded from the
	 * baro list, then replaced by the branch matching the position. Example: the call tab with 3
	 * call shops sends "0" and "3", plus a screen view named PreferablesShopMain_ followed by the
	 * enum's n.
	 */
	private void sendKontagentLog(int position) {

		KontEnum.FavoriteNavDetail favoEnum = null;
		PreferableShopData shopData = mPageAdapter.getListData();
		int listSize = 0;

		if (shopData != null) {
			listSize = shopData.baroOrderShopList.size();
		}

		if (position == Config.PreferableShopPageInfo.FAVORITE.index) {
			favoEnum = KontEnum.FavoriteNavDetail.TAB_FAVORITE_CLICK;

			listSize = shopData == null ? 0 : shopData.favoriteShopList.size();
		} else if (position == Config.PreferableShopPageInfo.BARO.index) {
			favoEnum = KontEnum.FavoriteNavDetail.TAB_BARO_CLICK;

			listSize = shopData == null ? 0 : shopData.baroOrderShopList.size();
		} else if (position == Config.PreferableShopPageInfo.CALL.index) {
			favoEnum = KontEnum.FavoriteNavDetail.TAB_CALL_CLICK;

			listSize = shopData == null ? 0 : shopData.callOrderShopList.size();
		}

		kontagentManager.setKontEvent(favoEnum, "0", listSize + "");

		gam.sendScreenView(new StringBuilder(PreferablesShopMain.class.getSimpleName()).append("_").append(favoEnum.n)
				.toString());

	}

	private void init() {
		// 탭
		PagerSlidingTabStrip tab = (PagerSlidingTabStrip) findViewById(R.id.tabmain2_preferable_shop_tab);
		// 탭 페이지
		mPageAdapter = new PreferablesShopPageAdapter((TabGroupActivity) getParent(), getSupportFragmentManager());
		mPager = (ViewPager) findViewById(R.id.tabmain2_preferable_shop_page);
		mPager.setAdapter(mPageAdapter);
		// Converts 4 dp to pixels for this screen's density, e.g. 8 px at density 2.0.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
				.getDisplayMetrics());
		mPager.setPageMargin(pageMargin);
		kontagentManager = new KontagentManager(getBaseContext());
		gam = GoogleAnalyticsManager.getInstance();
		// 연결
		tab.setViewPager(mPager);
		tab.setOnPageChangeListener(listener);

		ImageView title_iv = (ImageView) findViewById(R.id.tabmain2_title_iv);
		// Tapping the title scrolls the currently shown page back to its top.
		title_iv.setOnClickListener(titleOnClickListener);
	}

	/**
	 * The limit is 2*60*60 = 7200, two hours counted in seconds. updateTime 0 always returns
	 * false, so a process that never fetched is not forced to refresh here.
	 */
	private boolean isElapsedTime() {
		// 마지막 업데이트 후 2시간이 지났는지 확인
		if (updateTime > 0 && UtilDate.getElapsedTime(updateTime) > 2 * 60 * 60) {
			return true;
		} else {
			return false;
		}
	}

	// 저장된 찜한 가게 번호를 최대 30개까지 모아 서버 요청용 로더를 만든다.
	// 저장된 가게가 없으면 null을 반환한다.
	private RequestShopList makeLoader() {

		if (preferableShop.getCount() > 0) {
			StringBuffer favoriteStr = new StringBuffer();
			Cursor favorite = preferableShop.selectList(Config.PreferableShopPageInfo.FAVORITE, 30);
			while (favorite.moveToNext()) {
				// A comma goes only before the second and later numbers, giving for example
				// "12,34,56".
				if (favoriteStr.toString().length() > 0) {
					favoriteStr.append(",");
				}

				// Column 1 of each row holds the shop number.
				String shopNo = favorite.getString(1);
				favoriteStr.append(shopNo);
			}
			favorite.close();
			preferableShop.close();

			// Logged-out request: favorites and call shops as comma lists and the first order
			// number in the baro slot. toUpdate is true, so favorite and baro rows are saved back.
			return new RequestShopList(null, favoriteStr.toString(), getCallList(), mUserInfo.getFirstOrdNo(), true);

		}

		return null;
	}

	/**
	 * Joins up to 30 call-order shop numbers the same way; returns an empty string when none are
	 * stored.
	 */
	private String getCallList() {
		StringBuffer callStr = new StringBuffer();
		Cursor call = preferableShop.selectList(Config.PreferableShopPageInfo.CALL, 30);
		while (call.moveToNext()) {
			if (callStr.toString().length() > 0) {
				callStr.append(",");
			}

			String shopNo = call.getString(1);
			callStr.append(shopNo);

		}

		call.close();

		return callStr.toString();
	}

	/**
	 * All writes share one transaction. Favorite and call rows are only updated in place, while
	 * baro rows are inserted when absent. Favorite and baro lists are written only when isUpdate
	 * is true; call rows are written whenever present.
	 */
	private void updateShopDB(PreferableShopData jsonData, boolean isUpdate) {
		
		preferableShop.startTransaction();

		if (jsonData != null) {

			if (isUpdate) {
				if (jsonData.favoriteShopList != null && jsonData.favoriteShopList.size() > 0) {
					for (ShopListDataItem item : jsonData.favoriteShopList) {
						Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>> favorite : " + item.shopNo);
						preferableShop.update(item.shopNo, Config.PreferableShopPageInfo.FAVORITE, mJson.toJson(item));
					}
				}

				if (jsonData.baroOrderShopList != null && jsonData.baroOrderShopList.size() > 0) {
					for (ShopListDataItem item : jsonData.baroOrderShopList) {
						Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>> baroOrder : " + item.shopNo);
						Cursor cursor = preferableShop.select(Config.PreferableShopPageInfo.BARO, item.shopNo);
						// A count of 0 means this baro shop has no local row yet, so it is
						// inserted rather than updated.
						if (cursor.getCount() > 0) {
							preferableShop.update(item.shopNo, Config.PreferableShopPageInfo.BARO, mJson.toJson(item));
						} else {
							preferableShop.insert(item.shopNo, Config.PreferableShopPageInfo.BARO, mJson.toJson(item));
						}
					}
				}
			}

			if (jsonData.callOrderShopList != null && jsonData.callOrderShopList.size() > 0) {
				for (ShopListDataItem item : jsonData.callOrderShopList) {
					Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>> callOrder : " + item.shopNo);
					preferableShop.update(item.shopNo, Config.PreferableShopPageInfo.CALL, mJson.toJson(item));
				}
			}
		}
		// The transaction is ended and the helper closed even when jsonData is null.
		preferableShop.endTransaction();
		preferableShop.close();
	}

	/**
	 * Rebuilds the page data wholly from the local database through its own DBPreferableShop
	 * instance. Column 3 holds each shop's stored JSON; rows with empty JSON or that fail to parse
	 * are skipped.
	 */
	private PreferableShopData selectShopList() {
		Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>> selectShopList()");
		DBPreferableShop preferableShop = new DBPreferableShop(getBaseContext());
		PreferableShopData jsonData = new PreferableShopData();

		String itemJson;

		Cursor favorite = preferableShop.selectList(Config.PreferableShopPageInfo.FAVORITE);
		if (favorite != null) {
			while (favorite.moveToNext()) {
				itemJson = favorite.getString(3);
				if (itemJson.length() > 0) {
					Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>> favorite itemJson : " + itemJson);
					ShopListDataItem itemData = (ShopListDataItem) mJson.fromJsonNoException(itemJson,
							ShopListDataItem.class);
					if (itemData != null) {
						// 새로고침시 광고 정보를 초기화 한다.
						itemData.shopAd = "";
						jsonData.favoriteShopList.add(itemData);
					}
				}
			}
		}

		favorite.close();

		Cursor call = preferableShop.selectList(Config.PreferableShopPageInfo.CALL);
		if (call != null) {
			while (call.moveToNext()) {
				itemJson = call.getString(3);
				if (itemJson.length() > 0) {
					Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>> call itemJson : " + itemJson);
					ShopListDataItem itemData = (ShopListDataItem) mJson.fromJsonNoException(itemJson,
							ShopListDataItem.class);
					if (itemData != null) {
						// 새로고침시 광고 정보를 초기화 한다.
						itemData.shopAd = "";
						jsonData.callOrderShopList.add(itemData);
					}
				}
			}
		}

		call.close();

		Cursor baro = preferableShop.selectList(Config.PreferableShopPageInfo.BARO);
		if (baro != null) {
			while (baro.moveToNext()) {
				itemJson = baro.getString(3);
				if (itemJson.length() > 0) {
					Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>> baro itemJson : " + itemJson);
					ShopListDataItem itemData = (ShopListDataItem) mJson.fromJsonNoException(itemJson,
							ShopListDataItem.class);
					if (itemData != null) {
						// 새로고침시 광고 정보를 초기화 한다.
						itemData.shopAd = "";
						jsonData.baroOrderShopList.add(itemData);
					}
				}
			}
		}

		baro.close();

		preferableShop.close();

		return jsonData;
	}

	/**
	 * Fields map one to one onto requestPreferableShop's arguments; toUpdate is passed on to
	 * updateShopDB.
	 */
	private class RequestShopList extends Thread {
		String memno;
		String favorite;
		String call;
		String baro;
		boolean toUpdate;

		private RequestShopList(String memno, String favorite, String call, String baro, boolean toUpdate) {

			this.memno = memno;
			this.favorite = favorite;
			this.call = call;
			this.baro = baro;
			this.toUpdate = toUpdate;
		}

		@Override
		public void run() {
			// Reset so a true left by the previous fetch's message 8 doesn't affect this one.
			isThreadStop = false;
			// Message 7 opens the loading dialog on the main thread; message 8 at the end closes
			// it and is sent even when parsing fails.
			mHandler.sendEmptyMessage(7);
			String resultStr = mNetwork.requestPreferableShop(memno, favorite, call, baro);
			Util.QLog(Util.LOG_ERROR, ">>>>>>>>> resultStr : " + resultStr);
			// A null result leaves both the adapter and the database untouched.
			PreferableShopData jsonData = (PreferableShopData) mJson.fromJson(resultStr, PreferableShopData.class);

			if (jsonData != null) {
				// 로딩 화면이 꺼졌다면 어뎁터 초기화한다.
				if (isThreadStop) {
					mPageAdapter.setListData(null, false);
				} else {
					mPageAdapter.setListData(jsonData, true);
				}
				// The database gets the fetched data even when the adapter was given null.
				updateShopDB(jsonData, toUpdate);
			}

			mHandler.sendEmptyMessage(8);
		}
	}

	/**
	 * Built on the main thread as a field, so its messages run on the UI thread and may touch
	 * dialogs and views.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// 메인 로딩 애니메이션 시작
			case 7:
				// The dialog is owned by the parent TabGroupActivity; getParent() has to be one,
				// or the cast fails.
				mLoading = new LoadingAnimation((TabGroupActivity) getParent(), mHandler, false);
				mLoading.createDialog().show();
				break;

			// 메인 로딩 애니메이션 종료
			case 8:
				if (mLoading != null) {
					mLoading.dismiss();
					mLoading = null;
				}

				//로딩 화면이 꺼졌다는 것은 사용자가 pager를 이용하겠다는 의미이다. pager를 visivle하고 쓰레드를 중지시켜야 한다.
				isThreadStop = true;
				mPager.setVisibility(View.VISIBLE);
				break;

			// Codes 11010–11012 reload from the database and show the generic network error.
			case 11010:
			case 11011:
			case 11012:
				mPageAdapter.setListData(selectShopList(), false);
				showExceptionNoti(getResources().getString(R.string.exception_network));
				break;
			// Shows the message carried in msg.obj instead of a fixed string.
			case 11013:
				mPageAdapter.setListData(selectShopList(), false);
				showExceptionNoti((String) msg.obj);
				break;
			// Same database reload, with the load-failure message.
			case 11014:
				mPageAdapter.setListData(selectShopList(), false);
				showExceptionNoti(getResources().getString(R.string.exception_load));
				break;

			}
		}
	};
	
	/**
	 * Re-runs callData once, then unregisters importDB, so it handles a single broadcast.
	 */
	private class importFavoritesDBBroadcastReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			
			callData();
			
			LocalBroadcastManager.getInstance(PreferablesShopMain.this).unregisterReceiver(importDB);
		}
	}
	
	private void showExceptionNoti(String message) {
		// Any loading popup tracked in CommonData is dismissed before the notice is shown.
		Util.dismissLoadingPopup(mCommonData);
		Util.showNotiPopup((TabGroupActivity) getParent(), mCommonData, null, null, message,
				getString(R.string.close), 0);
	}

	ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrolled(int pos, float positionOffest, int positionOffestPixel) {
		}

		@Override
		public void onPageSelected(int pos) {
			sendKontagentLog(pos);

		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	private View.OnClickListener titleOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// getPage returns null when that tab's fragment was never created or has been
			// collected.
			PreferablesShopPageFragment fragment = mPageAdapter.getPage(mPager.getCurrentItem());

			if (fragment != null)
				fragment.moveTop();

		}
	};

}
