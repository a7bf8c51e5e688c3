/*
 * Hosts the third tab's child activity stack, rooted at Baro_shoppingbox under the id
 * "Baro_shopping_box". On each resume it consumes a push-delivered intent stored in the
 * application object. A PopWebView intent opens on top, and any other intent restarts the root
 * with that intent. The finish receiver lives from onCreate to onDestroy, and the login receiver
 * only from resume to pause.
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

import com.renrinex.group3.Baro_shoppingbox;
import com.galradex.main.TabGroupActivity;
import com.galradex.popup.AdPopup;
import com.galradex.utils.Receives;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

public class TabGroup3 extends TabGroupActivity {
	private Receives finishReceive;
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 종료처리
			case 100:
				finishFromALL();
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
		startChildActivity("Baro_shopping_box", new Intent(this, Baro_shoppingbox.class));
		finishReceive = new Receives(handler);
		registerReceiver(finishReceive, new IntentFilter("com.renrinex.activityfinish3"));

		mAppData = (BDApplication) getApplication();
		mCommonData = CommonData.getInstance();
		loginReceiver = new LoginBroadcastReceiver();
	}

	@Override
	public void onResume() {
		super.onResume();

		// 푸시 처리
		Intent intent;
		intent = mAppData.getTab3Intent();

		if (intent != null) {
			String id;

			// A missing extra becomes an empty id, which sends the intent to the root branch below
			// instead of failing on null.
			if (intent.hasExtra("ActivityID"))
				id = intent.getStringExtra("ActivityID");
			else
				id = "";

			if (id.equalsIgnoreCase("PopWebView")) {
				startActivity(intent);
			} else {
				finishFromALL();
				finishFromActivity("Baro_shopping_box");
				startChildActivity("Baro_shopping_box", intent);
			}
			mAppData.setTab3Intent(null);
		}

		// Registered after the pending intent is handled, and removed in onPause.
		IntentFilter filter = new IntentFilter("com.renrinex.group1.TabMain1.LoginBroadcastReceiver.LOGIN_COMPLETE");
		LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(finishReceive);
		super.onDestroy();
	}

	/**
	 * Once main data is loaded, an unseen attendance URL is shown once and cleared. Otherwise the
	 * main notice check runs with this tab's handler.
	 */
	private class LoginBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (mCommonData.isMainDataLoaded) {

				String attendanceEventUrl = mCommonData.getUserAttendanceEventUrl();
				if (attendanceEventUrl != null && attendanceEventUrl.length() > 0) {
					if (!isFinishing() && !mCommonData.isShownUserAttendentEvent()) {
						AdPopup adPopup = new AdPopup(TabGroup3.this, attendanceEventUrl);
						adPopup.show();

						mAppData.setIsMainNotiPopupBlind(true);

						mCommonData.setUserAttendanceEventUrl("");
						mCommonData.setShownUserAttendentEvent(true);
					}
				} else {
					Util.showMainNotice(TabGroup3.this, mCommonData, mAppData, handler);
				}
			}
		}
	}

}
