/*
 * Loads pages of help-service shops for one theme from the network on a background thread and
 * keeps them in a list shared with CommonData under a key built from the list type and theme code.
 * setListInit must run first to pick up that cached list, because listDataReset and the loader
 * both use mListData. doDataLoadList bumps the page counter and starts a daemon thread that
 * requests 25 shops starting at the current list size, appends them on the UI thread, stores the
 * list back and sends message 2 to the caller's handler. Errors raised while parsing go through
 * exceptionHandler, which shows a notice popup.
 */
package com.renrinex.group1.help;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.renrinex.BDApplication;
import com.renrinex.R;
import com.galradex.config.Config;
import com.galradex.item.ShopListDataItem;
import com.galradex.json.ShopListData;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.sharedpreferences.ConfigSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilJson;
import com.galradex.utils.storage.CommonData;

import java.util.ArrayList;
import java.util.List;

public class HelpServiceUtil {

	protected final String mStrSort = "default";
	protected final int mDistance = 3;

	protected int mPage = 0; // List loading page index
	protected boolean isMoreAvailableList = true;

	protected List<ShopListDataItem> mListData; // ListData
	protected CommonData mCommonData;
	protected TabGroupActivity mActivity;

	private Handler mHandler;
	private BDApplication mAppData;

	private Network mNetwork;

	private int mThemeCode = 0;

	public HelpServiceUtil(TabGroupActivity activity, Handler handler, int themeCode) {
		mActivity = activity;
		mAppData = (BDApplication) activity.getApplication();

		mCommonData = CommonData.getInstance();
		mHandler = handler;

		mThemeCode = themeCode;

		mNetwork = new Network(mActivity);
	}

	public List<ShopListDataItem> getListData() {
		return mListData;
	}

	public void setListInit() {
		mListData = mCommonData.listData.get(Util.makeListDataKey(Config.ListType.HELP.typeCode, mThemeCode));
		// 25 is the page size, so a cached list shorter than that is treated as already holding
		// the last page.
		isMoreAvailableList = (mListData.size() >= 25) ? true : false;
	}

	public void setTempListData() {
		// The cast requires mListData to be an ArrayList, which holds when it came from
		// setListInit.
		mCommonData.listData.put(Util.makeListDataKey(Config.ListType.HELP.typeCode, mThemeCode), (ArrayList<ShopListDataItem>) mListData);
	}

	public boolean isMoreAvailableList() {
		return isMoreAvailableList;
	}

	public void doReposition() {
		listDataReset();
		doDataLoadList();
	}

	public void listDataReset() {
		mPage = 0;
		mListData.clear();
		isMoreAvailableList = true;
	}

	public void doDataLoadList() {
		// mPage is raised before the request and lowered again when a load fails while items are
		// already shown.
		mPage++;
		ThemeListDataLoader listLoading = new ThemeListDataLoader();
		listLoading.setDaemon(true);
		listLoading.start();
	}

	private Handler exceptionHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Codes 11010 to 11012 share the network message, 11013 shows the text carried in
			// msg.obj, 11014 shows the load message, and any other code is ignored.
			case 11010: 
			case 11011: 
			case 11012:
				showExceptionNoti(mActivity.getResources().getString(R.string.exception_network));
				break;
			case 11013:
				showExceptionNoti((String)msg.obj);
				break;
			case 11014:
				showExceptionNoti(mActivity.getResources().getString(R.string.exception_load));
				break;
			}
		}
	};

	private void showExceptionNoti(String msg) {
		Util.dismissLoadingPopup(mCommonData);
		Util.showNotiPopup(mActivity, mCommonData, mHandler, null, msg, mActivity.getString(R.string.close), 10);
	}

	protected class ThemeListDataLoader extends Thread {
		public void run() {
			int start = 0;
			// The request offset is the number of items already loaded, e.g. 50 items give a start
			// of 50 for the third page.
			if (mListData != null) {
				start = mListData.size();
			}

			ConfigSharedPreferences mPref = new ConfigSharedPreferences(mActivity, Context.MODE_PRIVATE);
			// A theme code of 0 is sent as an empty string, and so is a null company code.
			final String resultData = mNetwork.loadHttpListHelpService(start, 25, Integer.valueOf(mPref.getRadius()), 
					mCommonData.locationData.getLatitude(), mCommonData.locationData.getLongitude(), 
					mStrSort, String.valueOf(mThemeCode == 0 ? "" : mThemeCode), 
							mAppData.getHelpServiceCompCode() == null ? "" : mAppData.getHelpServiceCompCode(), 
									Config.CategoryType.HelpService.toString());

			UtilJson<ShopListData> UtilJson = new UtilJson<ShopListData>().setExceptionHandler(exceptionHandler);
			final ShopListData data = UtilJson.fromJson(resultData, ShopListData.class);
			if (data != null) {
				// A full page of 25 means more may follow; a shorter page ends paging.
				if (data.shoplist.size() < 25) {
					isMoreAvailableList = false;
				} else {
					isMoreAvailableList = true;
				}

				// The list is changed on the UI thread because the same list object is read by the
				// screen's adapter.
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mListData.addAll(data.shoplist);
						// 임시저장
						setTempListData();
						mHandler.sendEmptyMessage(2);
					}
				});
			} else {
				// When parsing yields nothing and items already exist, the page counter is rolled
				// back and a plain message 2 is sent; with an empty list, message 2 carries 10611
				// in arg1 instead.
				if (mListData.size() > 0) {
					--mPage;
					mHandler.sendEmptyMessage(2);
				} else {
					mHandler.sendMessage(Message.obtain(mHandler, 2, 10611, 0));
				}
			}
		}
	}
}
