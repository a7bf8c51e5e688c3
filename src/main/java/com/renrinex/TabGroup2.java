/*
 * Hosts the second tab's child activity stack, rooted at PreferablesShopMain under the id "tab2".
 * On each resume it takes a push-delivered intent left in the application object and routes it
 * into that stack. Two Receives wrappers pass broadcasts to the handler for the tab's whole
 * lifetime. A third exists only while the tab is paused, and the local login receiver is active
 * only between resume and pause.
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

import com.renrinex.group2.PreferablesShopMain;
import com.galradex.main.TabGroupActivity;
import com.galradex.popup.AdPopup;
import com.galradex.utils.Receives;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

public class TabGroup2 extends TabGroupActivity {

	Receives receive;
	private Receives finishReceive;
	private Receives soFinishReceive;

	/**
	 * Set true in onPause and false in onResume, so message 101 closes the "Baro_Webview" child
	 * only while the tab is paused.
	 */
	boolean SoFinish_Flag = false;
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 종료처리
			case 100:
				finishFromALL();
				break;
			case 101:
				if (SoFinish_Flag)
					SofinishActivity("Baro_Webview");
				break;
			}
		}
	};

	private BDApplication mAppData;

	private CommonData mCommonData;
	private LoginBroadcastReceiver loginReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Util.QLog(Util.LOG_DEBUG, "TabGroup2 - onCreate");
		startChildActivity("tab2", new Intent(this, PreferablesShopMain.class));

		// These two stay registered until onDestroy, which unregisters them without a null check.
		finishReceive = new Receives(handler);
		registerReceiver(finishReceive, new IntentFilter("com.renrinex.activityfinish2"));
		soFinishReceive = new Receives(handler);
		registerReceiver(soFinishReceive, new IntentFilter("com.renrinex.sofinish"));

		mCommonData = CommonData.getInstance();
		mAppData = (BDApplication) getApplication();
		loginReceiver = new LoginBroadcastReceiver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SoFinish_Flag = false;
		mCommonData.currentTab_Activity = this;

		// Drops the receiver made in onPause and nulls the field so onDestroy does not unregister
		// it again.
		if (receive != null) {
			unregisterReceiver(receive);
			receive = null;
		}

		IntentFilter filter = new IntentFilter("com.renrinex.group1.TabMain1.LoginBroadcastReceiver.LOGIN_COMPLETE");
		LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter);

		// 푸시 처리
		Intent intent;
		intent = mAppData.getTab2Intent();

		// The stored intent is cleared after routing, so each pending intent is handled on one
		// resume only.
		if (intent != null) {
			String id;

			id = intent.getStringExtra("ActivityID");

			// A pending intent without "ActivityID" is not routed.
			if (id == null) {
			} else if (id.equalsIgnoreCase("PopWebView")) {
				startActivity(intent);
			} else {
				finishFromALL();
				startChildActivity(id, intent);
			}
			mAppData.setTab2Intent(null);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoFinish_Flag = true;
		LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
		receive = new Receives(handler);
		registerReceiver(receive, new IntentFilter("com.renrinex.sofinish"));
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

	/**
	 * Acts only once main data is loaded. An attendance URL not yet shown opens an AdPopup and is
	 * then blanked and marked shown, so later logins fall through to the main notice. A set URL
	 * already shown leads to nothing.
	 */
	private class LoginBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (mCommonData.isMainDataLoaded) {

				String attendanceEventUrl = mCommonData.getUserAttendanceEventUrl();
				if (attendanceEventUrl != null && attendanceEventUrl.length() > 0) {
					if (!isFinishing() && !mCommonData.isShownUserAttendentEvent()) {
						AdPopup adPopup = new AdPopup(TabGroup2.this, attendanceEventUrl);
						adPopup.show();

						mAppData.setIsMainNotiPopupBlind(true);

						mCommonData.setUserAttendanceEventUrl("");
						mCommonData.setShownUserAttendentEvent(true);
					}
				} else {
					Util.showMainNotice(TabGroup2.this, mCommonData, mAppData, handler);
				}
			}
		}
	}

}
