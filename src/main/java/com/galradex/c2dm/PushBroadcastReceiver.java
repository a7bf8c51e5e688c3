/*
 * Handles push broadcasts. A registration result sends the new token to the MixpanelManager people
 * profile, then to the server on a background thread, and the outcome is stored in push
 * preferences. A received message is shown only when the user's push setting is on; otherwise it
 * is just logged as denied. The message is parsed one of two ways depending on whether it carries
 * mp_message, saved to the message box through DBMenuAlarm, shown as a notification and sometimes
 * a popup activity, then logged. onReceive assigns mContext, kontManager and dbMenuAlarm first,
 * and every other method, including background work, reads those fields.
 */
package com.galradex.c2dm;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.renrinex.IntroActivity;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.analytics.mixpanel.MixpanelManager;
import com.galradex.config.Config;
import com.galradex.database.DBMenuAlarm;
import com.galradex.item.MenuAlarmItem;
import com.galradex.network.Network;
import com.galradex.sharedpreferences.PushSharedPreferences;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilImg;
import com.galradex.utils.storage.CommonData;

import org.json.JSONObject;

public class PushBroadcastReceiver extends BroadcastReceiver{
	/**
	 * One fixed file name under which the downloaded popup image is saved, so every popup uses the
	 * same name.
	 */
	private static final String IMG_FILE_NAME = "push_popup.png";
	
	private DBMenuAlarm dbMenuAlarm;
	private Context mContext;
	private KontagentManager kontManager;
	
	/**
	 * Token from the last registration intent; RegistRunnable reads it from its own thread after
	 * onReceive returns, so it must be set before that thread starts.
	 */
	private String registration_id = "";
	
	@Override
	public void onReceive(Context context, Intent intent){
		// These fields are assigned on every broadcast because all later methods read them instead
		// of taking a context argument.
		mContext = context;
		kontManager = new KontagentManager(mContext);
		dbMenuAlarm = new DBMenuAlarm(mContext);
		// Only the registration and receive actions are handled; any other action falls through
		// with no effect.
		if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {
			handleRegistration(intent);
		}
		else if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
			//설정에서 푸쉬 동의를 했을경우만..
			UserInfoSharedPreferences userInfoSP = new UserInfoSharedPreferences(context, Context.MODE_PRIVATE);
			// When the push setting is off, nothing is stored or shown; only a PUSH_NORMAL_DENY
			// event is logged.
			boolean isPush = userInfoSP.getAlarmPush();
			
			Util.QLog(Util.LOG_DEBUG, "isPush !! : " + isPush);
			if(isPush) handleReceive(intent);
			else sendKontLog(KontEnum.PushReceiver.PUSH_NORMAL_DENY, intent);
			
		}
	}
	
	/**
	 * Attaches the message sequence before sending: messages with mp_message carry it under s,
	 * others under seq, and if neither key is present the event is sent without one.
	 */
	private void sendKontLog(KontEnum.PushReceiver pushReceiver, Intent intent){
		// 믹스패널 푸쉬와 일반 푸쉬 구분
		if (intent.getExtras().containsKey("mp_message")) // 믹스패널은 시퀀스가 "s"로 들어온다
			pushReceiver.putN(intent.getStringExtra("s"));
		else if (intent.getExtras().containsKey("seq" )) // 일반 메세지는 시퀀스가 "seq"로 들어온다
			pushReceiver.putN(intent.getStringExtra("seq"));
		// 로그 전송.
		kontManager.setKontEvent(pushReceiver);
	}
	
	private void handleRegistration(Intent intent) {
		// Read before the branches; it can be null when the intent reports an error or an
		// unregistration.
		registration_id = intent.getStringExtra("registration_id");				
		
		// Error and unregistration results are checked first, so a token is used only when neither
		// is present.
		if (intent.getStringExtra("error") != null) {
			
		} 
		else if (intent.getStringExtra("unregistered") != null) {
			
		} 
		else if (registration_id != null) {
			//mixpanel 발급된 토큰을 등록한다.
			MixpanelManager mixpanelManager = MixpanelManager.getInstance();
			mixpanelManager.getPeople().setPushRegistrationId(registration_id);
			
			// Server registration runs on a new thread because it makes a network call;
			// RegistRunnable stores the outcome.
			new Thread(new RegistRunnable(RegistRunnable.GCM)).start();
		}
	}
	
	private void handleReceive(Intent intent){
		// The presence of the mp_message key alone picks the parser; if its value is null,
		// messageMixpanel does nothing.
		if (intent.getExtras().containsKey("mp_message")) {
			messageMixpanel(intent);
		} else {
			messageOriginal(intent);
		}
	}
	
	private void messageMixpanel(Intent intent){
		if (intent.getExtras().containsKey("mp_message")) {
			Util.QLog(Util.LOG_DEBUG,"messageMixpanel !! mp_message: " + intent.getExtras().getString("mp_message"));
			String mp_message = intent.getExtras().getString("mp_message");
			if (mp_message != null) {
				// Messages of this kind carry no title, so this fixed title is always used.
				String title = "\ubc30\ub2ec\uc758\ubbfc\uc871";
				
				// - 알림 타입(기본 0)[메세지 파라메터에서 c 로 지정한 값]
				String notiType = intent.getStringExtra("c");
				// A missing or non-numeric c leaves the type at 0, because parse errors are
				// swallowed.
				int tempType = 0;
				if (notiType != null){
					try{
						tempType = Integer.parseInt(notiType);
					}catch(Exception e){}
				}
				
				// - 랜딩 URL (팝업or상태바 선택시에 이동하고자 하는 URL)[메세지 파라메터에서 u 로 지정한 값]
				String scheme = "http://";
				String tempLanignUrl = "sbcs://";
				String landingUrl = intent.getStringExtra("u");
				if (landingUrl != null && landingUrl.length() > 0){
					if (landingUrl.startsWith(scheme)){
						tempLanignUrl = landingUrl.replace("http://", "purlhttp://");
					}else{
						tempLanignUrl = landingUrl;
					}
				}
				
				// - 앨범이미지
				String tempImageUrl = "";
				String imageUrl = intent.getStringExtra("i");
				if (imageUrl != null && imageUrl.length() > 0) tempImageUrl = scheme + imageUrl;
				
				//장문 텍스트
				String tempLongMessage = "";
				String longMessage = intent.getStringExtra("o");
				if ( longMessage != null && longMessage.length() > 0 ) tempLongMessage = longMessage;
				
				String seq = intent.getStringExtra("s");
				// A missing or unparsable s stores 0 in the message box, while the raw string is
				// still passed to the notification.
				int tempSeq = 0;
				if (seq != null){
					try{
						tempSeq = Integer.parseInt(seq);
					}catch(Exception e){}
				}
				// 메세지 박스에 추가.
				MenuAlarmItem item = new MenuAlarmItem(tempSeq, title, mp_message, tempLanignUrl);
				// The entry is saved before anything is shown; this path never opens a popup, only
				// the notification.
				dbMenuAlarm.insert(item);
				
				// 상태바 알림띄우기
				showNotification(Config.NotificationID.Push, title, mp_message, tempLongMessage, tempLanignUrl, tempType, tempImageUrl, seq);
				// 로그 전송.
				sendKontLog(KontEnum.PushReceiver.PUSH_NORMAL_SHOW, intent);
			}
		}
	}
	
	/**
	 * Parses a standard message from its named extras; when msg is missing or empty nothing is
	 * saved, shown or logged.
	 */
	private void messageOriginal(Intent intent){
		// - 알림 타입(기본 0)[메세지 파라메터에서 msgcd 로 지정한 값]
		String notiType = intent.getStringExtra("msgcd");		
		// - 팝업사용 여부(값이 없을 경우 기본 팝업 사용)[메세지 파라메터. 'y': 사용, 그 외: 사용하지 않고 notification 만 사용]
		String usePopup = intent.getStringExtra("popup");
		// - 메세지 타이틀[메세지 파라메터에서 title 로 지정한 값]
		String title = intent.getStringExtra("title");
		// - 메세지 내용[메세지 파라메터에서 msg 로 지정한 값]
		String message = intent.getStringExtra("msg");
		//장문 메세지
		String messageLong = intent.getStringExtra("longmsg");

		// - 랜딩 URL (팝업or상태바 선택시에 이동하고자 하는 URL)[메세지 파라메터에서 url 로 지정한 값]
		String landingUrl = intent.getStringExtra("url");
		// - 앨범이미지
		String imageUrl = intent.getStringExtra("barimgurl");
		// - 팝업이미지
		String popupImageUrl = intent.getStringExtra("popupimgurl");
		// - 시퀀스
		String seq = intent.getStringExtra("seq");
		
		if (message != null && message.length() > 0){
			// A missing or empty title gets the same fixed default used for the other message
			// kind.
			if(title == null || title.length() <= 0) title = "\ubc30\ub2ec\uc758\ubbfc\uc871";
			
			// - 알림 타입(기본 0)
			int tempType = 0;
			if (notiType != null){
				try{
					tempType = Integer.parseInt(notiType);
				}catch(Exception e){}
			}
			
			// - 팝업사용 여부(값이 없을 경우 기본 팝업을 띄운다.)
			boolean tempUsePopup = false;
			
			// 팝업사용 값이나 팝업이미지가 있으면, 팝업사용이 없거나 y 인 경우에만 팝업을 띄운다.(아니면 상태바 메세지)
			if ((usePopup != null && usePopup.length() > 0) || (popupImageUrl != null && popupImageUrl.length()>0)){
				// The popup is shown unless popup is present and is not y (case ignored).
				// Examples: popup=n gives a notification only; popup=Y gives a popup; no popup
				// extra with a popupimgurl also gives a popup.
				if (usePopup == null || usePopup.equalsIgnoreCase("y")) tempUsePopup = true;
			}
			else {//팝업을 띄우겠다고 명시하지 않았을 경우
				// With neither popup nor popupimgurl, the popup is the default.
				tempUsePopup = true;
			} 			
			
			// 시퀀스
			int tempSeq = 0;
			if (seq != null){
				try{
					tempSeq = Integer.parseInt(seq);
				}catch(Exception e){}
			}
			// 로그 전송.
			sendKontLog(KontEnum.PushReceiver.PUSH_NORMAL_SHOW, intent);
			
			// 메세지함에 저장
			MenuAlarmItem item = new MenuAlarmItem(tempSeq, title, message, landingUrl);
			// Saved with the raw landingUrl, unlike the other message kind, which rewrites it.
			dbMenuAlarm.insert(item);
			
			// - 팝업을 띄운다.(상태바 알럿도 함께 띄운다.)
			if (tempUsePopup){
				// The popup path shows the notification itself; with a popup image, that happens
				// only after the image load finishes.
				showMessage(title, message, messageLong, landingUrl, tempType, imageUrl, popupImageUrl, seq);
			}
			// - 상태바에 메세지만 띄운다.
			else {
				showNotification(Config.NotificationID.Push, title, message, messageLong, landingUrl, tempType, imageUrl, seq);
			}
		}
	}	
	
	/**
	 * Without a popupimgurl, DialogAlarm is started at once with title, msg, url and seq. With
	 * one, the image is loaded asynchronously and the load result decides whether PopupAlarm
	 * opens.
	 */
	private void showMessage(final String title, final String message, final String messageLong, final String url, final int notiType, 
			final String imageUrl, String popupImageUrl, final String seq){
				
		if (popupImageUrl != null && popupImageUrl.length() > 0){
			// The load is asynchronous, so the listener runs after onReceive has returned and
			// relies on mContext and the final parameters it captured.
			ImageLoader imageLoader = ImageLoader.getInstance();
			// RGB_565 and integer in-sample downsampling keep the decoded bitmap small.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
	    	.bitmapConfig(Bitmap.Config.RGB_565)
	    	.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	    	.build();
		    
			if (mContext != null){
			    imageLoader.loadImage(popupImageUrl, options, new ImageLoadingListener(){
					@Override
					public void onLoadingStarted(String imageUri, View view) {}
		
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						// A failed or cancelled load falls back to the notification alone, without
						// any popup.
						showNotification(Config.NotificationID.Push, title, message, messageLong, url, notiType, imageUrl, seq);
					}
		
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
						// The bitmap is saved to a file first because PopupAlarm receives only url
						// and notificationId, not the image; a null bitmap shows neither popup nor
						// notification.
						if (bitmap != null){
							// 이미지 캐싱
							UtilImg.
							saveImage(mContext, "AlarmContentIamge", IMG_FILE_NAME, bitmap);
					    	
					    	Intent i = new Intent(mContext, PopupAlarm.class);
					    	i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
					    			| Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
							Bundle bundle = new Bundle();
							bundle.putString("url", url);
							bundle.putInt("notificationId", Config.NotificationID.Push.id);
							i.putExtras(bundle);
								
							// FLAG_ONE_SHOT lets this pending intent be sent only once; send()
							// starts the activity immediately, and any failure to start is
							// ignored.
							PendingIntent pi = PendingIntent.getActivity(mContext, 0, 
								i, PendingIntent.FLAG_ONE_SHOT);
							
							try{
								pi.send();
							}catch(Exception e){}
							
							// 상단 알럿 띄우기
							showNotification(Config.NotificationID.Push, title, message, messageLong, url, notiType, imageUrl, seq);
						}
					}
		
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						showNotification(Config.NotificationID.Push, title, message, messageLong, url, notiType, imageUrl, seq);
					}
				});
			}
		}
		else {
			Intent i = new Intent(mContext, DialogAlarm.class);
	    	// NEW_TASK is set because the activity is started from a receiver context, not from an
	    	// activity.
	    	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
	        
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putString("msg", message);
			bundle.putString("url", url);
			bundle.putInt("notificationId", Config.NotificationID.Push.id);
			bundle.putString("seq", seq);
			i.putExtras(bundle);
				
			PendingIntent pi = PendingIntent.getActivity(mContext, 0, 
				i, PendingIntent.FLAG_ONE_SHOT);
			
			try{
				pi.send();
			}catch(Exception e){}
			
			// notification 띄우기
			showNotification(Config.NotificationID.Push, title, message, messageLong, url, notiType, imageUrl, seq);
		}
	}
	
	/**
	 * Sets vibrate mode and builds a tap intent to IntroActivity with notificationId, url and seq;
	 * the notiId parameter fills only that extra, while the shown notification always uses the
	 * Push id.
	 */
	private void showNotification(Config.NotificationID notiId, String title, String message, String messageLong, String url, int notiType, String imageUrl, String seq){
		AlarmUtil alarmUtil = new AlarmUtil(mContext);
		
		//진동 알림 설정
		alarmUtil.setAlarmMode(mContext, Config.AlarmMode.Vibrator.typeCode);
		
		//알림 클릭시에 인트로 페이지로 보낸다.
		Intent notiIntent = new Intent();
		notiIntent.setClass(mContext, IntroActivity.class);
		notiIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		
		notiIntent.putExtra("notificationId", notiId.id);
		notiIntent.putExtra("url", url);
		notiIntent.putExtra("seq", seq);
		
		// 이미지가 없을 때만 장문/기본 타입으로 바꾼다.
		if(imageUrl == null || imageUrl.length() <= 0){
			// The payload type is kept only when there is an image. Example: type 3 with no image
			// and a longmsg becomes LongText; with neither, it becomes Default.
			if(messageLong != null && messageLong.length() > 0) notiType = Config.NotificationType.LongText.typeCode;
			else notiType = Config.NotificationType.Default.typeCode;
		}
		
		alarmUtil.showNotification(mContext, Config.NotificationID.Push.id,
				notiType, title, message, messageLong, notiIntent, imageUrl);
	}
	
	/**
	 * Sends the device ID and registration_id to the server on a worker thread and stores the
	 * outcome; GCM is the only mode used in this file.
	 */
	private class RegistRunnable implements Runnable {
		
		public static final int GCM = 1;
    	private int mode;
    	
    	public RegistRunnable(int mode){
    		this.mode = mode;
    	}

		@Override
		public void run() {
			try{
				Network network = new Network(mContext);
				boolean isGCM = false;
				if (mode == GCM) isGCM = true;
				String response = network.setPushSetting( isGCM, CommonData.getInstance().configData.getDeviceID(), registration_id, true );
				
				JSONObject jsonObject = new JSONObject(response);
				// Only i_result equal to 1 counts as success; any other value, a missing field,
				// bad JSON or any exception takes the failure path.
				int result = jsonObject.getInt("i_result");
				
				if (result == 1) handleSuccess();
				else handleFail();
			}catch(Exception e){
				handleFail();
			}
		}
		
		private void handleSuccess(){
			if (mode == GCM){
				PushSharedPreferences pushPreferences = new PushSharedPreferences(mContext, Context.MODE_PRIVATE);
				// On success the current app version and the token are stored together as a pair.
				pushPreferences.putAppVersion(Util.getAppVersion(mContext));
				pushPreferences.putRegistrationIdGcm(registration_id);				
			}
		}
		
		private void handleFail(){
			if (mode == GCM){
				PushSharedPreferences pushPreferences = new PushSharedPreferences(mContext, Context.MODE_PRIVATE);
				// Failure resets the version to 0 and the token to an empty string, so no
				// registration stays stored.
				pushPreferences.putAppVersion(0);
				pushPreferences.putRegistrationIdGcm("");
			}
		}
    }
}
