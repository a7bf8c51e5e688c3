/*
 * Hosts the fourth tab's stack of child activities, starting it with TabMain4 and changing it on
 * resume from an intent held by the application object. Receivers built around the shared handler
 * pass work to it: code 100 calls finishFromALL, and code 101 closes the "Baro_Webview" child only
 * while the tab is paused. While the tab is in the foreground it also listens locally for a
 * login-complete broadcast, then shows either an attendance-event popup or the main notice.
 */
package com.renrinex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.renrinex.group4.TabMain4;
import com.galradex.main.TabGroupActivity;
import com.galradex.popup.AdPopup;
import com.galradex.utils.Receives;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

public class TabGroup4 extends TabGroupActivity {
	private LoginBroadcastReceiver loginReceiver;
	private CommonData mCommonData;
	private BDApplication mAppData;
	/**
	 * True from onPause until the next onResume, so message 101 closes the web view child only
	 * while this tab is not visible.
	 */
	boolean SoFinish_Flag = false;
	/**
	 * Extra receiver created on each onPause and removed on the next onResume or in onDestroy, so
	 * at most one of these is registered at a time.
	 */
	Receives receive;
	private Receives finishReceive;
	private Receives soFinishReceive;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("tab4", new Intent(TabGroup4.this, TabMain4.class));
		finishReceive = new Receives(handler);
		registerReceiver(finishReceive , new IntentFilter("com.renrinex.activityfinish4"));
		soFinishReceive = new Receives(handler);
		registerReceiver(soFinishReceive , new IntentFilter("com.renrinex.sofinish"));
		mCommonData = CommonData.getInstance();
		mAppData = (BDApplication) getApplication();
		loginReceiver = new LoginBroadcastReceiver();
	}
	
	
	public Handler handler = new Handler() { 
		@Override
		public void handleMessage(final Message msg) { 
			switch(msg.what) { 
			case 100:
				finishFromALL();
				break;
			case 101:
				Util.QLog(Log.VERBOSE,  "tab4-SofinishActivity");
				
				if(SoFinish_Flag)
					SofinishActivity("Baro_Webview");
				break;
			} 
		}
	};
	
	@Override
	protected void onResume() {		
		super.onResume();
		SoFinish_Flag = false;
		mCommonData.currentTab_Activity = this;
		
		if ( receive != null ) {
			unregisterReceiver(receive);
			receive = null;
		}
			
		// A tab intent held by the application is used once. "PopWebView" opens as a separate
		// activity, any other non-null ActivityID replaces the child stack after finishFromALL,
		// and a null ID does nothing. The slot is cleared in every case.
		Intent intent = mAppData.getTab4Intent();
		if ( intent != null ) {
			String id = intent.getStringExtra("ActivityID");
			if ( "PopWebView".equalsIgnoreCase(id) ) {
				startActivity(intent);
			} else if ( id != null ) { 
				finishFromALL();
				startChildActivity(id, intent);
			}
			mAppData.setTab4Intent(null);
		}
		
		/* ##############################
		 * 메인 탭에서 공지사항 처리
		 * ##############################
		 */
		IntentFilter filter = new IntentFilter("com.renrinex.group1.TabMain1.LoginBroadcastReceiver.LOGIN_COMPLETE");
        // Registered here and removed in onPause, so login broadcasts reach this tab only while it
        // is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter);
	}
	
	/* ##############################
	 * 전면공지와 메인 공지 처리
	 */
	private class LoginBroadcastReceiver extends BroadcastReceiver {
    	@Override
		public void onReceive(Context context, Intent intent) {
    		// Nothing happens until the main data is loaded. A null or empty attendance URL shows
    		// the main notice. Otherwise the popup is shown once and the URL is set to "", so a
    		// later broadcast goes to the main-notice branch.
    		if (mCommonData.isMainDataLoaded) {
                String attendanceEventUrl = mCommonData.getUserAttendanceEventUrl();
                if (attendanceEventUrl == null || attendanceEventUrl.length() <= 0) {
                	Util.showMainNotice(TabGroup4.this, mCommonData, mAppData, handler);
                } else if (!isFinishing() && !mCommonData.isShownUserAttendentEvent()) {
                	AdPopup pop = new AdPopup(TabGroup4.this, attendanceEventUrl);
                	pop.show();
                	mAppData.setIsMainNotiPopupBlind(true);
                	mCommonData.setUserAttendanceEventUrl("");
                	mCommonData.setShownUserAttendentEvent(true);
            	}
    		}
		}
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		SoFinish_Flag = true;
		receive = new Receives(handler);
		registerReceiver(receive , new IntentFilter("com.renrinex.sofinish"));
		LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
	}

	@Override
	protected void onDestroy() {
		if ( receive != null ) {
			unregisterReceiver(receive);
			receive = null;
		}
		unregisterReceiver(finishReceive);
		unregisterReceiver(soFinishReceive);
		super.onDestroy();
	}
}
