/*
 * Lets the user pick a district (dong) by typing a search, tapping a saved history entry, using
 * the device's current GPS position, or opening a map screen. Search text goes to
 * RequestSearchDongList, and the results replace the history rows in the shared list and adapter.
 * GPS positions go through TraceGPS and then RequestReverseGeo. A chosen district is either
 * returned to the caller in an Intent (returnResult) or saved to the history DB and to the
 * CommonData singleton, after which RequestMainApi reloads data. Every async path reports back
 * through mHandler, which finishes the screen. The isStop and isFinish flags let a cancelled or
 * destroyed screen ignore late results.
 */
package com.renrinex.etc.reposition;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.BDApplication;
import com.renrinex.R;
import com.renrinex.group1.TraceGPS;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.analytics.mixpanel.MixpanelManager;
import com.galradex.config.ActivityResultCode;
import com.galradex.database.DBPositionHistory;
import com.galradex.item.DongItem;
import com.galradex.json.SearchDongListData;
import com.galradex.network.Network;
import com.galradex.popup.LoadingAnimation;
import com.galradex.popup.ProvisionAgreePopup;
import com.galradex.sharedpreferences.IntroFlagSharedPreferences;
import com.galradex.utils.RequestMainApi;
import com.galradex.utils.Util;
import com.galradex.utils.UtilJson;
import com.galradex.utils.storage.CommonData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RepositionSearch extends Activity implements View.OnClickListener {

	/**
	 * Set by loading cancel (message 8) and onDestroy; the next handler result or onPostExecute
	 * that sees it true is dropped and clears it, so one pending result is discarded.
	 */
	private boolean isStop = false;
	/**
	 * Once set in onDestroy, mHandler ignores every message.
	 */
	private boolean isFinish = false;
	/**
	 * When true, the chosen DongItem is handed back to the caller instead of being written to
	 * history and CommonData.
	 */
	private boolean returnResult = false;

	private TraceGPS mGps;
	private CommonData mCommonData;
	private DBPositionHistory mHistoryDB;
	private Network mNetwork;
	private BDApplication mAppData;
	private KontagentManager mKontagentManager;
	private LoadingAnimation mLoading;
	private DongListAdapter mAdapter;
	private IntroFlagSharedPreferences mIntroFlagSP;
	private GoogleAnalyticsManager mGam;

	// UIs
	private EditText mEtSearchInput;
	private ImageButton mIbCancel;
	private ListView mLvDongList;
	private ImageView mIvNodata;
	private ImageView mIvSearchSelf;

	// Datas
	private List<DongItem> mDongList;
	/**
	 * In this mode, back press offers to close the app, and an empty history shows the intro
	 * image.
	 */
	private boolean isConstrain;
	/**
	 * The Kontagent name and level come from the launching Intent and are attached to each
	 * analytics event sent here.
	 */
	private int kontagentLevel;
	private String kontagentName;

	// View listener

	private TextWatcher textWatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		public void afterTextChanged(Editable s) {}
		// Visibility follows the number of characters just inserted, so an insertion shows the
		// cancel button and a deletion hides it, whatever length remains.
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if(count > 0) {
				mIbCancel.setVisibility(View.VISIBLE);
			}else {
				mIbCancel.setVisibility(View.GONE);
			}
		}

	};

	private View.OnKeyListener onKeyListener = new View.OnKeyListener(){

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Only key-up of Enter acts, so one press fires once; returning false lets the
			// EditText handle the key too, and empty input reloads history instead of searching.
			if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
				KontEnum.LocationSetting.SELECT_ADDRESS.putN(kontagentName);
				mKontagentManager.setKontEvent(KontEnum.LocationSetting.SELECT_ADDRESS, "0", kontagentLevel+"");
				if(mEtSearchInput.getText().length() > 0) {
					new RequestSearchDongList().execute();
				}else {
					setHistoryList();
				}
			}
			return false;
		}

	};

	private DongListAdapter.OnDongItemClickListener onDongItemClickListener = new DongListAdapter.OnDongItemClickListener() {
		@Override
		public void onItemClick(int position) {
			// The position indexes mDongList, which holds either history rows or search results,
			// depending on the last load.
			final DongItem item = mDongList.get(position);

			if(item != null) {

				if (!returnResult) {
					requestReviewAlarmInfo(item);

					UtilJson<DongItem> json = new UtilJson<DongItem>();
					mHistoryDB.insertOrUpdate(item.rgn3Code, json.toJson(item));
					mAppData.setIsPcTitleReset();
					mCommonData.Reset(RepositionSearch.this);

					mCommonData.locationData.putLatitude(item.latitude);
					mCommonData.locationData.putLongitude(item.longitude);
					// This runs before putDongCode below overwrites the stored code, so it
					// compares against the previous location: the same dong finishes at once via
					// message 10, and a different one shows loading and reloads through
					// RequestMainApi.
					if(mCommonData.locationData.hasDongCode() && mCommonData.locationData.getDongCode().equals(item.rgn3Code)) {
						mHandler.sendEmptyMessage(10);
					}else {
						mLoading = new LoadingAnimation(RepositionSearch.this, mHandler, true).createDialog();
						mLoading.show();
						RequestMainApi requestMainApi =new RequestMainApi(RepositionSearch.this, mHandler);
						requestMainApi.execute();
					}

					mCommonData.locationData.putDongCode(item.rgn3Code);
					mCommonData.locationData.putAddress(item.rgn1Name + " " + item.rgn2Name + " " + item.rgn3Name);
					mCommonData.locationData.putRgnName(item.rgn1Name, item.rgn2Name, item.rgn3Name);
					mCommonData.locationData.putRgnEngName(item.rgn1EngName, item.rgn2EngName, item.rgn3EngName);

					// Mixpanel User profile 추가
					MixpanelManager mixpanelManager = MixpanelManager.getInstance();
					mixpanelManager.updateUserRgnInfo();
				}else {
					// The item travels as the message obj; the handler puts it into the result
					// Intent.
					mHandler.sendMessage(Message.obtain(mHandler, 10, item));
				}

			}
		}

		@Override
		public void onDeleteClick(int position) {
			// The row is deleted by rgn3Code, then the history is reloaded so the list matches the
			// DB.
			DongItem item = mDongList.get(position);
			if(item != null) {
				mHistoryDB.delete(item.rgn3Code);
				setHistoryList();
			}

		}
	};

	private ProvisionAgreePopup.OnProvisionAgreeListener mListener = new ProvisionAgreePopup.OnProvisionAgreeListener() {
		@Override
		public void onAgreeClick() {
			// The agreement is persisted, so later current-location taps skip the alert and go
			// straight to setCurrentPosition.
			mIntroFlagSP.putIsProvisionCheck(true);
			mAppData.setIsProvisionShow(false);
			setCurrentPosition();
		}

		@Override
		public void onDisagreeClick() {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reposition_search);

		Intent intent = getIntent();
		// Each extra falls back to false, null or 0 when the caller omits it.
		isConstrain = intent.getBooleanExtra("constrain", false);
		returnResult = intent.getBooleanExtra("returnResult", false);
		kontagentName = intent.getStringExtra("kontagent_flag_n");
		kontagentLevel = intent.getIntExtra("kontagent_flag_l", 0);

		mCommonData = CommonData.getInstance();
		mNetwork = new Network(getBaseContext());
		mAppData = (BDApplication)getApplication();
		mKontagentManager = new KontagentManager(getBaseContext());
		mDongList = new ArrayList<DongItem>();
		mIntroFlagSP = new IntroFlagSharedPreferences(RepositionSearch.this, MODE_PRIVATE);
		mGam = GoogleAnalyticsManager.getInstance();
		mAdapter = new DongListAdapter(getBaseContext(), mDongList);
		mHistoryDB = new DBPositionHistory(getBaseContext());
		// Opened here and closed in onDestroy; setHistoryList and the insert and delete calls need
		// it open.
		mHistoryDB.open();

		mEtSearchInput = (EditText)findViewById(R.id.reposition_search_inpuit_et);
		LinearLayout llTabButtonAuto = (LinearLayout)findViewById(R.id.reposition_search_tab_set_auto_ll);
		LinearLayout llTabButtonMap = (LinearLayout)findViewById(R.id.reposition_search_tab_set_map_ll);
		mIbCancel = (ImageButton)findViewById(R.id.reposition_search_bar_cancel_ib);
		mLvDongList= (ListView)findViewById(R.id.reposition_search_dong_list_lv);
		mIvNodata = (ImageView)findViewById(R.id.reposition_search_dong_list_nodata_iv);
		mIvSearchSelf= (ImageView)findViewById(R.id.reposition_search_dong_list_intro);

		mEtSearchInput.addTextChangedListener(textWatcher);
		mEtSearchInput.setOnKeyListener(onKeyListener);
		llTabButtonAuto.setOnClickListener(this);
		llTabButtonMap.setOnClickListener(this);
		mIbCancel.setOnClickListener(this);

		mLvDongList.setAdapter(mAdapter);
		mAdapter.setOnDongItemClickListener(onDongItemClickListener);

		setHistoryList();
		showKeypad();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGam.sendScreenView(ScreenName.get(this.getClass().getSimpleName()));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// isFinish silences the handler, and isStop makes a pending AsyncTask's onPostExecute
		// return early.
		isFinish = true;
		isStop = true;

		if(mHistoryDB != null) mHistoryDB.close();
		if(mLoading != null && mLoading.isShowing()) mLoading.dismiss();
		if(mGps != null) mGps.stopGps();
	}

	@Override
	public void onBackPressed() {
		if(isConstrain) {
			// The what value 11 passed here is the handler case that finishes with APP_FINISH.
			Util.showNotiPopup(RepositionSearch.this, mCommonData, mHandler, getString(R.string.beclosed), getString(R.string.app_kill_msg), 11, 0);
		}else {
			super.onBackPressed();
		}
	}

	private void showKeypad() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mEtSearchInput, 0);
	}

	/**
	 * Rebuilds mDongList from every history row; when there are none, the list stays empty, and
	 * constrain mode shows the intro image instead.
	 */
	private void setHistoryList() {
		Cursor cursor = mHistoryDB.selectAll();
		mDongList.clear();

		if(cursor.getCount() > 0) {
			mIvSearchSelf.setVisibility(View.GONE);
			mIvNodata.setVisibility(View.GONE);
			mLvDongList.setVisibility(View.VISIBLE);

			UtilJson<DongItem> json = new UtilJson<DongItem>();

			while (cursor.moveToNext()) {
				// Column 2 holds the JSON written by insertOrUpdate through toJson, decoded back
				// in cursor order.
				DongItem item = json.fromJsonNoException(cursor.getString(2), DongItem.class);
				mDongList.add(item);
			}

			int i = 0;
			while(cursor.moveToNext()){
				DongItem item = json.fromJsonNoException(cursor.getString(2), DongItem.class);
				if(i >= 20){
					mHistoryDB.delete(item.rgn3Code);
				}else{
					mDongList.add(item);
				}
				i++;
			}

			// Delete buttons appear only for history rows; search results hide them.
			mAdapter.setDeleteButtonVisibility(View.VISIBLE);

		}else {
			if(isConstrain) {
				mIvSearchSelf.setVisibility(View.VISIBLE);
				mIvNodata.setVisibility(View.GONE);
				mLvDongList.setVisibility(View.GONE);
			}
		}

		mAdapter.notifyDataSetChanged();
		cursor.close();
	}

	private void showExceptionNoti(String errMsg, final int returnWhat) {
		// The loading dialog is dismissed first so the popup isn't left behind it.
		if(mLoading != null) mLoading.dismiss();
		Util.showNotiPopup(RepositionSearch.this, mCommonData, mHandler, null, errMsg, getString(R.string.close), 0);
	}

	private void startMapActivity() {
		KontEnum.LocationSetting.SELECT_MAP.putN(kontagentName);
		mKontagentManager.setKontEvent(KontEnum.LocationSetting.SELECT_MAP, "0", kontagentLevel+"");
		Intent intent = new Intent(getBaseContext(), RepositionMapFragment.class);
		intent.putExtra("returnResult", returnResult);
		// returnResult is passed on so the map screen can return an item; its outcome arrives in
		// onActivityResult.
		startActivityForResult(intent, ActivityResultCode.Location.REQUEST_CODE);
	}


	private void setCurrentPosition() {
		// With no provider enabled, only a toast is shown; otherwise TraceGPS is given what 10405,
		// the handler case that starts reverse geocoding.
		if(!useLocationProviders()) {
			showToast(getString(R.string.location_set_to_gps));
		}else {
			mLoading = new LoadingAnimation(RepositionSearch.this, mHandler, true).createDialog();
			mLoading.show();
			mGps = new TraceGPS(getBaseContext(), mHandler, mCommonData, 10405, true, false);
		}
	}

	private boolean useLocationProviders() {
		String allowedProviders = Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		// Matches when the provider setting names network or gps anywhere, e.g. "gps,network"
		// passes.
		return allowedProviders.matches(".*network.*") || allowedProviders.matches(".*gps.*");
	}

	private void showToast(String msg) {
		View layout = getLayoutInflater().inflate(R.layout.cust_toast, null);
		TextView tv = (TextView)layout.findViewById(R.id.tv_name1);
		tv.setText(msg);
		Util.showToast(RepositionSearch.this, layout, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
	}

	/**
	 * Loads the review alarm settings for the given location into the shared review alarm map.
	 */
	private void requestReviewAlarmInfo(final DongItem item){
		// Cleared on the UI thread before the background fetch, so alarms from the previous
		// location don't linger if the request fails.
		mCommonData.reviewAlarmMap.clear();

		new Thread(new Runnable() {
			@Override
			public void run() {

				String result = mNetwork.getReviewAlarmMsg(item.latitude, item.longitude);

				// An "exception" result or an errCode key leaves the map empty.
				if (result.equals("exception")) {
					return;
				}
				try {
					JSONObject jsondata = new JSONObject(result);
					if(jsondata.has("errCode"))
						return;

					JSONArray arr = jsondata.getJSONArray("review_alarm_list");
					for (int i = 0; i < arr.length(); i++) {
						JSONObject alarm = arr.getJSONObject(i);
						Util.QLog(Util.LOG_ERROR, alarm.get("alarm_msg") + " , " + alarm.get("alarm_min") + " , " + alarm.get("ct_cd"));

						ArrayList<Object> temps = new ArrayList<Object>();
						// ct_cd is read as a numeric string and alarm_min as an Integer; a failed
						// cast or parse ends the loop in the empty catch, keeping entries already
						// stored.
						int code = Integer.parseInt((String)alarm.get("ct_cd"));
						String alarmMsg = alarm.get("alarm_msg").toString();
						int alarmMin = (Integer) alarm.get("alarm_min");
						temps.add(alarmMin);
						temps.add(alarmMsg);
						// Each value lists minutes at index 0 and the message at index 1; e.g.
						// ct_cd "3" with alarm_min 30 stores 3 -> [30, msg].
						mCommonData.reviewAlarmMap.put(code, temps);
					}
				} catch (Exception e) {
				}
			}
		}).start();
	}

	private void showLocationProvisionAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setInverseBackgroundForced(true);
		builder.setTitle(getString(R.string.inform));
		builder.setMessage(getString(R.string.location_provision_not_agree));
		builder.setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// The negative button, labelled confirm, opens the agreement popup; the positive one only
		// closes.
		builder.setNegativeButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showLocationProvisionAgree();
			}
		});
		builder.show();
	}

	private void showLocationProvisionAgree() {
		ProvisionAgreePopup pop = new ProvisionAgreePopup(RepositionSearch.this, mListener);
		pop.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reposition_search_bar_cancel_ib:
			// Clearing the text also brings back the history list.
			mEtSearchInput.setText("");
			setHistoryList();
			break;
		case R.id.reposition_search_tab_set_auto_ll:
			KontEnum.LocationSetting.SELECT_CURRENT.putN(kontagentName);
			mKontagentManager.setKontEvent(KontEnum.LocationSetting.SELECT_CURRENT, "0", kontagentLevel+"");

			// Without a saved agreement, the location alert runs first, and current position is
			// fetched only after onAgreeClick.
			if(mIntroFlagSP.getIsProvisionCheck()) {
				setCurrentPosition();
			}else {
				showLocationProvisionAlert();
			}
			break;
		case R.id.reposition_search_tab_set_map_ll:
			startMapActivity();
			break;
		}
	}

	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (isFinish) {
				return;
			}

			switch (msg.what) {
			case 10:
			// Both codes finish the screen with RETURN_LOCATION_RESULT, unless a stop request is
			// pending.
			case 11700:
				// Ignore a result that arrives after loading was stopped
				if(isStop){
					isStop = false;
					return;
				}

				if(mLoading !=null && mLoading.isShowing()) mLoading.dismiss();

				if(returnResult) {
					Intent intent = new Intent();
					// obj is the DongItem sent with Message.obtain; sendEmptyMessage leaves it
					// null.
					DongItem item = (DongItem)msg.obj;
					intent.putExtra("dongItem", item);
					setResult(ActivityResultCode.Location.ResultCode.RETURN_LOCATION_RESULT.code, intent);
					finish();
				}else{
					setResult(ActivityResultCode.Location.ResultCode.RETURN_LOCATION_RESULT.code);
					finish();
				}
				break;
			case 11:
				setResult(ActivityResultCode.Common.ResultCode.APP_FINISH.code);
				finish();
				break;
			case 10405: {
				// A null mGps means no GPS session was started, so only the loading dialog is
				// closed.
				if (mGps != null) {
					RequestReverseGeo requestReverseGeo = new RequestReverseGeo();
					requestReverseGeo.execute();
				}else{
					if(mLoading != null) {
						mLoading.dismiss();
					}
				}
				break;
			}
			// Error codes close loading and show a popup; 11013 carries its own message text in
			// obj.
			case 11010:
			case 11011:
			case 11012:
				showExceptionNoti(getResources().getString(R.string.exception_network), msg.arg1);
				break;
			case 11013:
				showExceptionNoti((String)msg.obj, msg.arg1);
				break;
			case 11014:
				showExceptionNoti(getResources().getString(R.string.exception_load), msg.arg1);
				break;
			case 8:
				// Stops loading: isStop makes the next in-flight result be dropped, and GPS
				// tracking is ended.
				mLoading.dismiss();
				isStop = true;
				if(mGps != null) mGps.stopGps();
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// The map screen picked a location; its data Intent is forwarded to the caller only in
		// returnResult mode.
		if (resultCode == ActivityResultCode.Location.ResultCode.ACTIVITY_FINISH.code) {
			if(returnResult) {
				setResult(ActivityResultCode.Location.ResultCode.RETURN_LOCATION_RESULT.code, data);
				finish();
			}else {
				setResult(ActivityResultCode.Location.ResultCode.RETURN_LOCATION_RESULT.code);
				finish();
			}
		}
	}

	class RequestSearchDongList extends AsyncTask<Integer, Void, String>{
		@Override
		protected void onPreExecute() {
			// Reset so that an earlier cancel doesn't drop this search's result.
			isStop = false;
			mLoading = new LoadingAnimation(RepositionSearch.this, mHandler, true).createDialog();
			mLoading.show();


			mIvSearchSelf.setVisibility(View.GONE);
		}

		@Override
		protected void onCancelled() {
			mLoading.cancel();
		}

		@Override
		protected String doInBackground(Integer... params) {
			String result = mNetwork.requestSearchDong(mEtSearchInput.getText().toString());

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (isStop) {
				isStop = false;
				return;
			}

			// The parser is given mHandler as its exception handler; a null result shows the
			// no-data image.
			UtilJson<SearchDongListData> json = new UtilJson<SearchDongListData>().setFinishFlag(false).setExceptionHandler(mHandler);
			SearchDongListData jsonData = json.fromJson(result, SearchDongListData.class);

			if (jsonData != null) {
				// Only a non-empty list replaces mDongList; an empty or missing one shows the
				// no-data image and leaves the old items in place.
				if (jsonData.dongList != null && jsonData.dongList.size() > 0) {
					mDongList.clear();
					mDongList.addAll(jsonData.dongList);

					mIvNodata.setVisibility(View.GONE);
					mLvDongList.setVisibility(View.VISIBLE);
					mAdapter.setDeleteButtonVisibility(View.GONE);
					mAdapter.notifyDataSetChanged();

				} else {
					mIvNodata.setVisibility(View.VISIBLE);
					mLvDongList.setVisibility(View.GONE);
				}
			} else {
				mIvNodata.setVisibility(View.VISIBLE);
				mLvDongList.setVisibility(View.GONE);
			}

			mLoading.dismiss();
		}
	}

	class RequestReverseGeo extends AsyncTask<Integer, Void, String>{

		@Override
		protected void onPreExecute() {
			// Cleared so that a stop from an earlier request doesn't drop this reverse-geocode
			// result.
			isStop = false;
		}

		@Override
		protected void onCancelled() {
			mLoading.cancel();
		}

		@Override
		protected String doInBackground(Integer... params) {

			String result = mNetwork.requestReverseGeo(mGps.returnLatitude(), mGps.returnLongitude());
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (isStop) {
				isStop = false;
				return;
			}


			UtilJson<DongItem> json = new UtilJson<DongItem>().setFinishFlag(false).setExceptionHandler(mHandler);
			DongItem jsonData = json.fromJson(result, DongItem.class);

			// The result is used only when the region code and all three names are non-empty;
			// otherwise nothing further happens here.
			if (isDongItemAvailable(jsonData)) {
				// Coordinates come from GPS, not the response, so the stored item matches the
				// device position.
				jsonData.latitude = mGps.returnLatitude();
				jsonData.longitude = mGps.returnLongitude();

				if(!returnResult) {
					mHistoryDB.insertOrUpdate(jsonData.rgn3Code, json.toJson(jsonData));
					mAppData.setIsPcTitleReset();
					mCommonData.Reset(RepositionSearch.this);

					mCommonData.locationData.putLatitude(mGps.returnLatitude());
					mCommonData.locationData.putLongitude(mGps.returnLongitude());
					// Same check as a list tap, made before the dong code below is overwritten;
					// the loading dialog from setCurrentPosition is already showing.
					if(mCommonData.locationData.hasDongCode() && mCommonData.locationData.getDongCode().equals(jsonData.rgn3Code)) {
						mHandler.sendEmptyMessage(10);
					}else {
						RequestMainApi requestMainApi =new RequestMainApi(RepositionSearch.this, mHandler);
						requestMainApi.execute();
					}

					mCommonData.locationData.putDongCode(jsonData.rgn3Code);
					mCommonData.locationData.putAddress(jsonData.rgn1Name + " " + jsonData.rgn2Name + " " + jsonData.rgn3Name);
					mCommonData.locationData.putRgnEngName(jsonData.rgn1EngName, jsonData.rgn2EngName, jsonData.rgn3EngName);
					mCommonData.locationData.putRgnName(jsonData.rgn1Name, jsonData.rgn2Name, jsonData.rgn3Name);

					// Mixpanel User profile 추가
					MixpanelManager mixpanelManager = MixpanelManager.getInstance();
					mixpanelManager.updateUserRgnInfo();

				}else {
					mHandler.sendMessage(Message.obtain(mHandler, 10, jsonData));
				}
			}

		}

		/**
		 * Rejects null items or any empty rgn3Code, rgn1Name, rgn2Name or rgn3Name.
		 */
		private boolean isDongItemAvailable(DongItem dongItem) {
			return dongItem != null &&
					!Util.isEmptyString(dongItem.rgn3Code) &&
					!Util.isEmptyString(dongItem.rgn1Name) &&
					!Util.isEmptyString(dongItem.rgn2Name) &&
					!Util.isEmptyString(dongItem.rgn3Name);
		}

	}
}
