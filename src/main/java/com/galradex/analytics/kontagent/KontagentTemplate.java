/*
 * Sends custom events through the Kontagent library, registering the install once before the first
 * send. Every event passes through the six-argument sendEvent, which checks a stored flag; while
 * the flag is unset, it starts a session and reports the install and app version. customEvent then
 * builds the parameter map, adds the event properties as JSON under "data" and sends it with n as
 * the event name.
 */
package com.galradex.analytics.kontagent;

import android.content.Context;

import com.kontagent.Kontagent;
import com.renrinex.BDApplication;
import com.galradex.analytics.EventProperties;
import com.galradex.config.ConfigKey;
import com.galradex.json.TrackingBaroPayData;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilJson;

import java.util.HashMap;
import java.util.Map;

public class KontagentTemplate {
	protected final String NONE = "";
	protected Context mContext = null;
	/**
	 * Shared event properties: subclass setters and makeKontJsonData change them, and customEvent
	 * serializes them into every event.
	 */
	protected EventProperties mEventProperties;									
	protected UserInfoSharedPreferences userInfoSP;
	protected BDApplication mAppData;
	
	/**
	 * The application context must be a BDApplication, or the cast throws ClassCastException.
	 */
	public KontagentTemplate(Context context) {
		mContext = context;
		mEventProperties = new EventProperties(context);
		userInfoSP = new UserInfoSharedPreferences(mContext, Context.MODE_PRIVATE);
		mAppData = (BDApplication) context.getApplicationContext();
	}
	
	/**
	 * Returns true only when every call in the try block completes; any exception leaves the
	 * result false.
	 */
	protected boolean setApplicationAdded() {
		boolean isKontAppAdded = false;
		Kontagent.startSession(ConfigKey.KONTAGENT_MODE.key, mContext, ConfigKey.KONTAGENT_MODE.mode, false);
		try {
			Kontagent.applicationAdded();
			Map<String, String> params = new HashMap<String, String>();
			params.put("v_maj", mAppData.getAppVer());    // 앱의 버전을 가져 오는 곳.
			Kontagent.sendDeviceInformation(params);
			isKontAppAdded = true;
        } catch(Exception e) {
            // Exception처리 뭐할까 고민중
        }
		return isKontAppAdded;
	}

	/**
	 * Kontagent 이벤트 파라미터 맵 생성 (st2, st3는 null 가능, l이 비어 있으면 "0")
	 * @param st1
	 * @param st2
	 * @param st3
	 * @param n
	 * @param v
	 * @param l
	 * @return
	 */
	protected static Map<String, String> setParams(String st1, String st2, String st3, String n, String v, String l) {
		// n is only logged, never put in the map. st2 and st3 are left out when null, and a null
		// or empty l becomes "0". Example: st1 "a", st2 null, st3 "b", v "0" and l "" give {st1=a,
		// st3=b, l=0, v=0}.
		Map<String, String> params = new HashMap<String, String>();
		params.put("st1", st1);
		if (st2 != null) {
			params.put("st2", st2);
		}
		if (st3 != null) {
			params.put("st3", st3);
		}
		if (l == null) {
			l = "0";
		} else if (l.length() == 0) {
			l = "0";
		}
		params.put("l", l);
		params.put("v", v);
		Util.QLog(Util.LOG_DEBUG, ">>> kont -  st1 : " + st1 + " st2 : " + st2 + " st3 : " + st3 + " , n : " + n + " , v : " + v + " l : " + l);
		return params;
	}
	
	protected void sendEvent(String st1, String st2, String st3, String n) {
		sendEvent(st1, st2, st3, n, "0", "0");
	}
	
	protected void sendEvent(String st1, String st2, String st3, String n, String v, String l) {
		// If registration fails, this event is not sent and the flag stays false, so the next
		// event tries to register again.
		boolean isKontAppAdded = userInfoSP.getKontAppAdded();		// 진입 최초만 테스트 하도록 하였음. 테스트를 위한 switch on-off
		if (!isKontAppAdded) {
			if (setApplicationAdded()) {
				userInfoSP.putKontAppAdded(true);
				Util.QLog(Util.LOG_DEBUG, "isKontAppAdded : " + String.valueOf(isKontAppAdded));
				
				customEvent(st1, st2, st3, n, v, l);
			}
		} else {
			customEvent(st1, st2, st3, n, v, l);
		}	
	}
	
	protected void sendEvent(String jsonObj) {
		UtilJson<TrackingBaroPayData> json = new UtilJson<TrackingBaroPayData>();
		TrackingBaroPayData kontData = json.fromJson(jsonObj , TrackingBaroPayData.class);
		
		// Runs before sending, so the data field that customEvent attaches already reflects this
		// payload.
		mEventProperties.makeKontJsonData(kontData, true);

		sendEvent(kontData.st1, kontData.st2, kontData.st3, kontData.n, kontData.v, kontData.l);
	}

    private void customEvent(String st1, String st2, String st3, String n, String v, String l) {
    	Map<String, String> params = setParams(st1, st2, st3, n, v, l);
		params.put("data", mEventProperties.getJsonData().toString());
		// A null or blank n is replaced by "none", which becomes the event name.
		if(n == null){
			n = "none";
		}else if(n.trim().length() == 0){
			n = "none";
		}
		Kontagent.customEvent(n, params);		// 필요한 n값이 null이면 시작이 안됨. 체크 해주는건 없더라.
    }
	
}/*end class*/
