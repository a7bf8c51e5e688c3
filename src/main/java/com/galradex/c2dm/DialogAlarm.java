/*
 * Shows an alarm popup from intent extras, both when the activity is created and when an intent
 * arrives for the running activity. "보기" opens IntroActivity with the same extras and cancels the
 * notification, and "닫기" closes the activity.
 */
package com.galradex.c2dm;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.renrinex.IntroActivity;

public class DialogAlarm extends AlarmTemplate {

	private Bundle bundle;
	private String title;
	private String message;
	private int notificationId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		getIntentExtras(intent);
		show();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		getIntentExtras(intent);
		show();
	}

	/**
	 * Intent Extras 에서 데이터 가져옴
	 * 
	 * @param intent
	 */
	private void getIntentExtras(Intent intent) {
		// The launching intent must carry extras; a null bundle throws here. notificationId
		// defaults to -1 when absent.
		bundle = intent.getExtras();
		title = bundle.getString("title");
		message = bundle.getString("msg");
		notificationId = bundle.getInt("notificationId", -1);
	}

	/**
	 * 팝업 보여줌
	 */
	private void show() {
		final Intent notiIntent = new Intent();
		notiIntent.setClass(DialogAlarm.this,
				IntroActivity.class);
		// CLEAR_TOP with SINGLE_TOP brings an existing IntroActivity forward rather than stacking
		// a new one, and the original extras are passed on.
		notiIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		notiIntent.putExtras(bundle);
		
		showPopup(title, message, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_NEGATIVE:
					finish();
					break;

				// This branch leaves the popup activity running while IntroActivity opens.
				case DialogInterface.BUTTON_POSITIVE:
					startActivity(notiIntent);
					cancelNotification(notificationId);
					break;

				default:
					break;
				}
			}
		});
	}
}
