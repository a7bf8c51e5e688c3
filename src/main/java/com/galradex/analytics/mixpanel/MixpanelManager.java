package com.galradex.analytics.mixpanel;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.renrinex.BDApplication;
import com.galradex.analytics.EventProperties;
import com.galradex.config.ConfigKey;
import com.galradex.json.TrackingBaroPayData;
import com.galradex.utils.Util;
import com.galradex.utils.UtilJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MixpanelManager
 *   setMixpanelTrakingEvent(TrackingEventEnum) - 해당 이벤트를 전송시킨다.
 *   setShopInfoJsonData(shopInfo) - 가게정보를 세팅한다.
 *   setMemJsonData - 회원가입 정보를 세팅한다.
 *   updateUserInfo - 유저 정보(People Property) 업데이트를 한다.
 *   updateUserRgnInfo - 유저 권역정보(People Property) 업데이트를 한다.
 */
public class MixpanelManager extends MixpanelTemplate {

	/**
	 * Lazily created singleton with no synchronization, so getInstance is meant to be called from
	 * one thread; initialize must run before any tracking call or mMixPanel and mPeople are null.
	 */
	private static MixpanelManager mMixpanelManager;
	private Context mContext;
	private MixpanelAPI mMixPanel;
	private MixpanelAPI.People mPeople;
	private EventProperties mEventProperties;
	private BDApplication mAppData;
	
	private MixpanelManager() {}
	
	public static MixpanelManager getInstance() {
		if(mMixpanelManager == null)
			mMixpanelManager = new MixpanelManager();
		return mMixpanelManager;
	}
	
	public void initialize(Context context, BDApplication appData) {
		mContext = context;
		mAppData = appData;
		mEventProperties = new EventProperties(context);
		// Both the event stream and the People profile are identified with the same UDID so events
		// and profile properties land on one user.
		mMixPanel = MixpanelAPI.getInstance(mContext, ConfigKey.MIXPANEL_MODE.key);
		mMixPanel.identify(getUDID());
		
		mPeople = mMixPanel.getPeople();
		mPeople.identify(getUDID());

		//People Properties 갱신
		updateUserInfo(false);
	}
	
	/**
	 * 각 이벤트별 전송되어야 하는 정보가 다르므로 전송시 마다 호출해야 한다.
	 * @param eventEnum TrackingEventEnum 
	 */
	public void setMixpanelTrakingEvent(final TrackingEventEnum  eventEnum) {
		// eventEnum must be non-null; its name is read before anything is sent.
		Util.QLog(Util.LOG_DEBUG, ">>> mixpanel - setMixpanelTrakingEvent : " + eventEnum.getEventName());
		
		// Track Event
		mMixPanel.track(eventEnum.getEventName(), mEventProperties.getJsonData());

		// People Processing
		if(eventEnum.getNumericName() != null) {
			// Only events with a numeric name bump a People counter, so REGISTERED sends the event
			// but touches no counter.
			mPeople.increment(eventEnum.getNumericName(), 1);
			// Region properties are refreshed only on a completed payment or a call attempt, the
			// two events tied to a location.
			if(eventEnum == TrackingEventEnum.BARO_COMPLETE || eventEnum == TrackingEventEnum.CALL)
				mPeople.set(userRgnInfo());
		}
	}
	

	/**
	 * 바로결제 완료 후, mixPanel로 이벤트를 전송한다.
	 * @param jsonData
	 */
	public void setMixpanelTrakingEvent(JSONObject jsonData) {
		// "arg" is tried both as an object and as an array; exactly one branch fires for a given
		// payload, and a JSON error mid-array stops the remaining orders silently.
		try {
			/* 한개만 체크 아웃해서 넘어 왔을 경우 */
			if(jsonData.optJSONObject("arg") != null) {
				JSONObject orderObj = jsonData.getJSONObject("arg");
				sendEvent(orderObj.toString());
			}

			/* 여러개 체크 아웃해서 넘어 왔을 경우 */
			if(jsonData.optJSONArray("arg") != null) {
				JSONArray orderInfoArray = jsonData.getJSONArray("arg");
				for(int i = 0; i < orderInfoArray.length(); i++) {
					JSONObject orderObj = orderInfoArray.getJSONObject(i); 
					sendEvent(orderObj.toString());
				}
			}
		} catch (JSONException e) {}
	}	
	
	/** 
	 * 이벤트를 전송한다.
	 * @param jsonObj
	 */
	private void sendEvent(String jsonObj) {
		/* 바로 결제 데이터를 처리하는 가공 후 전송 */
		UtilJson<TrackingBaroPayData> json = new UtilJson<>();
		// Each order overwrites the shared event properties before tracking, so orders must be
		// sent one at a time in this order.
		TrackingBaroPayData kontData = json.fromJson(jsonObj, TrackingBaroPayData.class);
		mEventProperties.makeKontJsonData(kontData, false);
		setMixpanelTrakingEvent(TrackingEventEnum.BARO_COMPLETE);
	}	

	/**
	 * mixpanel event 보낼 가게 정보 setting
	 * @param shopInfo
	 */
	public void setShopInfoJsonData(EventProperties.ShopInfoInterface shopInfo) {
		mEventProperties.setShopInfo(shopInfo);
	}
	
	/**
	 * 회원정보
	 * 회원번호, 가입경로
	 * @param memNo
	 * @param memSite
	 */
	public void setMemJsonData(String memNo, String memSite) {
		mEventProperties.setNewMem(memNo, memSite);
	}
	
	/**
	 * People Property 를 업데이트한다.
	 */
	public void updateUserInfo(boolean isLogin) {
		mPeople.set(userInfo(mContext, mAppData, isLogin));
	}

	/**
	 * People Property(회원 지역정보)를 업데이트한다.
	 */
	public void updateUserRgnInfo() {
		mPeople.set(userRgnInfo());
	}
	
	/**
	 * 쌓인 이벤트를 즉시 전달하고자 할 때 사용함
	 */
	public void flush() {
		mMixPanel.flush();
	}
	
	/**
	 * Rebuilds the client if initialize never ran; this path skips the event-stream identify done
	 * in initialize.
	 */
	public MixpanelAPI.People getPeople() {
		if(mMixPanel == null) {
			mMixPanel = MixpanelAPI.getInstance(mContext, ConfigKey.MIXPANEL_MODE.key);
			mPeople = mMixPanel.getPeople();
			mPeople.identify(getUDID());
		}
		return mPeople;
	}
}
