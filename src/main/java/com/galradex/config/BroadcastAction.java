package com.galradex.config;

/**
 * Each action string must match exactly between the sender and any receiver's IntentFilter.
 * Renaming a value here silently stops delivery to receivers registered with the old literal.
 */
public class BroadcastAction {

	// 현재 액티비티를 종료하기 위한 브로드캐스트
	public static final String ACTION_ACTIVITY_FINISH = "com.renrinex.activityfinish";
	
	// 웹뷰를 종료시키는 브로드 캐스트 Action String
	public static final String ACTION_SOWEBVIEW_FINISH = "com.renrinex.sofinish";

	// 로그인 완료 브로드 케스트 Action String 
	public static final String ACTION_LOGIN_COMPLETE = "com.renrinex.group1.TabMain1.LoginBroadcastReceiver.LOGIN_COMPLETE";
	
	// 즐겨찾기 DB를 임포트 했을 때의 브로드 케스트 Action String 
	public static final String ACTION_IMPORT_FAVORITES_DB = "com.renrinex.database.imort_favorites";

	// Polling Urgent Noti 
	public static final String ACTION_POLLING_GET = "com.galradex.c2dm.PollingBroadcast.get";
	
	// Polling Show Noti
	public static final String ACTION_POLLING_SHOW = "com.galradex.c2dm.PollingBroadcast.show";	 
	
	// Polling 호출을 위한 Alarm 이벤트
	public static final String ACTION_POLLING = "com.galradex.c2dm.PollingBroadcast";
	
	// Polling Confirm Noti 
	public static final String ACTION_POLLING_CONFIRM = "com.galradex.c2dm.PollingBroadcast.confirm";
	
	// 회원 등록 성공 알림 ACTION String
	public static final String ACTION_USER_REG = "com.renrinex.UserReg";
	
	// 리뷰 알람 작업
	public static final String ACTION_REVIEW_ALARM = "com.google.android.time.intent.SHOWMSG"; 
}
