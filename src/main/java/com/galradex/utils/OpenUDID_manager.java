/*
 * sync() resolves the id once per process: it takes the stored value first, or else creates a new
 * one and stores it before use. getOpenUDID() and isInitialized() only read the cached static.
 */
package com.galradex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * OpenUDID: 기기 식별값. sync() 에서 한 번 만들어 SharedPreferences 에 두고 이후 같은 값을 돌려준다.
 * ANDROID_ID 가 쓸 수 있는 값이면 그것을, 아니면 임의 값을 쓴다. sync() 전에는 null.
 */
public class OpenUDID_manager {

	private static final String PREFS_NAME = "openudid_prefs";
	private static final String PREF_KEY = "openudid";
	/** Android 2.2 기기들이 모두 같은 값을 돌려주던 ANDROID_ID */
	private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

	private static String sOpenUDID = null;

	/**
	 * synchronized, so two first calls cannot create and store different ids.
	 */
	public static synchronized void sync(Context context) {
		if (sOpenUDID != null) return;
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String id = prefs.getString(PREF_KEY, null);
		if (id == null) {
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			// Ids of 8 characters or fewer are rejected, and so is BROKEN_ANDROID_ID.
			if (androidId != null && androidId.length() > 8 && !BROKEN_ANDROID_ID.equals(androidId)) {
				id = androidId;
			} else {
				// A random UUID without hyphens: 32 hex characters.
				id = UUID.randomUUID().toString().replace("-", "");
			}
			// commit() writes synchronously, so the id is stored before sync returns.
			prefs.edit().putString(PREF_KEY, id).commit();
		}
		sOpenUDID = id;
	}

	public static String getOpenUDID() {
		return sOpenUDID;
	}

	public static boolean isInitialized() {
		return sOpenUDID != null;
	}
}
