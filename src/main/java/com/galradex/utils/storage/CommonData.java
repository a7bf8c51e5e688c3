package com.galradex.utils.storage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.galradex.banner.BannerData;
import com.galradex.etc.CustPopup;
import com.galradex.item.ShopListDataInfo;
import com.galradex.json.franchise.FranchiseMainDataItem;
import com.galradex.json.main.MainButtonData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide holder for shared UI and session state. The fields are plain public fields with no
 * synchronization, so they are meant to be used from the main thread.
 */
public class CommonData {
	public static boolean isReLocation = false;
	public String ListSortType = "default";
	public String user_img_edit;
	public String user_img_url = "";
	private static volatile CommonData uniqueInstance = null;
	public List<BannerData> BannerMain_List;
	public boolean reposition;
	public boolean Resume_reposition;
	public int position;	
	public String startActivityID;
	public String eventText;
	public String noticeText;
	public Activity currentTab_Activity;
	
	private List<FranchiseMainDataItem> tempFranchiseMainItemList = null;
	
	public String franchiseCategory = "";
	/**
	 * 선택한 프랜차이즈의 key
	 */
	private String tempFranchiseKey = "";
	
	/**
	 * 선택한 프랜차이즈의 상세 정보
	 */
	private ShopListDataInfo tempFranchiseDetailInfo = null;
	
	/**
	 * 프랜차이즈 팝업 설정
	 * true일시 적용됨
	 */
	public boolean isAvailableFranchisePopup = true;
	
	//mainData reuse
	public boolean mainData = false;
	public boolean isMainDataLoaded = false;
	
	// 앱 전역에서 사용하는 dialog
	public Dialog dialog = null;
	public CustPopup Custdialog = null;
	
	// 로딩 애니메이션 팝업
	public CustPopup loadingAniPopup = null;
	
	// 공지사항 
	public boolean isMainNotice = false;
	public int MainNoticeSeq = 0;
	public String MainNoticeURL = "";
	public String MainNoticeShowCode = "";
	
	// 메인공지팝업과 별개로 페이지별 공지사항 팝업 처리
	public boolean isPageNotice = false;
	public int MainPageSeq = 0;
	public String MainPageURL = "";
	public String MainPageShowCode = "";
	
	public HashMap<Integer,ArrayList<Object>> reviewAlarmMap;
	public boolean isReviewAlarm_Setting = true;
	
	public boolean webView_Loding = false;
	public boolean isRecycle = true;
	
	private String userGreetingPromMsg = null;
	private String userGreetingPromUrl = null;
	private String greetingPromMsg = null;
	private String greetingPromUrl = null;
	
	private String attendanceEventUrl = null;
	private String userAttendanceEventUrl = null;
	
	private boolean isShownUserAttendentEvent = false;
	
	public LocationData locationData;
	public ConfigData configData;
	public ListData listData;
	/** 뭐먹지 페이지에서 선택된 탭(타이틀들)의 목록 */
	public Map<Integer, String>	tempWhat2EatTitleLists;
	public String noticeUrl = null;
	public String eventUrl = null;
	public List<String> suggestionKeywordsList;
	
	public String Pop_Ad_ShopNo;
	
	public MainButtonData mainButtonData; // 배너아래 꾸미기 버튼 리스트 전역 저장
	
	//Singleton pattern
	public CommonData returnComm() {
        // Returns the current instance, which may be null after removeInstance. Unlike
        // getInstance, it never creates one.
        return uniqueInstance;
    }
	
	/**
	 * Clears the shared reference only. Objects already held by callers stay alive, and the next
	 * getInstance builds a new instance with default field values.
	 */
	public void removeInstance(){
		uniqueInstance = null;
	}
	
	public static CommonData getInstance() {
        // The lock makes creation happen at most once, even when several threads race on the first
        // call.
        synchronized(CommonData.class){   
	        if(uniqueInstance == null) {
	            uniqueInstance = new CommonData();
	        }        
        }        
        return uniqueInstance;
    }
    
	/**
	 * The lists and maps are created here so that Reset and callers can clear them without null
	 * checks.
	 */
	private CommonData() {
	    BannerMain_List = new ArrayList<BannerData>();
	    tempWhat2EatTitleLists = new HashMap<Integer, String>();
	    locationData = new LocationData();
	    listData = new ListData();
	    configData = new ConfigData();
	    reviewAlarmMap = new HashMap<Integer, ArrayList<Object>>();
	}
	
	/**
	 * 프랜차이즈 리스트 저장
	 * @param franchiseMainItem arraylist of item
	 */
	public void setTempFranchiseMainItemList(List<FranchiseMainDataItem> franchiseMainItem){
		tempFranchiseMainItemList = franchiseMainItem;
	}
	
	/**
	 * 프랜차이즈 리스트 리턴
	 * @return arraylist of item
	 */
	public List<FranchiseMainDataItem> getTempFranchiseMainItemList(){
		return tempFranchiseMainItemList;
	}
	
	/**
	 * 선택한 프랜차이즈 key 저장
	 * @param franchiseKey 
	 */
	public void setTempFranchiseKey(String franchiseKey){
		tempFranchiseKey = franchiseKey;
	}
	
	/**
	 * 선택한 프랜차이즈 key 리턴
	 */
	public String getTempFranchiseKey(){
		return tempFranchiseKey;
	}
	
	
	
	/**
	 * 선택된 프랜차이즈 정보 저장
	 * @param shopListDataInfo
	 */
	public void setTempFranchiseDetailInfo(ShopListDataInfo shopListDataInfo){
		tempFranchiseDetailInfo = shopListDataInfo;
	}
	
	/**
	 * 선택된 프랜차이즈 정보 리턴
	 */
	public ShopListDataInfo getTempFranchiseDetailInfo(){
		return tempFranchiseDetailInfo;
	}

	/**
	 * Clears list, banner, position and franchise state, but leaves location, config, notice and
	 * greeting fields as they are.
	 */
	public void Reset(Context context){
		listData.reset();

		Intent intent = new Intent();
		// Broadcasts so that listening screens can finish themselves. It needs a Context able to
		// send broadcasts.
		intent.setAction("com.renrinex.activityfinish4");
		context.sendBroadcast(intent);
		BannerMain_List.clear();

		// After a reset, position goes back to 0 and both reposition flags are set true.
		position = 0;
		reposition = true;
		Resume_reposition = true;

		// The franchise key goes back to an empty string rather than null, matching its initial
		// value. The franchise list is not cleared here.
		tempFranchiseKey = "";
		tempFranchiseDetailInfo = null;
		isAvailableFranchisePopup = true;

		tempWhat2EatTitleLists.clear();
		
		reviewAlarmMap.clear();
		isReviewAlarm_Setting = true;
		
	}

	/**
	 * @return the userGreetingPromMsg
	 */
	public String getUserGreetingPromMsg() {
		return userGreetingPromMsg;
	}

	/**
	 * @param userGreetingPromMsg the userGreetingPromMsg to set
	 */
	public void setUserGreetingPromMsg(String userGreetingPromMsg) {
		this.userGreetingPromMsg = userGreetingPromMsg;
	}

	/**
	 * @return the userGreetingPromUrl
	 */
	public String getUserGreetingPromUrl() {
		return userGreetingPromUrl;
	}

	/**
	 * @param userGreetingPromUrl the userGreetingPromUrl to set
	 */
	public void setUserGreetingPromUrl(String userGreetingPromUrl) {
		this.userGreetingPromUrl = userGreetingPromUrl;
	}

	/**
	 * @return the greetingPromMsg
	 */
	public String getGreetingPromMsg() {
		return greetingPromMsg;
	}

	/**
	 * @param greetingPromMsg the greetingPromMsg to set
	 */
	public void setGreetingPromMsg(String greetingPromMsg) {
		this.greetingPromMsg = greetingPromMsg;
	}

	/**
	 * @return the greetingPromUrl
	 */
	public String getGreetingPromUrl() {
		return greetingPromUrl;
	}

	/**
	 * @param greetingPromUrl the greetingPromUrl to set
	 */
	public void setGreetingPromUrl(String greetingPromUrl) {
		this.greetingPromUrl = greetingPromUrl;
	}
	
	/**
	 * @param attendanceEventUrl the attendanceEventUrl to set
	 */
	public void setAttendanceEventUrl(String attendanceEventUrl) {
		this.attendanceEventUrl = attendanceEventUrl;
	}
	
	/**
	 * @return the attendanceEventUrl
	 */
	public String getAttendanceEventUrl() {
		return attendanceEventUrl;
	}
	
	/**
	 * @param userAttendanceEventUrl the userAttendanceEventUrl to set
	 */
	public void setUserAttendanceEventUrl(String userAttendanceEventUrl) {
		this.userAttendanceEventUrl = userAttendanceEventUrl;
	}
	
	/**
	 * @return the userAttendanceEventUrl
	 */
	public String getUserAttendanceEventUrl() {
		return userAttendanceEventUrl;
	}

	/**
	 * @return the isShownUserAttendentEvent
	 */
	public boolean isShownUserAttendentEvent() {
		return isShownUserAttendentEvent;
	}

	/**
	 * @param isShownUserAttendentEvent the isShownUserAttendentEvent to set
	 */
	public void setShownUserAttendentEvent(boolean isShownUserAttendentEvent) {
		this.isShownUserAttendentEvent = isShownUserAttendentEvent;
	}
}
