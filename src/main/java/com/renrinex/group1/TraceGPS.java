/*
 * Gets one location fix for the caller by starting two searches that report to the same
 * onLocationChanged: the Android LocationManager, using the network provider if allowed or else
 * GPS, and, when Google Play services is available, a fused LocationClient. The constructor first
 * loads a fallback position from the "location" SharedPreferences, or from the passive provider's
 * last known location, then starts both searches and posts a LOCATION_SEARCH_FAIL timeout to its
 * own Handler. The first fix, or the timeout, runs sendLocaion. That method cancels the timeout,
 * stops both sources, picks the fresh fix or the fallback, and sends mComplete to the caller's
 * Handler. The caller then reads the result through returnLatitude, returnLongitude and
 * returnIsPassive.
 */
package com.renrinex.group1;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

public class TraceGPS implements
		GooglePlayServicesClient.ConnectionCallbacks, // Google-Play 관련 Listener
		GooglePlayServicesClient.OnConnectionFailedListener, // Google-Play 관련 Listener
		LocationListener, // Google-Play 관련 Listener
		android.location.LocationListener { // 의미가 다르다 함

	private static final int MILLISECONDS_PER_SECOND = 1000;
	public static final int UPDATE_INTERVAL_IN_SECONDS = 5;
	/**
	 * 5 × 1000 = 5000 ms, the fused request's normal interval.
	 */
	private static final long UPDATE_INTERVAL = MILLISECONDS_PER_SECOND * UPDATE_INTERVAL_IN_SECONDS;
	private static final int FASTEST_INTERVAL_IN_SECONDS = 1;
	/**
	 * 1 × 1000 = 1000 ms, the fastest rate the fused client may deliver updates.
	 */
	private static final long FASTEST_INTERVAL = MILLISECONDS_PER_SECOND * FASTEST_INTERVAL_IN_SECONDS;

	public static final int LOCATION_SEARCH_GPS = 1;
	public static final int LOCATION_SEARCH_NETWORK = 2;
	public static final int LOCATION_SEARCH_FAIL = 3;

	/**
	 * Timeout in ms (12 s) used when the constructor gets isLocationTimeOut true; otherwise
	 * LOCATION_SEARCH_TIME_ETC (60 s) applies.
	 */
	public static final int LOCATION_SEARCH_TIME_INTRO = 12000;
	public static final int LOCATION_SEARCH_TIME_ETC = 60000;

	private Context mContext = null;
	private Handler mHandler = null;
	private CommonData mCommon = null;
	private int mComplete;
	boolean isPassive = false;
	/**
	 * Zero means "no value" for all three pairs. PAS_ holds the fallback position, GPS_ holds a
	 * fresh fix, and the plain pair holds the result that sendLocaion chose.
	 */
	private double PAS_latitude, PAS_longitude;
	private double GPS_latitude, GPS_longitude;
	private double latitude, longitude;

	private LocationClient locationclient;
	private LocationRequest locationrequest;
	private LocationManager locationManager = null;

	private boolean mIsLocationTimeOut = true;
	private boolean mSaveLocation = false;

	/**
	 * Set by the first fix in onLocationChanged, so later fixes only stop the searches and do not
	 * overwrite the result.
	 */
	private boolean isLocationChangedLocked = false;

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this object, so the
	 * timeout runs sendLocaion on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case LOCATION_SEARCH_FAIL:
				Util.QLog(Util.LOG_ERROR, ">>> fused LOCATION_SEARCH_FAIL");
				sendLocaion();// pass trace GPS
				break;

			}// switch

		};// method
	};// anonice Handler

	public TraceGPS(Context context, Handler handle, CommonData common, int returnComplete, boolean isLocationTimeOut, boolean saveLocation) {

		int resp = 0;
		this.isLocationChangedLocked = false;
		mContext = context;
		mHandler = handle;
		mCommon = common;
		mComplete = returnComplete;
		mIsLocationTimeOut = isLocationTimeOut;
		mSaveLocation = saveLocation;

		GPS_latitude = 0;
		GPS_longitude = 0;
		PAS_latitude = 0;
		PAS_longitude = 0;

		locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

		SharedPreferences settings = mContext.getSharedPreferences("location", Context.MODE_PRIVATE);
		// The values are stored as strings. A missing key gives the default "0", which parses to
		// 0, and the check below treats that as no saved position.
		PAS_latitude = Double.valueOf(settings.getString("latitude", "0")).doubleValue();
		PAS_longitude = Double.valueOf(settings.getString("longitude", "0")).doubleValue();

		// Only latitude is tested, so a saved latitude of exactly 0 also falls through to the
		// passive provider's last known location.
		if (PAS_latitude == 0) {

			Location loc = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

			if (loc != null) {
				PAS_latitude = loc.getLatitude();
				PAS_longitude = loc.getLongitude();
			}
		}
		Util.QLog(Util.LOG_INFO, "start PAS_latitude : " + PAS_latitude + " , " + PAS_longitude);

		//GPS 중단후 Fused 위치찾기
		resp = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		// connect() is asynchronous, so fused updates start later in onConnected. When Play
		// services is not available, locationclient stays null, and onConnected and stopGps check
		// for that.
		if (resp == ConnectionResult.SUCCESS) {
			locationclient = new LocationClient(context, this, this);
			locationclient.connect();
		} else {
			locationclient = null;
		}
		
		//GPS 시작 Normal 위치찾기
		goToGPSTrace();

		// The timeout is posted after both searches start. sendLocaion removes it, so a fix that
		// arrives in time keeps it from firing.
		if (mIsLocationTimeOut) {
			handler.sendEmptyMessageDelayed(LOCATION_SEARCH_FAIL, LOCATION_SEARCH_TIME_INTRO);
		} else {
			handler.sendEmptyMessageDelayed(LOCATION_SEARCH_FAIL, LOCATION_SEARCH_TIME_ETC);
		}

	}// TraceGPS()

	private void goToGPSTrace() {
		// LOCATION_PROVIDERS_ALLOWED is a comma-separated list of provider names. Network is
		// preferred: with "gps,network" allowed, only the network provider is registered.
		String locType = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		if (locType.matches(".*network.*")) {
			Util.QLog(Util.LOG_DEBUG, "network gps OK");
			startGPS(LocationManager.NETWORK_PROVIDER);
		} else if (locType.matches(".*gps.*")) {
			Util.QLog(Util.LOG_DEBUG, "hardware gps OK");
			startGPS(LocationManager.GPS_PROVIDER);
		}
	}// goToGPSTrace()

	private void startGPS(String provider) {

		Util.QLog(Util.LOG_DEBUG, "locationInfo - startGPS()");

		try {
			// Updates are requested at most every 1000 ms with a minimum distance of 0 m. An
			// IllegalArgumentException is logged and swallowed, so the constructor still schedules
			// the timeout.
			locationManager.requestLocationUpdates(provider, MILLISECONDS_PER_SECOND, 0, this);
		} catch (IllegalArgumentException e) {
			Util.QLog(Util.LOG_ERROR, "locationInfo - gps e : " + e.toString());
		}

	}// startGPS()

	@Override
	public void onProviderDisabled(String provider) {
		Util.QLog(Util.LOG_DEBUG, "onProviderDisabled : " + provider);
	}

	@Override
	public void onProviderEnabled(String provider) {
		Util.QLog(Util.LOG_DEBUG, "onProviderEnabled : " + provider);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Util.QLog(Util.LOG_DEBUG, "onStatusChanged : " + provider);
	}

	/**
	 * Both listener interfaces deliver here, so whichever source reports first wins.
	 */
	@Override
	public void onLocationChanged(Location loc) {
		Util.QLog(Util.LOG_DEBUG, "Provider : " + loc.getProvider() + " / " + "onLocationChanged : " + loc.getLatitude() + " , " + loc.getLongitude());
		// After the first fix, any later delivery cancels a pending timeout and stops the sources
		// again.
		if (isLocationChangedLocked) {
			if (handler.hasMessages(LOCATION_SEARCH_FAIL)) {
				handler.removeMessages(LOCATION_SEARCH_FAIL);
			}
			stopGps();
		} else {
			if (loc != null) {
				isLocationChangedLocked = true;
				GPS_latitude = loc.getLatitude();
				GPS_longitude = loc.getLongitude();
			}			
			sendLocaion();
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Util.QLog(Util.LOG_DEBUG, "onConnectionFailed : " + result);
	}

	@Override
	public void onDisconnected() {
	}

	@Override
	public void onConnected(Bundle bundle) {

		Util.QLog(Util.LOG_DEBUG, "onConnected : " + bundle);
		Util.QLog(Util.LOG_DEBUG, "onConnected : " + locationclient.isConnected());

		if (locationclient != null && locationclient.isConnected()) {
			// Fused 를 시작합니다.
			// 1. android.permission.ACCESS_COARSE_LOCATION 또는
			// android.permission.ACCESS_FINE_LOCATION 퍼미션이 클라이언트에 한개이상 있어야 합니다.
			locationrequest = LocationRequest.create();			
			locationrequest.setPriority(102); 
			locationrequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY); 
			// Sets the fused request to high accuracy, 5000 ms interval and 1000 ms fastest
			// interval. Updates go to this object's onLocationChanged.
			locationrequest.setInterval(UPDATE_INTERVAL);
			locationrequest.setFastestInterval(FASTEST_INTERVAL);
			locationclient.requestLocationUpdates(locationrequest, this);
		}

	}

	/**
	 * Reached from the first fix or from the timeout. Removing the pending LOCATION_SEARCH_FAIL
	 * keeps a timeout from sending a second result after a fix.
	 */
	private void sendLocaion() {
		Util.QLog(Util.LOG_DEBUG, "sendLocaion()");
		if (handler.hasMessages(LOCATION_SEARCH_FAIL)) {
			handler.removeMessages(LOCATION_SEARCH_FAIL);
		}
		
		stopGps();

		// A fresh fix wins and clears isPassive. Without one, a nonzero fallback is used and
		// isPassive is set: for example, no fix and a saved latitude of 37.5 give latitude 37.5
		// and isPassive true. With neither, latitude and longitude keep their previous values,
		// which start at 0.
		if (GPS_latitude == 0) {

			if (PAS_latitude != 0) {
				isPassive = true;
				latitude = PAS_latitude;
				longitude = PAS_longitude;
			}

		} else {

			isPassive = false;
			latitude = GPS_latitude;
			longitude = GPS_longitude;
		}

		// Written to the shared CommonData only when the constructor got saveLocation true.
		if (mSaveLocation) {
			mCommon.locationData.putLatitude(latitude);
			mCommon.locationData.putLongitude(longitude);
		}

		Util.QLog(Util.LOG_DEBUG, "sendLocation lat : " + latitude + " , long : " + longitude + " , " + mComplete);

		// Only the what code is sent, with no payload, so the receiver must read the coordinates
		// through the getters.
		mHandler.sendEmptyMessage(mComplete);

	}

	public double returnLatitude() {
		return latitude;
	}

	public double returnLongitude() {
		return longitude;
	}

	public boolean returnIsPassive() {
		return isPassive;
	}

	public void resetIsPassive() {
		isPassive = false;
	}

	/**
	 * Each source is unregistered and its field set to null, so a repeated call skips both blocks.
	 */
	public void stopGps() {
		Util.QLog(Util.LOG_DEBUG, "stopGps()");
		if(locationclient != null && locationclient.isConnected()){
			Util.QLog(Util.LOG_WARRING, "remove locationclient");
			locationclient.removeLocationUpdates(this);
			locationclient.disconnect();
			locationclient = null;
		}
		if(locationManager != null){
			Util.QLog(Util.LOG_WARRING, "remove locationManager");
			locationManager.removeUpdates(this);
			locationManager = null;
		}
	}

}
