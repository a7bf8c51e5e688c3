package com.galradex.c2dm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.renrinex.R;

/**
 * Activity Life Cycle 이벤트가 동일한 윈도우용 Template Class
 */
public class AlarmTemplate extends Activity implements OnKeyListener {
	/**
	 * Read in onCreate to pick the background, so a subclass must set it before calling
	 * super.onCreate; later changes do not recolor the window.
	 */
	protected boolean isLock;

	/** display power, screen off event object **/
	private BroadcastReceiver screenoff;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// screen on, wake up process
		wakeUp();

		// regist screen off broadcast receiver
		final IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);

		// Closes the window as soon as the display turns off, so a popup shown over the lock
		// screen does not linger.
		screenoff = new BroadcastReceiver() {
			public static final String Screenoff = Intent.ACTION_SCREEN_OFF;

			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals(Screenoff)) {
					finish();
				}
			}
		};
		// Registered here and released in onDestroy; every create pairs with exactly one
		// unregister.
		registerReceiver(screenoff, filter);

		// Must run before setContentView, which the framework requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout linearMain = new LinearLayout(this);
		linearMain.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// 잠금 상태면 검은 배경
		if (isLock) {
			linearMain.setBackgroundColor(Color.BLACK);
		} else {
			// 투명처리
			linearMain.setBackgroundColor(0x00000000);
		}
		setContentView(linearMain);
	}

	private void wakeUp() {
		// Lets the alarm window light the screen and appear above the keyguard when it starts.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (screenoff != null) {
			// The receiver may already be unregistered; that raises IllegalArgumentException,
			// which is ignored so destruction still completes.
			try {
				// screen off broadcast receiver 해제
				unregisterReceiver(screenoff);
			} catch (IllegalArgumentException e) {
			}
			screenoff = null;
		}
	}

	/** Alert Dialog configuration variables **/
	private AlertDialog popup;

	/**
	 * 노티바 팝업 기능<br/>
	 * 이미 떠 있는 팝업은 닫고 새 팝업을 보여줌
	 * 
	 * @param title
	 * @param message
	 * @param listener
	 */
	protected void showPopup(String title, String message,
			DialogInterface.OnClickListener listener) {
		// Only one popup at a time: a visible one is dismissed before a new one replaces the
		// reference.
		if (popup != null) {
			if (popup.isShowing()) {
				popup.dismiss();
				popup = null;
			}
		}
		popup = new AlertDialog.Builder(this).setInverseBackgroundForced(true)
				.setTitle(title).setMessage(message).setIcon(R.drawable.icon)
				.setNegativeButton("닫기", listener)
				.setPositiveButton("보기", listener).setOnKeyListener(this)
				.create();

		popup.show();
	}

	// 백키 이벤트 구현
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
		switch (keyCode)// 발생된 key코드 값에 따른 처리 설정
		{
		case KeyEvent.KEYCODE_BACK:// BACK키
			// Action 1 is KeyEvent.ACTION_UP, so a single back press finishes once instead of on
			// both down and up.
			if (1 == keyEvent.getAction()) {// 이벤트의 up action일 때만
				finish();
			}
			break;
		default:
			break;
		}
		// Returning false leaves the key for the dialog's default handling as well.
		return false;
	}

	protected void cancelNotification(int notificationId) {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager nMgr = (NotificationManager) getSystemService(ns);
		nMgr.cancel(notificationId);
	}
}
