/*
 * Handles a scheduled review-reminder broadcast. It copies the reminder details from the intent
 * into fields, then asks the server on a background thread whether a review can be written. Only
 * after that check does it cancel the reminder alarm, show a popup and a notification, and log the
 * event. The thread reads the fields set in onReceive, so onReceive must fill them first. Nothing
 * is shown when key is missing, the server reply is empty or an error, or the review alert setting
 * is off.
 */
package com.galradex.c2dm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.renrinex.IntroActivity;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.config.Config;
import com.galradex.network.Network;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.OpenUDID_manager;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewAlarmBroadcastReceiver extends BroadcastReceiver {
	/**
	 * Reminder details from the last broadcast; securityKey goes only to the server and is not
	 * passed to the popup or the notification.
	 */
	String mTitle, mMessage, mId, mNickName, mShopName, mShopNo, mSecurityKey;
	private Context mContext;
	private boolean mPushOn;
	@Override
	public void onReceive(Context context, Intent intent) {		
		// Only this action is handled; other broadcasts are ignored.
		if (intent.getAction().equals("com.google.android.time.intent.SHOWMSG")) {
			
			mContext = context;
			
			// Synced before the server check, which sends OpenUDID_manager.getOpenUDID().
			OpenUDID_manager.sync(mContext);//OpenUDID
			
			//푸쉬 ON or OFF
			UserInfoSharedPreferences userInfo = new UserInfoSharedPreferences(context, Context.MODE_PRIVATE);
			// Read now but checked only after the server replies, so the availability request is
			// made even when the setting is off.
			mPushOn = userInfo.getAlarmReview();
			
			//리뷰 작성이 가능한 push 상세 정보 받음
			mTitle = intent.getStringExtra("title");
			mMessage = intent.getStringExtra("msg");
			//key : shopNo
			mShopNo = intent.getStringExtra("key");
			mShopName = intent.getStringExtra("Shop_Nm");
			mId = intent.getStringExtra("id");
			mNickName = intent.getStringExtra("nickName");
			mSecurityKey = intent.getStringExtra("securityKey");
			
			// Without key nothing further happens; a missing title gets the fixed default.
			if (mShopNo != null) {
				if(mTitle == null) mTitle = "\ubc30\ub2ec\uc758\ubbfc\uc871";
				requestBlockCheck();//차단 확인				
			}
		}
	}
	
	private void showPopup(){
		// The popup gets the Shop_Nm value under shopNm and the Review notification id.
		Intent i = new Intent(mContext, DialogAlarm.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		Bundle bundle = new Bundle();
		bundle.putString("title", mTitle);
		bundle.putString("msg", mMessage);
		bundle.putString("key", mShopNo);
		bundle.putString("shopNm", mShopName);
		bundle.putString("id", mId);
		bundle.putString("nickName", mNickName);
		bundle.putInt("notificationId", Config.NotificationID.Review.id);
		i.putExtras(bundle);
			
		PendingIntent pi = PendingIntent.getActivity(mContext, 0, 
			i, PendingIntent.FLAG_ONE_SHOT);
		try{
			pi.send();
		}catch(Exception e){}
	}
	
	private void showNotification(){
		
		AlarmUtil alarmUtil = new AlarmUtil(mContext);
		//진동 알림 설정
		alarmUtil.setAlarmMode(mContext, Config.AlarmMode.Vibrator.typeCode);
		
		//알림 클릭시에 인트로 페이지로 보낸다.
		Intent notiIntent = new Intent();
		notiIntent.setClass(mContext, IntroActivity.class);
		notiIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		notiIntent.putExtra("key", mShopNo);
		notiIntent.putExtra("shopNm", mShopName);
		notiIntent.putExtra("id", mId);
		notiIntent.putExtra("nickName", mNickName);
		notiIntent.putExtra("notificationId", Config.NotificationID.Review.id);
		// Always uses the Default type and the Review id, with no long text or image.
		alarmUtil.showNotification(mContext, Config.NotificationID.Review.id, 
				Config.NotificationType.Default.typeCode, mTitle, mMessage, notiIntent);
	}

	/**
	 * 브로드 케스트 해제
	 */
	private void unregisterAlarm(){
		Intent i = new Intent("com.google.android.time.intent.SHOWMSG");
		// cancel removes any alarm whose pending intent matches this action and request code 0;
		// extras are not compared when matching.
		PendingIntent sender = PendingIntent.getBroadcast(mContext, 0, i, 0);
		AlarmManager manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		manager.cancel(sender);
	}
	
	/**
	 * 리뷰 등록 차단 확인
	 */
	protected void requestBlockCheck() {

		new Thread(new Runnable() {
			@Override
			public void run() {

				Network network = new Network(mContext);
				String response = network.requestReviewWriteAvailable(OpenUDID_manager.getOpenUDID(), 
						mSecurityKey, mId, mShopNo, getPhoneNum());
				
				// A null, empty or literal exception reply shows nothing; unparsable JSON is also
				// ignored.
				if (response == null || response.equalsIgnoreCase("exception")
						|| response.length() == 0) {
					// 응답이 없으면 알림을 띄우지 않는다.
				} else {

					JSONObject json;
					try {
						json = new JSONObject(response);
						if (json.has("errCode")) {
							// 에러 응답이면 알림을 띄우지 않는다.
						} else {
							// The review alert setting controls only the display, after a reply
							// without errCode.
							if(mPushOn)
							showBlockProc();
						}
					} catch (JSONException e) {
					}
				}
			}
		}).start();
	}
	
	private void showBlockProc(){
		//브로드 케스트 cancel
		unregisterAlarm();
		showPopup();
		showNotification();
		//로그 전송.
		sendKontLog();
	}
	
	private void sendKontLog(){
		KontagentManager kontagentManager = new KontagentManager(mContext);
		kontagentManager.setKontEvent(KontEnum.PushReceiver.PUSH_REVIEW_SHOW);
	}
	
	private String getPhoneNum(){
		String s = "";
		
		try{
			TelephonyManager telManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
			// Dashes are removed and +82 is replaced with 0, so +82-10-1234-5678 becomes
			// 01012345678; any exception, including a null number, leaves an empty string.
			s = telManager.getLine1Number().replace("-", "").replace("+82", "0");
		}catch(Exception e){}
		
		return s;
	}
}
