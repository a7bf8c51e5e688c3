package com.galradex.analytics.google;

import android.content.Context;

import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.galradex.config.ConfigKey;

/**
 * Google Analytics class 의 가독성을 위해 개선한 class
 * 아래와 같이 사용하시면 됩니다.
 * 
 * 사용 예
 * 
 *   1. GoogleAnalyticsManager.getInstance().initialize(context);		// GoogleAnalytics 초기화
 * 
 *   2. GoogleAnalyticsManager.getInstance().sendScreenView("디비화면명"); 	// 화면 전환 시에 onStart()에서 호출
 *   								// 아래 값들은 구글 analytics 에 가서 설정해 주셔야 합니다.
 *   
 *   3. GoogleAnalyticsManager.getInstance().sendClickEvent("이벤트 카테고리", "이벤트 액션", "이벤트 라블"); 	// 버튼 클릭 시 호출 (Optional)
 *   
 */
public class GoogleAnalyticsManager {
	/**
	 * Fields are static, so every instance shares one tracker; initialize must run before any
	 * send, or mTracker is null and sends throw.
	 */
	private static GoogleAnalytics mGa;
	private static Tracker mTracker;
	private static GoogleAnalyticsManager googleAnalyticsMananger;
	
	private GoogleAnalyticsManager() {
		
	}
	
	public static GoogleAnalyticsManager getInstance() {
		if(googleAnalyticsMananger ==null) {
			googleAnalyticsMananger = new GoogleAnalyticsManager();
		} 
		return googleAnalyticsMananger;
	}
	
	public void initialize(Context context) {
		mGa = GoogleAnalytics.getInstance(context);
		// The tracker ID and dry-run flag both come from ConfigKey.GA_MODE.
		mTracker = mGa.getTracker(ConfigKey.GA_MODE.key);
		
		// GA Enable action 여부.
		// True 일 경우 GA 사용 안함.
		mGa.setDryRun(ConfigKey.GA_MODE.dryRun);
	}

	/**
	 * 화면 전환 시
	 * @param screenNameIDB
	 */
	public void sendScreenView(String screenNameIDB) {
		mTracker.send(MapBuilder.createAppView().set(Fields.SCREEN_NAME, screenNameIDB).build());
	}
	
	/**
	 * 클릭 이벤트 추적.
	 * 
	 * @param eventCategory
	 * @param eventAction
	 * @param eventLabel
	 */
	public void sendClickEvent(String eventCategory, String eventAction, String eventLabel){
		// Sends the event with value 0, not with no value.
		sendClickEvent(eventCategory, eventAction, eventLabel, 0);
	}
	
	/**
	 * 클릭 이벤트 추적.
	 * 
	 * @param eventCategory
	 * @param eventAction
	 * @param eventLabel
	 * @param eventCount
	 */
	public void sendClickEvent(String eventCategory, String eventAction, String eventLabel, int eventCount){
		// The int count is boxed to Long as the event value.
		mTracker.send(MapBuilder.createEvent(eventCategory, eventAction, eventLabel, Long.valueOf(eventCount)).build());
	}
	
	/**
	 * 혼용대비 화면전환 및 클릭이벤트 혼용사용을 위한 :수정
	 * @param screenNameIDB
	 * @param eventCategory
	 * @param eventAction
	 * @param eventLabel
	 * @param eventCount
	 */
	public void sendScreenViewAndClickEvent(String screenNameIDB, String eventCategory, String eventAction, String eventLabel, int eventCount) {
		// Screen name is set on the tracker so both hits below carry it, then cleared so later
		// hits do not inherit it; keep this order.
		mTracker.set(Fields.SCREEN_NAME, screenNameIDB);
		mTracker.send(MapBuilder.createAppView().build()); // 화면전환 추적
		// Event value is null here, unlike sendClickEvent, which sends a number.
		mTracker.send(MapBuilder.createEvent(eventCategory, eventAction, eventLabel, null).build()); // 클릭이벤트 추적
		mTracker.set(Fields.SCREEN_NAME, null);
	}
	
	/**
	 * 카테고리, 액션, 라벨, 값을 모두 지정하여 이벤트 전송
	 */
	public void sendEventAllParam(String eventCategory, String eventAction, String eventLabel, long eventValue) {
		mTracker.send(MapBuilder.createEvent(eventCategory, eventAction, eventLabel, Long.valueOf(eventValue)).build());
	}

	/**
	 * 이 메서드를 사용할일이 없겠지만, 혹시나 해서 추가함..
	 * 사용전 확인 필요.
	 * @return
	 */
	public Tracker getGaTracker() {
		return mTracker;
	}

}/*end class*/
