/*
 * Supplies the shared pieces that MixpanelManager builds on: the tracked event names with their
 * optional counter names, builders that turn stored user, referrer and region data into JSON
 * property objects, a zero-filled counter map, and the device identifier used to identify the
 * user. The builders read their sources on each call and return null instead of throwing when JSON
 * building fails.
 */
package com.galradex.analytics.mixpanel;

import android.content.Context;

import com.renrinex.BDApplication;
import com.galradex.sharedpreferences.ReferrerSharedPreferences;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.OpenUDID_manager;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MixpanelTemplate {

	/**
	 * Each constant pairs the event name passed to track with a counter name; a null counter name,
	 * as on REGISTERED, means the event increments no counter.
	 */
	public static enum TrackingEventEnum {
		LAUNCH("App Lanuch", "App Launch Count")
		, REGISTERED("Registered", null)
		, CALL("Call Try", "Call Try Count")
		, BARO_COMPLETE("Baro Completed", "Baro Completed Count")
		;

		private String eventName;
		private String numericName;
		
		TrackingEventEnum(String name, String numeric) {
			this.eventName = name;
			this.numericName = numeric;
		}

		public String getEventName() {
			return eventName;
		}

		public String getNumericName() {
			return numericName;
		}
	}
	
	/**
	 * User Info Property Setting
	 * @param context
	 * @param appData
	 * @return JSONObject property
	 */
	protected JSONObject userInfo(Context context, BDApplication appData, boolean isLogin) {
		JSONObject property = new JSONObject();			
		UserInfoSharedPreferences userInfoSP = new UserInfoSharedPreferences(context, Context.MODE_PRIVATE);
		ReferrerSharedPreferences referrerSP = new ReferrerSharedPreferences(context, Context.MODE_PRIVATE);
		
		// Any JSONException discards the whole object, so callers get null rather than a partly
		// filled property set.
		try {
			property.put("$email", userInfoSP.getUserEmail());
			property.put("$last_name", userInfoSP.getUserId());
			property.put("$first_name", userInfoSP.getUserNick());
			property.put("$phone", userInfoSP.getMobileNo());
			property.put("address", userInfoSP.getUserAddr());
			property.put("birth", userInfoSP.getUserBirthDt());
			property.put("gender", userInfoSP.getUserGenderCd());
			property.put("Push", userInfoSP.getAlarmPush());
			property.put("User_Agent", appData.getApplicationVer());
			property.put("OS_CD", "2");
			property.put("utm_campaign", referrerSP.getUTMCampaign());
			property.put("utm_content", referrerSP.getUTMContent());
			property.put("utm_medium", referrerSP.getUTMMedium());
			property.put("utm_source", referrerSP.getUTMSource());
			property.put("utm_term", referrerSP.getUTMTerm());
			// Member is only ever written as Y; a false isLogin leaves the key out, so this object
			// does not touch Member at all.
			if(isLogin)
				property.put("Member", "Y");
			
			Util.QLog(Util.LOG_DEBUG, ">>> mixpanel - updateUserInfo : 회원정보 업데이트  : " + property.toString());
		} catch(JSONException e) {
			property = null;
		}
		
		return property;
	}
	
	/**
	 * User Region Info Property Setting (권역정보값 업데이트)
	 * @return JSONObject property
	 */
	protected JSONObject userRgnInfo() {
		JSONObject property = new JSONObject();
		CommonData commonData = CommonData.getInstance();
		
		try {		
			// An empty region name becomes null, and JSONObject.put with a null value stores no
			// entry, so only nonempty region names reach the returned object.
			property.put("Rgn1", "".equals(commonData.locationData.getRgn1EngName()) ? null : commonData.locationData.getRgn1EngName());
			property.put("Rgn2", "".equals(commonData.locationData.getRgn2EngName()) ? null : commonData.locationData.getRgn2EngName());
			property.put("Rgn3", "".equals(commonData.locationData.getRgn3EngName()) ? null : commonData.locationData.getRgn3EngName());
			Util.QLog(Util.LOG_DEBUG, ">>> mixpanel - updateUserRgnInfo : 회원지역정보 업데이트 : " + property.toString());
		} catch(JSONException e) {
			property = null;
		}
		
		return property;
	}

	/**
	 * Numeric Property들의 초기값(0) 맵을 생성한다.
	 */
	protected Map<String, Integer> generateNumericProperies() {
		Map<String, Integer> properties = new HashMap<String, Integer>();
		// Only the three events that have a counter name are listed; REGISTERED is left out
		// because its counter name is null.
		properties.put(TrackingEventEnum.BARO_COMPLETE.getNumericName(), 0);
		properties.put(TrackingEventEnum.CALL.getNumericName(), 0);
		properties.put(TrackingEventEnum.LAUNCH.getNumericName(), 0);
		
		return properties;
	}
    
	/**
	 * UDID 가져오는 function 
	 * @return
	 */
	protected String getUDID() {
		String UDID = null;
		// Returns null when OpenUDID_manager has no identifier yet; otherwise the identifier is
		// logged and returned.
		if(OpenUDID_manager.getOpenUDID() != null) {
			Util.QLog(Util.LOG_DEBUG,  OpenUDID_manager.getOpenUDID());
			UDID = OpenUDID_manager.getOpenUDID();
		}
		return UDID;
	}
}
