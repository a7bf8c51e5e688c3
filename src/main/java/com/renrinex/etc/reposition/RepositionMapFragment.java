/*
 * Builds a full-screen map with an address bar on top and a confirm button at the bottom. Each
 * camera change cancels the pending reverse-geocoding task and starts one for the new center; only
 * a result with a dong code and name fills the bar and enables the button. Confirming stores the
 * dong in the position history, then either returns it or makes it the current location,
 * refreshing the main data when the dong changed. mHandler receives the refresh's completion and
 * shows error notices.
 */
package com.renrinex.etc.reposition;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.renrinex.BDApplication;
import com.renrinex.R;
import com.galradex.analytics.mixpanel.MixpanelManager;
import com.galradex.config.ActivityResultCode;
import com.galradex.database.DBPositionHistory;
import com.galradex.item.DongItem;
import com.galradex.network.Network;
import com.galradex.utils.RequestMainApi;
import com.galradex.utils.Util;
import com.galradex.utils.UtilJson;
import com.galradex.utils.storage.CommonData;

/**
 * 지도로 위치 설정 (RepositionSearch 의 "지도" 탭): 지도의 가운데 지점을 info/geo2addr 로 동 이름으로 바꿔
 * 보여 주고, 확인하면 그 동을 위치 기록에 넣는다. returnResult 이면 고른 DongItem 을 "dongItem" 으로
 * 돌려주고, 아니면 앱의 현재 위치로 정하고 메인 데이터를 다시 받은 뒤 닫는다. 결과는 항상
 * ActivityResultCode.Location.ResultCode.ACTIVITY_FINISH.
 */
public class RepositionMapFragment extends FragmentActivity implements View.OnClickListener {

	private static final double DEFAULT_LATITUDE = 37.5665;		// 위치가 없을 때: 서울시청
	private static final double DEFAULT_LONGITUDE = 126.9780;
	private static final float DEFAULT_ZOOM = 16f;
	/**
	 * Id of the map's container view, so the fragment transaction can attach the map to it.
	 */
	private static final int MAP_CONTAINER_ID = 0x7f0e0001;

	private CommonData mCommonData;
	private BDApplication mAppData;
	/**
	 * Read from the starting intent's "returnResult" extra; false by default.
	 */
	private boolean returnResult = false;
	private GoogleMap mMap;
	private LatLng mCenter;
	private DongItem mDongItem;
	private TextView mAddressText;
	private Button mConfirmButton;
	private GeoTask mGeoTask;

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 11700: // 메인 데이터 갱신 끝
				finishWithResult(null);
				break;
			// Shows msg.obj, a String, in a notice popup with a close button.
			case 4000:
				Util.showNotiPopup(RepositionMapFragment.this, mCommonData, null, null, (String) msg.obj, getString(R.string.close), 0);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCommonData = CommonData.getInstance();
		mAppData = (BDApplication) getApplication();
		returnResult = getIntent().getBooleanExtra("returnResult", false);

		FrameLayout root = new FrameLayout(this);
		FrameLayout mapContainer = new FrameLayout(this);
		mapContainer.setId(MAP_CONTAINER_ID);
		root.addView(mapContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		mAddressText = new TextView(this);
		mAddressText.setText(R.string.reposition_map_guide);
		mAddressText.setGravity(Gravity.CENTER);
		mAddressText.setBackgroundColor(0xCCFFFFFF);
		root.addView(mAddressText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		mConfirmButton = new Button(this);
		mConfirmButton.setText(R.string.reposition_map_confirm);
		mConfirmButton.setEnabled(false);
		mConfirmButton.setOnClickListener(this);
		root.addView(mConfirmButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		setContentView(root);

		SupportMapFragment mapFragment = SupportMapFragment.newInstance();
		// commitNow runs the transaction at once, so the fragment is attached before getMap() is
		// read.
		getSupportFragmentManager().beginTransaction().add(MAP_CONTAINER_ID, mapFragment).commitNow();
		mMap = mapFragment.getMap();
		mMap.getUiSettings().setZoomControlsEnabled(false);
		mMap.getUiSettings().setRotateGesturesEnabled(false);
		// Every camera move ends in onCenterChanged, including the initial moveCamera below.
		mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition position) {
				onCenterChanged(position.target);
			}
		});

		double lat = mCommonData.locationData.getLatitude();
		double lng = mCommonData.locationData.getLongitude();
		// Only exactly 0,0 counts as no location; the map then opens on the default point at zoom
		// 16.
		if (lat == 0d && lng == 0d) {
			lat = DEFAULT_LATITUDE;
			lng = DEFAULT_LONGITUDE;
		}
		mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), DEFAULT_ZOOM));
	}

	/** 지도가 멈춘 가운데 지점의 동을 찾는다 */
	private void onCenterChanged(LatLng center) {
		mCenter = center;
		// Clearing the item and disabling the button first keeps a result for an older center from
		// being confirmed.
		mDongItem = null;
		mConfirmButton.setEnabled(false);
		// Only the newest task may deliver; cancel(true) may also interrupt the older one's
		// request.
		if (mGeoTask != null) mGeoTask.cancel(true);
		mGeoTask = new GeoTask(center);
		mGeoTask.execute();
	}

	private class GeoTask extends AsyncTask<Void, Void, String> {
		private final LatLng center;

		GeoTask(LatLng center) {
			this.center = center;
		}

		@Override
		protected String doInBackground(Void... params) {
			return new Network(getBaseContext()).requestReverseGeo(center.latitude, center.longitude);
		}

		@Override
		protected void onPostExecute(String result) {
			// A cancelled task or a closing screen ignores the response.
			if (isCancelled() || isFinishing()) return;
			DongItem item = new UtilJson<DongItem>().setFinishFlag(false).setExceptionHandler(mHandler).fromJson(result, DongItem.class);
			// An item missing its dong code or name leaves the button disabled and the bar text as
			// it was.
			if (item != null && !Util.isEmptyString(item.rgn3Code) && !Util.isEmptyString(item.rgn3Name)) {
				// Coordinates come from the map center, not from the response.
				item.latitude = center.latitude;
				item.longitude = center.longitude;
				mDongItem = item;
				// Region names are joined with spaces: names A, B and C show as "A B C", the same
				// form stored as the address.
				mAddressText.setText(item.rgn1Name + " " + item.rgn2Name + " " + item.rgn3Name);
				mConfirmButton.setEnabled(true);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Taps do nothing until a lookup for the current center has succeeded.
		if (v == mConfirmButton && mDongItem != null) {
			selectDong(mDongItem);
		}
	}

	private void selectDong(DongItem item) {
		UtilJson<DongItem> json = new UtilJson<DongItem>();
		DBPositionHistory historyDB = new DBPositionHistory(getBaseContext());
		historyDB.open();
		// History is keyed by the dong code and holds the item as JSON; it is written in both
		// paths below.
		historyDB.insertOrUpdate(item.rgn3Code, json.toJson(item));
		historyDB.close();

		if (returnResult) {
			Intent data = new Intent();
			data.putExtra("dongItem", item);
			finishWithResult(data);
			return;
		}

		mAppData.setIsPcTitleReset();
		mCommonData.Reset(this);
		// Read after Reset and before putDongCode overwrites the code, so it compares the old dong
		// with the chosen one; a missing old code counts as a change.
		boolean sameDong = mCommonData.locationData.hasDongCode() && mCommonData.locationData.getDongCode().equals(item.rgn3Code);
		mCommonData.locationData.putLatitude(item.latitude);
		mCommonData.locationData.putLongitude(item.longitude);
		mCommonData.locationData.putDongCode(item.rgn3Code);
		mCommonData.locationData.putAddress(item.rgn1Name + " " + item.rgn2Name + " " + item.rgn3Name);
		mCommonData.locationData.putRgnName(item.rgn1Name, item.rgn2Name, item.rgn3Name);
		mCommonData.locationData.putRgnEngName(item.rgn1EngName, item.rgn2EngName, item.rgn3EngName);
		MixpanelManager.getInstance().updateUserRgnInfo();

		// The same dong needs no new main data, so the screen closes at once; otherwise it stays
		// open until the refresh completes.
		if (sameDong) {
			finishWithResult(null);
		} else {
			new RequestMainApi(this, mHandler).execute();
		}
	}

	private void finishWithResult(Intent data) {
		// Every exit uses ACTIVITY_FINISH; data is null except when the chosen item is returned.
		setResult(ActivityResultCode.Location.ResultCode.ACTIVITY_FINISH.code, data);
		finish();
	}

	/** 지도 위치 (확인 전) */
	public LatLng getCenter() {
		// Null until the first camera change.
		return mCenter;
	}
}
