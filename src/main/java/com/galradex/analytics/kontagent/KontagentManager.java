/*
 * Builds analytics events for calls, orders and category buttons, and sends them through the
 * methods inherited from KontagentTemplate. A call is reported as two events carrying the same
 * category and region values, one category-first and one region-first. When a click value is
 * given, a click event and a funnel step follow. The shop, member, franchise and banner setters
 * only change the shared event properties.
 */
package com.galradex.analytics.kontagent;

import android.content.Context;

import com.kontagent.Kontagent;
import com.galradex.analytics.EventProperties;
import com.galradex.config.Config;
import com.galradex.config.ConfigKey;
import com.galradex.utils.storage.CommonData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* kontagent Json 추가사항
 * data -l 값에 해당 목록위치 또는 im 의 경우 해당 값을 넣어 줘야함
 * set url의 내용을 넣어야 할 경우 data -url : 나머지 값을 넣고 
 * target을 셋팅해야 하는 경우 data -target에 해당값과 url을 넣어야 함
 */
public class KontagentManager extends KontagentTemplate {

	public KontagentManager(Context context) {
		super(context);
	}

	/**
	 * Starts a session with the configured key and mode, then turns debug output off if the
	 * library reports it as on.
	 */
	public void startSession() {
		Kontagent.startSession(ConfigKey.KONTAGENT_MODE.key, mContext, ConfigKey.KONTAGENT_MODE.mode, false);
		if(Kontagent.debugEnabled()){
			Kontagent.disableDebug();
		}
	}

	public void setKontEvent(KontEnumInterface kontEnum) {
		
		// For these three receiver types only, a session is started right before sending; v and l
		// are both "0".
		if(kontEnum instanceof KontEnum.NotiBangaReceiver ||
				kontEnum instanceof KontEnum.NotiNormalReceiver ||
				kontEnum instanceof KontEnum.PushReceiver){
			Kontagent.startSession(ConfigKey.KONTAGENT_MODE.key, mContext, ConfigKey.KONTAGENT_MODE.mode, false);
		}
		setKontEvent(kontEnum, "0", "0");
	}

	public void setKontEvent(KontEnumInterface kontEnum, String v, String l) {
		// The list must hold at least four entries, used in order as st1, st2, st3 and n; it is
		// fetched anew for each index.
		sendEvent(	kontEnum.getArrayForEventValue().get(0), 
					kontEnum.getArrayForEventValue().get(1), 
					kontEnum.getArrayForEventValue().get(2), 
					kontEnum.getArrayForEventValue().get(3), 
					v, 
					l );
	}

	/**
	 * "arg" may be one event object or an array of them, and each is sent as its JSON text. A
	 * JSONException, such as one from a non-object element, stops the remaining elements and is
	 * ignored.
	 */
	public void setKontEvent(JSONObject data) {
		try{
			if(data.optJSONObject("arg") != null){
				JSONObject kontArr = data.getJSONObject("arg");
				sendEvent(kontArr.toString());
			}			
			if(data.optJSONArray("arg") != null){
				JSONArray kontArr = data.getJSONArray("arg");
				for(int i=0; i<kontArr.length(); i++){
					sendEvent(kontArr.getJSONObject(i).toString());
				}	
			}
		} catch (JSONException e) {}
	}

	public void setKontEvent(MainCategoryButtonFromServer kontClass) {
		sendEvent(kontClass.getFirst(), kontClass.getSecond(), kontClass.getThird(), kontClass.getN());
	}

	/**
	 * 기본적인 전화 호출 쿼트
	 * @param callClickEnum
	 * @param categoryType 업종 카테고리 정보 Config.CategoryType.toString
	 * @param categoryCode 카테고리 enum의 code
	 * @param position
	 * @param tabPosition
	 */
	public void setCallKontEvent(KontEnum.CallClick callClickEnum, String categoryType, String categoryCode, int position, int tabPosition) {
		// The category type is matched case-insensitively against HelpService and Facility; any
		// other type uses the default pair.
		if(categoryType.equalsIgnoreCase(Config.CategoryType.HelpService.toString())){
			sendCallCatAndRgn(KontEnum.CallCat.HELP, KontEnum.CallRgn.HELP, categoryCode, position);
		}else if(categoryType.equalsIgnoreCase(Config.CategoryType.Facility.toString())){
			sendCallCatAndRgn(KontEnum.CallCat.LIVING, KontEnum.CallRgn.LIVING, categoryCode, position);
		}else{
			sendCallCatAndRgn(KontEnum.CallCat.DEFAULT, KontEnum.CallRgn.DEFAULT, categoryCode, position);
		}
		
		// Kontagent전송
		if (callClickEnum != null) {
			// Example: position 3 and tabPosition 1 give the click event l "1" and the CALL_CLICK
			// funnel step l "3". A null click sends only the two category and region events.
			sendEvent(callClickEnum.first, callClickEnum.second, callClickEnum.third, callClickEnum.n,
					"0", "" + tabPosition);
			setKontEvent(KontEnum.Funnel.CALL_CLICK, "0", "" + position);
		}
	}

	public void setCallKontEvent(KontEnum.CallClick callClickEnum, String categoryType, String categoryCode, int position) {
		setCallKontEvent(callClickEnum, categoryType, categoryCode, position, 0);
	}

	// category주체로 나오는 데이터
	private void sendCallCatAndRgn(KontEnum.CallCat callCat, KontEnum.CallRgn callRgn, String categoryCode, int position){
		String categoryName = getCategoryName(categoryCode);
		CommonData commonData = CommonData.getInstance();
		// The values fill st1, st2, st3 and n in the order shown, with the category name ahead of
		// the region names here and behind them in the second event. Null region names are sent as
		// "".
		sendEvent(callCat.first, categoryName, 
			commonData.locationData.getRgn1EngName() == null ? "" : commonData.locationData.getRgn1EngName(),
			commonData.locationData.getRgn2EngName() == null ? "" : commonData.locationData.getRgn2EngName(),
			"0", "0");
		
		// region주체로 나오는 데이터		
		sendEvent(callRgn.first, 
			commonData.locationData.getRgn1EngName() == null ? "" : commonData.locationData.getRgn1EngName(), 
			commonData.locationData.getRgn2EngName() == null ? "" : commonData.locationData.getRgn2EngName(),
			categoryName, "0", "0");
	}

	/**
	 * Sends the checkout funnel step, then region-first and category-first checkout events. Null
	 * region names become "unknown" here, not "" as in call events.
	 */
	public void setBaroKontEvent(String categoryCode) {
		// categoryCode : 카테고리 enum의 code
		String categoryName = getCategoryName(categoryCode);
		CommonData commonData = CommonData.getInstance();
		
		// 1. 
		sendEvent(KontEnum.Funnel.ORD_CHECKOUT.first,
				KontEnum.Funnel.ORD_CHECKOUT.second, 
				KontEnum.Funnel.ORD_CHECKOUT.third, 
				KontEnum.Funnel.ORD_CHECKOUT.n);
		// 2.
		sendEvent(KontEnum.BaroClick.ORD_CHECKOUT_RGN.first, 
				commonData.locationData.getRgn1EngName() == null ? "unknown" : commonData.locationData.getRgn1EngName(), 
				commonData.locationData.getRgn2EngName() == null ? "unknown" : commonData.locationData.getRgn2EngName(), 
				categoryName);
		// 3. 
		sendEvent(KontEnum.BaroClick.ORD_CHECKOUT_CAT.first, 
				categoryName, 
				commonData.locationData.getRgn1EngName() == null ? "unknown" : commonData.locationData.getRgn1EngName(), 
				commonData.locationData.getRgn2EngName() == null ? "unknown" : commonData.locationData.getRgn2EngName());
	}
	
	/**
	 * This setter and the next three send nothing; the next event carries the change in its data
	 * field.
	 */
	public void setShopInfoJsonData(EventProperties.ShopInfoInterface shopInfo) {
		mEventProperties.setShopInfo(shopInfo);
	}
	
	public void setMemJsonData(String memNo) {
		mEventProperties.setNewMem(memNo, null);
	}
	
	public void setFranchiseJsonData(String franNo) {
		mEventProperties.setFranchiseNo(franNo);
	}

	public void setBannerJsonData(String categoryCode) {
		mEventProperties.setBanner(categoryCode);
	}
	
	/**
	 * categoryCode must parse as an integer, or Integer.valueOf throws. The last entry with a
	 * matching code wins, and "" comes back when none matches.
	 */
	private String getCategoryName(String categoryCode) {
		String categoryName = "";
		for(Config.CategoryInfo item : Config.CategoryInfo.values() ){
			if(item.code == Integer.valueOf(categoryCode) ){
				categoryName = item.name;
			}
		}
		return categoryName;
	}
	
}/*end class*/
