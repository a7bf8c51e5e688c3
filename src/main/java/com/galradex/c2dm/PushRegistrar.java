/*
 * Sends the C2DM registration and unregistration requests as service intents addressed only to the
 * Google services framework package. A failure to start that service is logged and otherwise
 * ignored, so it does not reach the caller.
 */
package com.galradex.c2dm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.galradex.utils.Util;

/**
 * GCM(C2DM) 등록 요청: Google 서비스 프레임워크에 REGISTER intent 를 보낸다. 결과(registration_id)는
 * com.google.android.c2dm.intent.REGISTRATION 으로 PushBroadcastReceiver 에 돌아온다.
 */
public class PushRegistrar {

	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	private static final String GSF_PACKAGE = "com.google.android.gsf";

	public static void gcmRegister(Context context) {
		Intent registrationIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
		registrationIntent.setPackage(GSF_PACKAGE);
		// The "app" extra is a PendingIntent that lets the framework identify the calling app;
		// recent Android versions require it to be immutable.
		registrationIntent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
		registrationIntent.putExtra("sender", SENDER_ID);
		try {
			context.startService(registrationIntent);
		} catch (RuntimeException e) {
			// 구글 서비스가 없는 기기
			Util.QLog(Util.LOG_ERROR, "gcmRegister : " + e.toString());
		}
	}

	public static void gcmUnregister(Context context) {
		// Carries no sender extra; unregistering names only the app.
		Intent unregIntent = new Intent("com.google.android.c2dm.intent.UNREGISTER");
		unregIntent.setPackage(GSF_PACKAGE);
		unregIntent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
		try {
			context.startService(unregIntent);
		} catch (RuntimeException e) {
			Util.QLog(Util.LOG_ERROR, "gcmUnregister : " + e.toString());
		}
	}
}
