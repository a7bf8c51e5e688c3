/*
 * Runs the fifth tab's child-activity stack, which starts with TabMain5. Receivers built on the
 * shared handler request finishFromALL (code 100) or the closing of "Baro_Webview" (code 101), and
 * the pause flag allows code 101 only while the tab is hidden. On resume, a pending intent from
 * the application is applied once. If its "name" extra is "order", the stack is first cleared and
 * a trailing "webview" child is closed before its ActivityID is handled. Login-complete broadcasts
 * are heard only between onResume and onPause, and they lead to the attendance popup or the main
 * notice.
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

import com.renrinex.group5.TabMain5;
import com.galradex.main.TabGroupActivity;
import com.galradex.popup.AdPopup;
import com.galradex.utils.Receives;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

public class TabGroup5 extends TabGroupActivity {
	CommonData commonData;
	/**
	 * Set in onPause and cleared in onResume; code 101 acts only while this is true.
	 */
	boolean SoFinish_Flag = false;
	Receives receive;
	private Receives finishReceive;
	private Receives soFinishReceive;
	BDApplication mAppData;
	private LoginBroadcastReceiver loginReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("tab5", new Intent(TabGroup5.this, TabMain5.class));
		commonData = CommonData.getInstance();
		
		finishReceive = new Receives(handler);
		registerReceiver(finishReceive,
				new IntentFilter("com.renrinex.activityfinish5"));
		soFinishReceive = new Receives(handler);
		registerReceiver(soFinishReceive,
				new IntentFilter("com.renrinex.sofinish"));
		
		mAppData = (BDApplication) getApplication();
		loginReceiver = new LoginBroadcastReceiver();
	}

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 100:
				finishFromALL();
				break;
			case 101:
				Util.QLog(Log.VERBOSE, "tab5-SofinishActivity");

				if (SoFinish_Flag)
					SofinishActivity("Baro_Webview");
				break;
			// Code 1869 is only logged and changes no state.
			case 1869:
				Util.QLog(Log.VERBOSE, "tab5-refresh action!!");
				break;
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// Marks the tab as paused and adds one more receiver on the same action; onResume removes
		// it and clears the flag.
		SoFinish_Flag = true;
		receive = new Receives(handler);
		registerReceiver(receive, new IntentFilter("com.renrinex.sofinish"));
		LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
	}

	@Override
	protected void onDestroy() {
		if (receive != null) {
			unregisterReceiver(receive);
			receive = null;
		}
		unregisterReceiver(finishReceive);
		unregisterReceiver(soFinishReceive);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		SoFinish_Flag = false;
		if (receive != null) {
			unregisterReceiver(receive);
			receive = null;
		}
		commonData.currentTab_Activity = this;
		Intent intent = mAppData.getTab5Intent();
		if (intent != null) {
			// For example, an intent with name "order" and ActivityID "X" calls finishFromALL,
			// then closes "webview" if getLastChildID returns it, then calls finishFromALL again
			// and starts "X" as a child.
			if (intent.hasExtra("name")
					&& intent.getStringExtra("name")
							.equalsIgnoreCase("order")) {
				finishFromALL();
				if (getLastChildID().equalsIgnoreCase("webview"))
					SofinishActivity("webview");

			}
			String id = intent.getStringExtra("ActivityID");
			if ("PopWebView".equalsIgnoreCase(id)) {
				startActivity(intent);
			} else if (id != null) {
				finishFromALL();
				startChildActivity(id, intent);
			}

			// Cleared after handling so the same intent is not used again on the next resume.
			mAppData.setTab5Intent(null);
		}
		
		/* ##############################
		 * 메인 탭에서 공지사항 처리
		 * ##############################
		 */
		IntentFilter filter = new IntentFilter("com.renrinex.group1.TabMain1.LoginBroadcastReceiver.LOGIN_COMPLETE");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter);
	}
	
	/* ##############################
	 * 전면공지와 메인 공지 처리
	 */
	private class LoginBroadcastReceiver extends BroadcastReceiver {
    	@Override
		public void onReceive(Context context, Intent intent) {
    		// A null or empty attendance URL shows the main notice. Otherwise, if the activity is
    		// not finishing and the event has not been shown, the popup opens and the URL becomes
    		// "", so a later broadcast shows the main notice instead.
    		if (commonData.isMainDataLoaded) {
                String attendanceEventUrl = commonData.getUserAttendanceEventUrl();
                if (attendanceEventUrl == null || attendanceEventUrl.length() <= 0) {
                	Util.showMainNotice(TabGroup5.this, commonData, mAppData, handler);
                } else if (!isFinishing() && !commonData.isShownUserAttendentEvent()) {
                	AdPopup pop = new AdPopup(TabGroup5.this, attendanceEventUrl);
                	pop.show();
                	mAppData.setIsMainNotiPopupBlind(true);
                	commonData.setUserAttendanceEventUrl("");
                	commonData.setShownUserAttendentEvent(true);
            	}
    		}
		}
    }
}
