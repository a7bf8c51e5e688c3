/*
 * Loads pages of a store list for one list mode (category, season, facility, search, near, baro,
 * franchise or what-to-eat) and keeps the rows in the shared CommonData list map so a screen can
 * reuse them. A caller builds the object, calls setListInit to bind mList to the cached list for
 * its mode, then starts loads through doDataLoadStart or the sort, filter, search and distance
 * methods, which mostly clear the list first. Each load runs a daemon Loader thread that picks the
 * network call for the mode, parses the JSON reply and, on the UI thread, appends the page to
 * mList, writes the cache back and sends message 2 to the caller's handler. mLoadSeq, stopThread
 * and snapshots of sort and distance let a stale reply be dropped, and parse or network failures
 * come back through exceptionHandler as a toast or a popup.
 */
package com.galradex.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.BDApplication;
import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.config.Config;
import com.galradex.config.Config.CategoryInfo;
import com.galradex.config.Config.CategoryType;
import com.galradex.config.Config.ListType;
import com.galradex.config.Config.PopSortType;
import com.galradex.item.ShopListDataItem;
import com.galradex.json.ShopListData;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.popup.LoadingAnimation;
import com.galradex.sharedpreferences.ConfigSharedPreferences;
import com.galradex.utils.storage.CommonData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StoreListUtilNew {
	/**
	 * Only the popup type sends message 31 and may show the loading dialog; any other value, such
	 * as the bottom type, starts the load without them.
	 */
	public final int PROGRESS_TYPE_POPUP_ANIMATION = 1;
	public final int PROGRESS_TYPE_BOTTOM_ANIMATION = 2;

	private TabGroupActivity mActivity;
	private CommonData mCommonData;
	private BDApplication mAppData;
	private Handler mHandler;
	/**
	 * In the cached modes this is the same object stored in mCommonData.listData, so clear and
	 * addAll change the cache directly; it stays null until setListInit runs.
	 */
	private ArrayList<ShopListDataItem> mList;
	private LoadingAnimation mLoading;

	private int mListType;
	private int mCategoryCode;
	/**
	 * Page size sent to the server and used for the end-of-list test; every constructor replaces
	 * the default of 25.
	 */
	private int mLimit = 25;
	/**
	 * Radius is re-read from the config at each load start and compared by the Loader after its
	 * request.
	 */
	private int mDistance = 3;
	private String mSort = "default";

	private String mCategoryType;

	/**
	 * Set to true from outside to make a running Loader discard its reply; doDataLoadStart sets it
	 * back to false.
	 */
	public boolean stopThread = false;

	/**
	 * Incremented on the calling thread at each load start and read by Loader threads, hence
	 * volatile; a Loader whose captured value no longer matches drops its result.
	 */
	private volatile int mLoadSeq = 0;

	/**
	 * False only through the second constructor, so that mode never shows the loading dialog.
	 */
	private boolean isEnabledLoadingView = true;
	private boolean isMoreAvailableList = true;
	/**
	 * Only reaches the request for category, season and facility modes, because the other modes
	 * are matched by earlier branches in Loader.
	 */
	private boolean isEnabledBaroFilter = false;
	/**
	 * Updated only when the baro filter is on and the reply goes through the
	 * category/facility/what-to-eat branch.
	 */
	private boolean isBaroShopYn = false;

	private String mSearchText;

	private String mFranchiseKey;
	private String mCategoryName;
	private ConfigSharedPreferences mConfig;

	private KontagentManager kontagentManager;

	public boolean getBaroShopYn() {
		return isBaroShopYn;
	}

	/**
	 * Keeps the caller's baro filter choice and category name, with the loading dialog enabled.
	 */
	public StoreListUtilNew(TabGroupActivity activity, CommonData commonData, BDApplication appData,
			Handler handler, int listType, int categoryCode, boolean isEnabledBaroFilter, int limit, String categoryName) {
		mActivity = activity;
		mCommonData = commonData;
		mAppData = appData;
		mHandler = handler;
		mListType = listType;
		mCategoryCode = categoryCode;
		mLimit = limit;
		this.isEnabledBaroFilter = isEnabledBaroFilter;
		this.mCategoryName = categoryName;

		mConfig = new ConfigSharedPreferences(mActivity, Context.MODE_PRIVATE);

		kontagentManager = new KontagentManager(mActivity);
	}

	/**
	 * Forces the baro filter on and turns the loading dialog off; mCategoryName stays null unless
	 * a what-to-eat load sets it.
	 */
	public StoreListUtilNew(TabGroupActivity activity, CommonData commonData, BDApplication appData,
			Handler handler, int listType, int categoryCode, int limit) {
		mActivity = activity;
		mCommonData = commonData;
		mAppData = appData;
		mHandler = handler;
		mListType = listType;
		mCategoryCode = categoryCode;
		mLimit = limit;
		isEnabledBaroFilter = true;
		isEnabledLoadingView = false;
		mConfig = new ConfigSharedPreferences(mActivity, Context.MODE_PRIVATE);
		kontagentManager = new KontagentManager(mActivity);
	}
	
	// for the franchise list the text is the franchise key, otherwise the search text
	public StoreListUtilNew(TabGroupActivity activity, CommonData commonData, BDApplication appData,
			Handler handler, int listType, int limit, String searchText) {
		// mCategoryCode is left at 0 here and the baro filter is off.
		mActivity = activity;
		mCommonData = commonData;
		mAppData = appData;
		mHandler = handler;
		mListType = listType;
		mLimit = limit;
		
		if (listType == ListType.FRANCHISE.typeCode)
			mFranchiseKey = searchText;
		else
			mSearchText = searchText;
		
		mConfig = new ConfigSharedPreferences(mActivity, Context.MODE_PRIVATE);
		kontagentManager = new KontagentManager(mActivity);
	}
	
	/**
	 * Must run before any load, since resetList and the Loader use mList. The cache key comes from
	 * list type and category code, search modes get a new uncached list, and franchise and
	 * what-to-eat leave mCategoryType unset.
	 */
	public void setListInit() {
		if (mListType == ListType.CATEGORY.typeCode || mListType == ListType.SEASON.typeCode ) {
			mList = mCommonData.listData.get(Util.makeListDataKey(this.mListType, this.mCategoryCode));
			mCategoryType =  Config.CategoryType.Food.toString();
		} else if (mListType == ListType.FACILITY.typeCode) {
			mList = mCommonData.listData.get(Util.makeListDataKey(mListType, mCategoryCode));
			mCategoryType = Config.CategoryType.Facility.toString();
		} else if (mListType == ListType.SEARCH.typeCode) {
			mList = new ArrayList<ShopListDataItem>();
			mCategoryType = Config.CategoryType.Food.toString();
		} else if (mListType == ListType.FACILITYSEARCH.typeCode) {
			mList = new ArrayList<ShopListDataItem>();
			mCategoryType = Config.CategoryType.Facility.toString();
		} else if (mListType == ListType.NEAR.typeCode){
			mList = mCommonData.listData.get(Util.makeListDataKey(mListType, mCategoryCode));
			mCategoryType = CategoryType.Food.toString();
		} else if (mListType == ListType.BARO.typeCode){
			mList = mCommonData.listData.get(Util.makeListDataKey(mListType, mCategoryCode));
			mCategoryType = CategoryType.Food.toString();
		} else if (mListType == ListType.FRANCHISE.typeCode){	// franchise
			// The franchise cache has one fixed key, so a list saved for a different franchise key
			// is cleared rather than shown.
			if (mFranchiseKey.equals(mCommonData.getTempFranchiseKey())) {
				mList = mCommonData.listData.get(Util.makeListDataKey(mListType, CategoryInfo.Frachise.code));
			} else {
				mList = mCommonData.listData.get(Util.makeListDataKey(mListType, CategoryInfo.Frachise.code));
				mList.clear();
			}
		} else if (mListType == ListType.WHAT2EAT.typeCode){	// 오늘 뭐 먹지
			// The what-to-eat title is restored from the title saved by an earlier load of the
			// same category code.
			mCategoryName = mCommonData.tempWhat2EatTitleLists.get(mCategoryCode);
			mList = mCommonData.listData.get(Util.makeListDataKey(mListType, mCategoryCode));
		}
		
		// A full page is mLimit rows, so a cached list shorter than mLimit is treated as having
		// no further pages.
		isMoreAvailableList = (mList.size() >= mLimit) ? true: false;
	}
	
	/**
	 * Writes mList back under its key for the cached modes; search modes are never cached, and
	 * franchise and what-to-eat need reply data, so the overload handles them.
	 */
	private void setTempListData() {
		if (this.mListType == ListType.CATEGORY.typeCode || this.mListType == ListType.SEASON.typeCode) {
			mCommonData.listData.put(Util.makeListDataKey(mListType, this.mCategoryCode), mList);
		} else if (this.mListType == ListType.FACILITY.typeCode) {
			mCommonData.listData.put(Util.makeListDataKey(this.mListType, this.mCategoryCode), mList);
		} else if (this.mListType == ListType.NEAR.typeCode ){
			mCommonData.listData.put(Util.makeListDataKey(this.mListType, this.mCategoryCode), mList);
		} else if (this.mListType == ListType.BARO.typeCode) {
			mCommonData.listData.put(Util.makeListDataKey(mListType, this.mCategoryCode), mList);
		}
	}
	
	/**
	 * Franchise caching also stores the franchise key that setListInit later compares against,
	 * together with the reply's detail info.
	 */
	private void setTempListData(ShopListData data) {
		setTempListData();
		if (this.mListType == ListType.FRANCHISE.typeCode) {	// franchise
			mCommonData.setTempFranchiseKey(this.mFranchiseKey);
			mCommonData.setTempFranchiseDetailInfo(data.shopListInfo);
			mCommonData.listData.put(Util.makeListDataKey(mListType, CategoryInfo.Frachise.code), mList);
		} else if (mListType == ListType.WHAT2EAT.typeCode){	// 오늘 뭐 먹지
			// The reply's list name replaces the category name and is saved per category code for
			// the next setListInit.
			mCategoryName = data.shopListInfo.listNm;
			mCommonData.tempWhat2EatTitleLists.put(mCategoryCode,mCategoryName);
			mCommonData.listData.put(Util.makeListDataKey(mListType, this.mCategoryCode), mList);
		}
	}
	
	public List<ShopListDataItem> getListData() {
		return mList;
	}
	
	public String getCategoryName() {
		return mCategoryName;
	}
	
	
	
	
	public boolean isMoreAvailableList() {
		return isMoreAvailableList;
	}
	
	/**
	 * DEFAULT with no baro-pay count turns the filter off; otherwise it restores the category's
	 * saved choice, falling back to the current value, and tells the handler (10002) in category
	 * mode. A type not matched below leaves mSort unchanged, for example RATING gives "pnt". The
	 * list is always cleared and reloaded from offset 0.
	 */
	public void setSortType(Config.PopSortType type) {
		if (type == PopSortType.DEFAULT) {
			if (mAppData.getBaropayCnt() == 0) {
				isEnabledBaroFilter = false;
			} else {
				SharedPreferences preferences = mActivity.getSharedPreferences("BaroFilterInfo", Activity.MODE_PRIVATE);
				isEnabledBaroFilter = preferences.getBoolean("BaroFilter_" + this.mCategoryCode , isEnabledBaroFilter);
				if (mListType == ListType.CATEGORY.typeCode)
					mHandler.sendMessage(Message.obtain(mHandler, 10002, isEnabledBaroFilter));
			}
			this.mSort = "default";
		} else {			
			if (mListType == ListType.CATEGORY.typeCode) {
				isEnabledBaroFilter = false;
				mHandler.sendMessage(Message.obtain(mHandler, 10001, isEnabledBaroFilter));
			}
			if (type == PopSortType.DISTANCE) {
				mSort = "distance";
			} else if (type == PopSortType.ORDER) {
				mSort = "ord";
			} else if (type == PopSortType.RATING) {
				mSort = "pnt";
			} else if (type == PopSortType.REVIEW) {
				mSort = "review";
			} else if (type == PopSortType.PHOTO_REVIEW) {
				mSort = "reviewimg";
			}
		}
		
		resetList();
		doDataLoadStart(PROGRESS_TYPE_POPUP_ANIMATION);
	}
	
	/**
	 * No radius is passed in; doDataLoadStart reads it from the config, so the caller must have
	 * saved the new radius first.
	 */
	public void setDistance() {
		resetList();
		doDataLoadStart(PROGRESS_TYPE_POPUP_ANIMATION);
	}
	
	public String getSortType() {
		return mSort;
	}
	
	
	/**
	 * In category mode with baro pay and default sort, the saved filter is restored and the reload
	 * goes through doDataLoadStartFilter, which also rewrites the preference and its expiry. Every
	 * other case turns the filter off, sends 10001 and reloads.
	 */
	public void doReposition() {
		if (mListType == ListType.CATEGORY.typeCode) {
			if(mAppData.getBaropayCnt() > 0 && mSort.equals("default")) {
				SharedPreferences preferences = mActivity.getSharedPreferences("BaroFilterInfo", Activity.MODE_PRIVATE);
				isEnabledBaroFilter = preferences.getBoolean("BaroFilter_" + this.mCategoryCode , isEnabledBaroFilter);
				mHandler.sendMessage(Message.obtain(mHandler, 10002, isEnabledBaroFilter));
				doDataLoadStartFilter(isEnabledBaroFilter);
				return;
			} else {
				isEnabledBaroFilter = false;
			}
		} else {
			isEnabledBaroFilter = false;
		}
		mHandler.sendMessage(Message.obtain(mHandler, 10001, isEnabledBaroFilter));
		resetList();
		doDataLoadStart(PROGRESS_TYPE_POPUP_ANIMATION);
	}
	
	/**
	 * Replaces the text used by the search request and reloads from the first page.
	 */
	public void doSearch(String searchTxt) {
		mSearchText = searchTxt;
		resetList();
		doDataLoadStart(PROGRESS_TYPE_POPUP_ANIMATION);
	}
	
	/**
	 * Clearing mList also empties the shared cached list. Non-search modes also reset the
	 * power-call header flag, so "powerTitle" can be assigned again on the next first page.
	 */
	public void resetList() {
		mList.clear();
		isMoreAvailableList = true;
		if (mListType == ListType.SEARCH.typeCode || mListType == ListType.FACILITYSEARCH.typeCode)
			return;
		mAppData.setIsPcTitleReset_New();
		setTempListData();
	}
	
	
	/**
	 * Logs the filter change with the category name; the third event argument is "0" when the
	 * filter is turned on and "1" when it is turned off.
	 */
	public void doDataLoadStartFilter(boolean isEnabled, boolean isKont) {
		doDataLoadStartFilter(isEnabled);
		(KontEnum.ListFilter.BARO).putN(mCategoryName);
		kontagentManager.setKontEvent(KontEnum.ListFilter.BARO, "0", (isEnabled ? "0" : "1"));
	}

	/**
	 * Stores the choice per category under "BaroFilter_" plus the code, but there is one shared
	 * "BaroFilterTime" expiry for all categories.
	 */
	public void doDataLoadStartFilter(boolean isEnabled) {
		isEnabledBaroFilter = isEnabled;

		SharedPreferences preferences = mActivity.getSharedPreferences("BaroFilterInfo", Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();

		edit.putBoolean("BaroFilter_" + mCategoryCode, isEnabled);
		
		// the filter setting is kept until the next 4 o'clock
		Calendar c = Calendar.getInstance();
		
		// At 02:30 day is 0, so the expiry is 04:00 today; at 04:00 or 15:00 day is 1, so it is
		// 04:00 tomorrow.
		int day = (c.get(Calendar.HOUR_OF_DAY) < 4) ? 0 : 1;
		c.add(Calendar.DAY_OF_YEAR, day);
		c.set(Calendar.HOUR_OF_DAY, 4);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		edit.putLong("BaroFilterTime", c.getTimeInMillis());
		// commit writes synchronously, so the saved choice is on disk before the reload starts.
		edit.commit();

		resetList();
		doDataLoadStart(PROGRESS_TYPE_POPUP_ANIMATION);
	}
	
	
	/**
	 * The offset is not reset here; Loader takes it from mList.size(), so calling this without
	 * resetList loads the next page after the rows already held.
	 */
	public void doDataLoadStart(int progressType) {
		if (progressType == PROGRESS_TYPE_POPUP_ANIMATION) {
			mHandler.sendEmptyMessage(31);
			if (isEnabledLoadingView)
				showLoading();
		}

		String distance = mConfig.getRadius();
		// Integer.valueOf throws NumberFormatException if the saved radius is not a plain integer
		// string.
		mDistance = Integer.valueOf(distance);

		stopThread = false;
		// Incremented before the Loader is built, so the new thread captures the new number and
		// any older thread's number no longer matches.
		mLoadSeq++;
		Loader load = new Loader();
		// A daemon thread does not keep the process alive while a request is pending.
		load.setDaemon(true);
		load.start();
	}


	public void getDataLoadException() {
	}	
	
	@SuppressWarnings("deprecation")
	private void showToast(String msg) {
		LayoutInflater inflater = mActivity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.cust_toast, null);
		TextView tv = (TextView) layout.findViewById(R.id.tv_name1);
		tv.setText(msg);
		Util.showToast(mActivity, layout, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
	}

	/**
	 * Sends 10004 first. With rows already shown, the dialog is dismissed and a toast keeps the
	 * list on screen; an empty list gets a popup with a close button instead.
	 */
	public void showExceptionNoti(String message) {
		mHandler.sendEmptyMessage(10004);
		if (mList.size() > 0) {
			dismissLoading();
			showToast(message);
		} else {
			Util.showNotiPopup(mActivity, mCommonData, mHandler, null, message, 
					mActivity.getString(R.string.close), 2, 10611, 0);
		}
	}
	
	
	/**
	 * Each call creates a new dialog and replaces the stored reference.
	 */
	public void showLoading() {
		mLoading = new LoadingAnimation(mActivity, mHandler, true);
		mLoading.createDialog().show();
	}
	
	/**
	 * Clearing the field makes a second call do nothing.
	 */
	public void dismissLoading() {
		if (mLoading != null) {
			mLoading.dismiss();
			mLoading = null;
		}
	}
	
	/**	리스트를 가져오는 쓰레드 **/
	private class Loader extends Thread {
		/**
		 * Field initializers run when doDataLoadStart constructs the Loader, after mLoadSeq++, so
		 * this holds the current load's number.
		 */
		private final int seq = mLoadSeq;

		@Override
		public void run() {	
			// These snapshots let the check after the network call detect a sort or radius change
			// made during the request.
			String sort = mSort;
			int distance = mDistance;
			
			// The first page requests offset 0; after one full page of 25 rows the next request
			// uses offset 25.
			int offset = (mList == null) ? 0 : mList.size();
			Network net = new Network(mActivity);
			String strResult;
			// Mode-specific requests are tested first, so the baro filter branch only applies to
			// category, season and facility modes.
			if (mListType == ListType.SEARCH.typeCode || mListType == ListType.FACILITYSEARCH.typeCode) {
				strResult = net.loadHttpListSearch(offset, mLimit, mCategoryType,
						mCommonData.locationData.getLatitude(), mCommonData.locationData.getLongitude(), mSearchText);
			} else if (mListType == ListType.NEAR.typeCode) {
				strResult = net.loadHttpListNear(offset, mLimit, mCategoryType,
						mCommonData.locationData.getLatitude(), mCommonData.locationData.getLongitude(), Integer.toString(mDistance), mSort);
			} else if (mListType == ListType.BARO.typeCode) {
				// Category code 0 is sent as an empty string, and this request always passes
				// "all".
				strResult = net.loadHttpBaroMoaList(offset, mLimit, mDistance,
						String.valueOf((mCategoryCode == 0) ? "" : mCategoryCode), mCategoryType,
						mCommonData.locationData.getLatitude(), mCommonData.locationData.getLongitude(), "all", mSort);
			} else if (mListType == ListType.FRANCHISE.typeCode) {
				strResult = net.loadHttpListFranchise(offset, mLimit, mDistance,
						mCommonData.locationData.getLatitude(), mCommonData.locationData.getLongitude(), mFranchiseKey);
			} else if (mListType == ListType.WHAT2EAT.typeCode) {
				strResult = net.loadHttpListRandom(offset, mLimit, mDistance, mSort,
						mCommonData.locationData.getLatitude(), mCommonData.locationData.getLongitude(), mCategoryCode);
			} else if (isEnabledBaroFilter) {
				strResult = net.loadHttpListBaro(offset, mLimit, mDistance, String.valueOf(mCategoryCode), mCategoryType,
						mCommonData.locationData.getLatitude(), mCommonData.locationData.getLongitude(), "on");
			} else {
				strResult = net.loadHttpList(offset, mLimit, mDistance, String.valueOf(mCategoryCode), mCategoryType,
						mCommonData.locationData.getLatitude(), mCommonData.locationData.getLongitude(), mSort);
			}
			
			// Message 32 is sent whether or not the reply is then dropped.
			mHandler.sendEmptyMessage(32);
			
			// drop the result if the distance or sort changed meanwhile, a newer load was started, or loading was stopped
			if (mDistance != distance || !mSort.equalsIgnoreCase(sort) || stopThread || seq != mLoadSeq)
				return;
			
			// Parse and network failures go to exceptionHandler; a null result adds nothing and
			// sends no message 2.
			UtilJson<ShopListData> json = new UtilJson<ShopListData>()
					.setExceptionHandler(exceptionHandler);
			final ShopListData data = json.fromJson(strResult, ShopListData.class);
			
			if (data != null) {
				Util.QLog(Log.VERBOSE, strResult);
				if (data.shoplist != null) {
					if (mListType != ListType.SEARCH.typeCode && mListType != ListType.FACILITYSEARCH.typeCode
							&& mListType != ListType.NEAR.typeCode) {
						// Every row in baro and season lists is marked with the ultra-call service
						// code.
						if (mListType == ListType.BARO.typeCode || mListType == ListType.SEASON.typeCode){
							for (int i = 0; i < data.shoplist.size(); i++) {
								data.shoplist.get(i).shopAd = Config.ServiceCode.ULTRA_CALL.code;								
							}
							
							// Only the baro list with category code 0 saves the header image host,
							// path and file from the reply.
							if (mListType == ListType.BARO.typeCode && mCategoryCode == 0) {
								ConfigSharedPreferences configSharedPreferences = new ConfigSharedPreferences(mActivity, Context.MODE_PRIVATE);
								configSharedPreferences.putBaroHeaderImageHost(data.shopListInfo.headerImageHost);
								configSharedPreferences.putBaroHeaderImagePath(data.shopListInfo.headerImagePath);
								configSharedPreferences.putBaroHeaderImageFile(data.shopListInfo.headerImageFile);
							}
						} else {
							for(int i = 0; i < data.shoplist.size(); i++) {
								ShopListDataItem item = data.shoplist.get(i);
								item.headerTitle = "";
								
								// "ultraTitle" goes only on the first row of the first page when
								// it is a live ultra-call shop. "powerTitle" goes on the first
								// live power-call row until the app-level flag is set; that flag's
								// key is the numeric sum of list type and category code as a
								// string.
								if(mListType == ListType.CATEGORY.typeCode || mListType == ListType.WHAT2EAT.typeCode) {
									if (item.shopAd.equals(Config.ServiceCode.ULTRA_CALL.code)) {
										if (i == 0 && (offset) == 0) {	// 첫번째 item
											if (item.liveShop != null && item.liveShop.equalsIgnoreCase("Y")) {
												item.headerTitle = "ultraTitle";
											}
										}
									} else if (item.shopAd.equals(Config.ServiceCode.POWER_CALL.code)) {
										if (!mAppData.getIsPcTitle_New(String.valueOf(mListType + mCategoryCode))) {
											if (item.liveShop != null && item.liveShop.equalsIgnoreCase("Y")) {
												item.headerTitle = "powerTitle";
												mAppData.setIsPcTitle_New(String.valueOf(mListType + mCategoryCode), true);
											}
										}
									}
								}
							}
							
							// A missing flag in the reply counts as false; any case of "Y" counts
							// as true.
							if (isEnabledBaroFilter) {
								isBaroShopYn = data.shopListInfo.immediateOrderShopYn == null ? false : 
										data.shopListInfo.immediateOrderShopYn.equalsIgnoreCase("Y");
							}
						}

					}
					
					// This uses the same page limit as setListInit for the end-of-list test.
					if (data.shoplist.size() < mLimit)
						isMoreAvailableList = false;
					else
						isMoreAvailableList = true;
					
					// isMoreAvailableList is set on the loader thread, but the list and cache are
					// changed on the UI thread, where the adapter reads them.
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mList.addAll(data.shoplist);
							setTempListData(data); 	// 리스트 데이터 지정
							
							// Sent after the rows and cache are updated, so the handler sees the
							// new list together with the parsed data.
							mHandler.sendMessage(Message.obtain(mHandler, 2, data));	// 리스트 업데이트
						}
					});
				}
			}
		}
	}
	/**
	 * Season and what-to-eat modes send no screen view; the baro mode sends a literal name instead
	 * of a ScreenName lookup.
	 */
	@SuppressLint("NewApi")
	public void setGoogleAnalytics() {
		GoogleAnalyticsManager gam = GoogleAnalyticsManager.getInstance();
		if (mListType == ListType.CATEGORY.typeCode)
			gam.sendScreenView( ScreenName.get("List_" + mCategoryCode));
		else if (mListType == ListType.FACILITY.typeCode)
			gam.sendScreenView(ScreenName.get("life_list_" + mCategoryCode));
		else if (mListType == ListType.SEARCH.typeCode)
			gam.sendScreenView(ScreenName.get("search_list"));
		else if (mListType == ListType.FACILITYSEARCH.typeCode)
			gam.sendScreenView(ScreenName.get("life_list"));
		else if (mListType == ListType.NEAR.typeCode)
			gam.sendScreenView(ScreenName.get("Near_list"));
		else if (mListType == ListType.BARO.typeCode)
			gam.sendScreenView("baropay_list");
		else if (mListType == ListType.FRANCHISE.typeCode)
			gam.sendScreenView(ScreenName.get("franchsie_sub_list"));
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds this object, so the
	 * notices run there rather than on the Loader thread. Codes 11010–11012 show the network
	 * message, 11013 shows the text in msg.obj and 11014 shows the load message; other codes are
	 * ignored.
	 */
	private Handler exceptionHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) { //메시지의 구분. 
			case 11010:
			case 11011:
			case 11012:
				showExceptionNoti(mActivity.getResources().getString(R.string.exception_network));
				break;
			case 11013:
				showExceptionNoti((String) msg.obj);
				break;
			case 11014:
				showExceptionNoti(mActivity.getResources().getString(R.string.exception_load));
				break;
			}
		}
	};
}
