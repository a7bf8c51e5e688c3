package com.renrinex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.renrinex.group1.TabMain1;
import com.galradex.main.TabGroupActivity;
import com.galradex.popup.AdPopup;
import com.galradex.sharedpreferences.IntroFlagSharedPreferences;
import com.galradex.utils.Receives;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

/**
 * Host for tab 1. It keeps child activities and routes push intents and login broadcasts.
 */
public class TabGroup1 extends TabGroupActivity {

	// share data
	private CommonData mCommon = null;
	private BDApplication mAppData;
	Receives receive;
	private Receives finishReceive;

	private LoginBroadcastReceiver loginReceiver;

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
				// SoFinish_Flag is true only between onPause and onResume, so the sofinish
				// broadcast only acts in the background.
				if (SoFinish_Flag)
					SofinishActivity("Baro_Webview");
				break;
			case Util.DIALOG_DISMISS:
				Util.QLog(Util.LOG_INFO, "Util.DIALOG_DISMISS");
				if (mCommon.Custdialog != null) {
					mCommon.Custdialog.dismiss();
				}
				break;

			case 1869:
				SharedPreferences noticePref = getSharedPreferences("Main_notice_Setting", Context.MODE_PRIVATE);
				SharedPreferences.Editor noticeEditor = noticePref.edit();

				noticeEditor.putInt("notseen_index", mCommon.MainNoticeSeq);
				noticeEditor.putBoolean("notseen_check", true);

				noticeEditor.commit();
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mCommon = CommonData.getInstance();
		mAppData = (BDApplication) getApplication();

		loginReceiver = new LoginBroadcastReceiver();

		// 프로비젼 팝업을 띄울것인가의 여부를 결정한다.
		IntroFlagSharedPreferences introRlagSP = new IntroFlagSharedPreferences(this, Context.MODE_PRIVATE);

		// 프로비젼 체크를 안한 상태면 프로비젼 팝업을 띄운다.
		if (!mAppData.getIsProvisionShow() && !introRlagSP.getIsProvisionCheck()) {
			// 프로비젼 팝업이 뜬 부분을 프로비젼 액티비티에서 처리해주기 때문에
			// 스플래시 페이지가 넘어간 후 프로비젼 팝업을 띄워달라는 플래그를 넘겨주자
			// 해당 플래그는 프로비전 액티비티에서 처리를 해주자.
			mAppData.setIsProvisionShow(true);
		}

		startChildActivity("TabMain1", new Intent(this, TabMain1.class));
		// This receiver is kept and unregistered in onDestroy, so it stays registered for the
		// activity's lifetime.
		finishReceive = new Receives(handler);
		registerReceiver(finishReceive, new IntentFilter("com.renrinex.activityfinish1"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		mCommon.currentTab_Activity = this;

		SoFinish_Flag = false;
		if (receive != null) {
			// Removes the pause-time sofinish receiver. The field is set to null so it is
			// unregistered only once.
			unregisterReceiver(receive);
			receive = null;
		}
		IntentFilter filter = new IntentFilter("com.renrinex.group1.TabMain1.LoginBroadcastReceiver.LOGIN_COMPLETE");
		LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter);

		// 푸시 처리
		Intent intent;
		intent = mAppData.getTab1Intent();

		if (intent != null) {
			String id;

			id = intent.getStringExtra("ActivityID");

			Util.QLog(Util.LOG_ERROR, ">>>>>> tab id : " + id);

			// A pending intent without "ActivityID" is not routed. PopWebView opens on top. Other
			// ids reset the child stack.
			if ("PopWebView".equalsIgnoreCase(id)) {
				startActivity(intent);
			} else if (id != null) {
				finishFromALL();
				startChildActivity(id, intent);
			}
			// Cleared so the same push is not handled on the next resume.
			mAppData.setTab1Intent(null);
		}
	}

	@Override
	protected void onPause() {
		SoFinish_Flag = true;
		receive = new Receives(handler);
		registerReceiver(receive, new IntentFilter("com.renrinex.sofinish"));
		LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		if (receive != null) {
			unregisterReceiver(receive);
			receive = null;
		}
		if (finishReceive != null) {
			unregisterReceiver(finishReceive);
			finishReceive = null;
		}
		super.onDestroy();
	}

	private class LoginBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Login completion is ignored until the main data has loaded. An attendance event is
			// shown once instead of the main notice.
			if (mCommon.isMainDataLoaded) {
				String attendanceEventUrl = mCommon.getUserAttendanceEventUrl();
				if (attendanceEventUrl != null && attendanceEventUrl.length() > 0) {
					if (!isFinishing() && !mCommon.isShownUserAttendentEvent()) {
						AdPopup adPopup = new AdPopup(TabGroup1.this, attendanceEventUrl);

						adPopup.show();

						mAppData.setIsMainNotiPopupBlind(true);

						mCommon.setUserAttendanceEventUrl("");
						mCommon.setShownUserAttendentEvent(true);
					}
				} else {
					Util.showMainNotice(TabGroup1.this, mCommon, mAppData, handler);
				}
			}
		}
	}
}
