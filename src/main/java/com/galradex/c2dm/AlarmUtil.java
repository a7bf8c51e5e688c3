/*
 * Schedules, tracks and displays polled push alarms. A received list first passes the push on/off
 * check. Each item is then stored in the DBPollingPush table under its sequence number with a
 * status code and scheduled as a one-shot AlarmManager broadcast, unless its stored time has
 * already passed, in which case it is marked lost. Receiving, losing, denying and withdrawing an
 * item each send an analytics event, chosen by whether the item's type code equals the Bangga
 * type. Notifications use big-text or big-picture styles above API 15 and a plain notification
 * otherwise.
 */
package com.galradex.c2dm;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.renrinex.BDApplication;
import com.renrinex.R;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.config.Config;
import com.galradex.database.DBPollingPush;
import com.galradex.item.PushAlarmItem;
import com.galradex.sharedpreferences.IntroFlagSharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class AlarmUtil {

	/**
	 * Null when the one-argument constructor is used; the list methods, cancelAlarm and
	 * checkConfigAlarmYN (when push is off and the list is non-empty) all dereference it, so those
	 * calls need the two-argument constructor.
	 */
	private DBPollingPush mDatabase;
	private Context mContext;
	/**
	 * The "UserInfo" preferences supply the "Key_alarm_push" switch and the "time_variation_ms"
	 * offset used when scheduling.
	 */
	private SharedPreferences pref;
	private KontagentManager kontagentManager;

	public AlarmUtil(Context context) {
		mContext = context;
		pref = mContext.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		kontagentManager = new KontagentManager(context);
	}

	public AlarmUtil(Context context, DBPollingPush database) {
		mContext = context;
		mDatabase = database;
		pref = mContext.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		kontagentManager = new KontagentManager(context);
	}

	/**
	 * delayTime is an absolute wall-clock time in epoch milliseconds because RTC_WAKEUP is used,
	 * and the broadcast then repeats once a day. Request code 0 with FLAG_CANCEL_CURRENT cancels
	 * any earlier pending intent for this action, so repeated calls leave a single get alarm.
	 */
	public void setAlarmGet(long delayTime) {
		Intent i = new Intent("com.galradex.c2dm.PollingBroadcast.get");
		PendingIntent sender = PendingIntent.getBroadcast(mContext, 0, i,
				PendingIntent.FLAG_CANCEL_CURRENT);

		AlarmManager manager = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);

		manager.setRepeating(AlarmManager.RTC_WAKEUP, delayTime,
				AlarmManager.INTERVAL_DAY, sender);
	}

	/**
	 * First stage for a fresh list: unknown sequences are inserted as GET, known sequences whose
	 * stored time has passed become LOST and are skipped, and every other item is scheduled.
	 * checkConfigAlarmYN runs before the null check because it handles a null list itself and
	 * still returns true when push is off.
	 */
	public void setAlarmGetList(List<PushAlarmItem> data) {
		if (checkConfigAlarmYN(data)) {
			return;
		}

		if (data == null) {
			return;
		}

		for (int i = 0; i < data.size(); i++) {
			PushAlarmItem item = data.get(i);

			// The sequence number is both the table key and, in setAlarm, the PendingIntent
			// request code, so each sequence owns its own alarm.
			int AppAlmSeq = item.getSeq();

			// DB 임시테이블에 insert
			if (!mDatabase.hasData(AppAlmSeq)) {
				mDatabase.insert(item, STATUS_GET);

				// Bangga items report Show_Wating_Day to analytics; other types report the
				// sequence number as a string.
				if (item.App_Alm_Ty_Cd.equals(Config.AlarmType.Bangga.toString())) {
					KontEnum.NotiBangaReceiver.GET.putN(item.Show_Wating_Day);
					kontagentManager
							.setKontEvent(KontEnum.NotiBangaReceiver.GET);
				} else {
					KontEnum.NotiNormalReceiver.GET.putN(""+AppAlmSeq);
					kontagentManager
							.setKontEvent(KontEnum.NotiNormalReceiver.GET);
				}
			} else {
				// Expiry is a strict comparison: with a stored time of 10:00:00 and a current time
				// of 10:00:01, the item is lost; at exactly 10:00:00 it is still scheduled.
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(System.currentTimeMillis());
				long now = c.getTimeInMillis();
				String day = mDatabase.getDataRegTime(AppAlmSeq);

				try {
					// A ParseException skips the expiry check and scheduling continues.
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					Date regDate = format.parse(day);

					// Already past its time: marked status 4 (lost), and processing moves on to
					// the next item in the list.
					if (now > regDate.getTime()) {
						mDatabase.update(AppAlmSeq, STATUS_LOST);

						if (item.App_Alm_Ty_Cd.equals(Config.AlarmType.Bangga
								.toString())) {
							KontEnum.NotiBangaReceiver.LOST
									.putN(item.Show_Wating_Day);
							kontagentManager
									.setKontEvent(KontEnum.NotiBangaReceiver.LOST);
						} else {
							KontEnum.NotiNormalReceiver.LOST.putN(""+AppAlmSeq);
							kontagentManager
									.setKontEvent(KontEnum.NotiNormalReceiver.LOST);
						}

						continue;
					}
				} catch (ParseException e1) {
				}
			}

			// Reached by new items and by known items that have not expired. Bangga items are set
			// to CONFIRM here and go straight to the show broadcast, while other types first get
			// the earlier confirm broadcast.
			if (item.App_Alm_Ty_Cd.equals(Config.AlarmType.Bangga.toString())) {
				mDatabase.updateData(item, STATUS_CONFIRM);

				setAlarm("com.galradex.c2dm.PollingBroadcast.show", item, AppAlmSeq);
			} else {
				setAlarm("com.galradex.c2dm.PollingBroadcast.confirm", item, AppAlmSeq);
			}
		}
	}

	/**
	 * Second stage for items already in the table: each stored time is checked against now,
	 * expired items become LOST with an analytics event, and the rest get a show alarm. Here
	 * setAlarm sits inside the try block, so an unparseable stored time means that item is not
	 * scheduled.
	 */
	public void setAlarmConfirmList(List<PushAlarmItem> data) {
		if (checkConfigAlarmYN(data)) {
			return;
		}

		if (data == null) {
			return;
		}

		for (int i = 0; i < data.size(); i++) {
			PushAlarmItem item = data.get(i);

			int AppAlmSeq = item.getSeq();

			// Now is read again for each item, so a long list is compared against the current time
			// of each iteration.
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(System.currentTimeMillis());
			long now = c.getTimeInMillis();
			String dayConfirm = mDatabase.getDataRegTime(AppAlmSeq);

			try {
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date regDate = format.parse(dayConfirm);

				// Expiry skips only this item; remaining items in the list are still scheduled.
				if (now > regDate.getTime()) {
					mDatabase.update(AppAlmSeq, STATUS_LOST);

					if (item.App_Alm_Ty_Cd.equals(Config.AlarmType.Bangga.toString())) {
						KontEnum.NotiBangaReceiver.LOST
								.putN(item.Show_Wating_Day);
						kontagentManager
								.setKontEvent(KontEnum.NotiBangaReceiver.LOST);
					} else {
						KontEnum.NotiNormalReceiver.LOST.putN(""+AppAlmSeq);
						kontagentManager
								.setKontEvent(KontEnum.NotiNormalReceiver.LOST);
					}

					continue;
				}

				setAlarm("com.galradex.c2dm.PollingBroadcast.show", item, AppAlmSeq);
			} catch (ParseException e1) {
			}
		}
	}

	/**
	 * 
	 * @param data
	 * @param AppAlmSeq
	 */
	public void setAlarm(String actionType, PushAlarmItem data, int AppAlmSeq) {

		// Builds the trigger time from Show_Dt and Show_Tm and sets a one-shot RTC_WAKEUP alarm
		// whose intent carries "seq" and "typeCode". A null item or a date that fails to parse
		// schedules nothing and raises no error.
		try {
			if (data != null) {
				// Show_Dt and Show_Tm are joined with a space to match the "yyyy-MM-dd HH:mm:ss"
				// pattern.
				String day = data.Show_Dt + " " + data.Show_Tm;
				Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.parse(day);
				long lAlarmDate = 0L;

				// Example: a show time of 12:00:00 with a stored offset of 30000 ms gives a
				// confirm alarm at 11:49:30.
				if (actionType.equals("com.galradex.c2dm.PollingBroadcast.confirm")) {
					// 시간 변동율(time_variation_ms)과 10분을 앞당겨 확인
					lAlarmDate = date.getTime()
							- pref.getLong("time_variation_ms", 0)
							- 600000L;
				} else {
					if (data.App_Alm_Ty_Cd.equals(Config.AlarmType.Bangga.toString())) {
						// ranSec ranges from 0 to 58 and is added directly to the millisecond
						// timestamp.
						Random rand = new Random();
						int ranSec = rand.nextInt(59);
						lAlarmDate = date.getTime() + ranSec ;
					} else {
						lAlarmDate = date.getTime();
					}
				}

				Intent intent = new Intent(actionType);
				intent.putExtra("seq", AppAlmSeq);
				intent.putExtra("typeCode", data.App_Alm_Ty_Cd);

				// FLAG_CANCEL_CURRENT with the sequence as request code replaces an earlier
				// pending intent for the same action and sequence, while other sequences keep
				// their own alarms. cancelAlarm rebuilds the show intent with a matching request
				// code to remove these.
				PendingIntent sender = PendingIntent
						.getBroadcast(mContext, AppAlmSeq, intent,
								PendingIntent.FLAG_CANCEL_CURRENT);
				AlarmManager manager = (AlarmManager) mContext
						.getSystemService(Context.ALARM_SERVICE);
				manager.set(AlarmManager.RTC_WAKEUP, lAlarmDate, sender);
			}

		} catch (ParseException e) {
		}
	}

	/**
	 * 알림 수신 설정 On/Off
	 * @param data
	 * @return 알림 수신이 꺼져 있으면 true
	 */
	private boolean checkConfigAlarmYN(List<PushAlarmItem> data) {
		// Defaults to true, so receiving is on unless the key was explicitly saved as false. When
		// it is off, every item in the list is marked DENY and reported, and true is returned so
		// the caller drops the list; a null or empty list returns true with no writes.
		boolean Key_alarm_push_checked = pref.getBoolean("Key_alarm_push",
				true);

		if (!(Key_alarm_push_checked)) {
			if (data != null && data.size() > 0) {
				for (int i = 0; i < data.size(); i++) {
					PushAlarmItem item = data.get(i);
					int AppAlmSeq = item.getSeq();

					// 수신 거부 상태로 갱신
					mDatabase
							.update(AppAlmSeq, STATUS_DENY);
					
					if (item.App_Alm_Ty_Cd.equals(Config.AlarmType.Bangga.toString())) {
						KontEnum.NotiBangaReceiver.DENY.putN(item.Show_Wating_Day);
						kontagentManager
								.setKontEvent(KontEnum.NotiBangaReceiver.DENY);
					} else {
						KontEnum.NotiNormalReceiver.DENY.putN(""+AppAlmSeq);
						kontagentManager
								.setKontEvent(KontEnum.NotiNormalReceiver.DENY);
					}
				}
			}

			return true;
		}

		return false;
	}

	/**
	 * 위도, 경도, 멤버번호, 버전코드
	 * 
	 * @return array array[0] = X; array[1] = Y; array[2] = mem_no; array[3] =
	 *         ver_code;
	 */
	public String[] getDataMemLoc() {
		// Latitude and longitude stay 0.0 unless the provisioning flag is set. Only then are the
		// coordinates read from the "location" preferences, with a fallback to the passive
		// provider's last known location.
		IntroFlagSharedPreferences mIntroFlagSP = new IntroFlagSharedPreferences(
				mContext, Context.MODE_PRIVATE);
		boolean isProvisionChcek = mIntroFlagSP.getIsProvisionCheck();
		String[] returnVal = new String[4];
		SharedPreferences locationPrefs;
		double PAS_latitude = 0.0;
		double PAS_longitude = 0.0;
		SharedPreferences pre = mContext.getSharedPreferences("UserInfo",
				Context.MODE_PRIVATE);

		// 권한 동의 성공
		if (isProvisionChcek) {
			LocationManager locationManager = (LocationManager) mContext
					.getSystemService(Context.LOCATION_SERVICE);
			
			locationPrefs = mContext.getSharedPreferences("location",
					Context.MODE_PRIVATE);

			// The stored strings are parsed with Double.valueOf, so a missing key gives 0.0 and a
			// non-numeric value throws NumberFormatException.
			PAS_latitude = Double.valueOf(locationPrefs.getString("latitude", "0"));
			PAS_longitude = Double.valueOf(locationPrefs.getString("longitude", "0"));

			// 저장된 좌표가 없으면 마지막으로 알려진 위치를 사용
			if (PAS_latitude == 0.0) {
				// The fallback triggers only on latitude 0.0 and replaces both coordinates; when
				// no last location exists, the stored values are kept.
				Location l = locationManager
						.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

				if (l != null) {
					PAS_latitude = l.getLatitude();
					PAS_longitude = l.getLongitude();
				}

			}
		}

		BDApplication appDaa = (BDApplication) mContext
				.getApplicationContext();
		
		returnVal[0] = String
				.valueOf(PAS_latitude);
		returnVal[1] = String
				.valueOf(PAS_longitude);
		// The member number comes back as an empty string when none is stored.
		returnVal[2] = pre.getString("Mem_No", "");
		returnVal[3] = appDaa.getApplicationVer();
        
		return returnVal;
	}
	
	// result code
	public final int STATUS_GET = 1;
	/**
	 * These status values are written per sequence: 1 on insert, 2 for Bangga items before the
	 * show alarm, 4 on expiry and 6 when push is off. cancelAlarm reports a withdrawal only for
	 * rows holding 1 or 2.
	 */
	public final int STATUS_CONFIRM = 2;
	public final int STATUS_SHOW = 3;
	public final int STATUS_LOST = 4;
	public final int STATUS_WITHDRAW = 5;
	public final int STATUS_DENY = 6;
	
	public static final String IMG_POP_CONTENT = "AlarmContentIamge";

	/**
	 * 디폴트 Builder 메소드
	 * 
	 * @param context
	 * @param notifyId
	 * @param alarmCode
	 * @param title
	 * @param message
	 * @param intent
	 */
	public void showNotification(Context context, int notifyId, int alarmCode, String title, String message, Intent intent) {
		// Passes an empty long message and image URL; alarmCode still selects the branch.
		this.showNotification(context, notifyId, alarmCode, title, message, "", intent, "");
	}

	/**
	 * Alarm 분기 메소드
	 * 
	 * @param context
	 * @param notifyId
	 * @param alarmCode
	 * @param title
	 * @param shortMessage
	 * @param longMessage
	 * @param intent
	 * @param imageUrl
	 */
	public void showNotification(Context context, int notifyId, int alarmCode, String title, String shortMessage, String longMessage, Intent intent, String imageUrl) {
		// FLAG_UPDATE_CURRENT with notifyId as request code means that reusing an id refreshes the
		// extras of the existing pending intent.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId, intent, android.app.PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager notiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// Above API 15, the long-text and picture codes get styled notifications and any other
		// code gets the plain one.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

			if (alarmCode == Config.NotificationType.LongText.typeCode) {
				// 긴 글
				Notification noti = new Notification.BigTextStyle(new Notification.Builder(context).setAutoCancel(true).setContentTitle(title)
						.setContentText(shortMessage).setSmallIcon(R.drawable.icon).setContentIntent(pendingIntent).setTicker(title)).bigText(longMessage).build();

				notiManager.notify(notifyId, noti);
			} else if (alarmCode == Config.NotificationType.Picture.typeCode) {
				// 이미지

				ImageLoader imageLoader = ImageLoader.getInstance();
				// RGB_565 and power-of-two subsampling keep the bitmap's memory small.
				DisplayImageOptions options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

				// The image loads asynchronously, so the notification is posted later from a
				// callback. Failure or cancellation falls back to a plain notification, while a
				// completed load with a null bitmap posts nothing.
				imageLoader.loadImage(imageUrl, options, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						showNotificationDefault(mContext, notifyId, title, shortMessage, pendingIntent, notiManager);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
						if(bitmap != null) {
							Notification noti = new Notification.BigPictureStyle(new Notification.Builder(context).setAutoCancel(true).setContentTitle(title)
									.setContentText(shortMessage).setSmallIcon(R.drawable.icon).setContentIntent(pendingIntent).setTicker(title)).bigPicture(bitmap).setBigContentTitle(title).setSummaryText(shortMessage).build();
							notiManager.notify(notifyId, noti);
						}
						
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						showNotificationDefault(mContext, notifyId, title, shortMessage, pendingIntent, notiManager);
					}
				});
			} else {
				// 기본
				showNotificationDefault(mContext, notifyId, title, shortMessage, pendingIntent, notiManager);
			}
		} else {
			// API 15 이하는 모든게 default
			showNotificationDefault(mContext, notifyId, title, shortMessage, pendingIntent, notiManager);
		}

	}

	@SuppressLint("NewApi")
	private void showNotificationDefault(Context context, int notifyId, String title, String message, PendingIntent pendingIntent, NotificationManager nMgr) {

		// Mirrors the API split: newer devices use Notification.Builder with a SecurityException
		// from notify ignored, and older devices use NotificationCompat without that guard.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

			Notification noti = new Notification.Builder(context).setSmallIcon(R.drawable.icon).setContentTitle(title).setContentText(message).setTicker(title)
					.setAutoCancel(true).setContentIntent(pendingIntent).build();
			try {
				nMgr.notify(notifyId, noti);
			} catch (SecurityException e) {
			}
		} else {

			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setSmallIcon(R.drawable.icon).setContentTitle(title).setContentText(message).setAutoCancel(true);
			builder.setContentIntent(pendingIntent);
			nMgr.notify(notifyId, builder.build());
		}
	}

	/**
	 * Vibrates once for the given number of milliseconds.
	 */
	private void setVibrator(int milliseconds) {
		Vibrator vi = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		vi.vibrate(milliseconds);
	}

	private void playSound() {
	}

	public void setAlarmMode(Context context, String alarmMode) {
		// Integer.valueOf throws NumberFormatException for a non-numeric mode string.
		setAlarmMode(context, Integer.valueOf(alarmMode));
	}

	/**
	 * Feedback follows the current ringer mode: when the ringer is silent nothing happens, and a
	 * Vibrator code vibrates for 700 ms in either vibrate or normal mode. Codes matching no branch
	 * do nothing.
	 */
	public void setAlarmMode(Context context, int alarmMode) {
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int mode = am.getRingerMode();
		if (alarmMode == Config.AlarmMode.Vibrator.typeCode) {
			// 진동, 소리 -> 진동
			if (mode == AudioManager.RINGER_MODE_VIBRATE || mode == AudioManager.RINGER_MODE_NORMAL) {
				setVibrator(700);
			}
		} else if (alarmMode == Config.AlarmMode.Sound.typeCode) {
			// 소리
			if (mode == AudioManager.RINGER_MODE_NORMAL) {
				playSound();
			}
		} else if (alarmMode == Config.AlarmMode.SoundAndVibrator.typeCode) {
			// 소리 + 진동
			if (mode == AudioManager.RINGER_MODE_NORMAL) {
				playSound();
				setVibrator(700);
			} else if (mode == AudioManager.RINGER_MODE_VIBRATE) {
				setVibrator(700);
			}
		} else if (alarmMode == Config.AlarmMode.Silent.typeCode) {
			// 무음
		}
	}

	/**
	 * The id must match the notifyId passed to showNotification.
	 */
	public void cancelNotification(int id) {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager nM = (NotificationManager) mContext.getSystemService(ns);
		nM.cancel(id);
	}

	/**
	 * Acts only on the Bangga type code. For each Bangga row it cancels that row's show alarm,
	 * reports a withdrawal when column 16 holds 1 or 2 using column 20 as the value, and finally
	 * deletes all Bangga rows.
	 */
	public void cancelAlarm(int alarm_type) {
		if (alarm_type == Config.AlarmType.Bangga.typeCode) {
			Cursor cursor = mDatabase.selectBangga();

			while (cursor.moveToNext()) {
				Intent intent = new Intent("com.galradex.c2dm.PollingBroadcast.show");

				// Intent matching ignores extras, so the show action plus the row's column 1 as
				// request code are enough to match the alarm set in setAlarm.
				PendingIntent sender = PendingIntent.getBroadcast(mContext, cursor.getInt(1), intent,
						0);

				AlarmManager manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
				manager.cancel(sender);

				if (cursor.getInt(16) == 1 || cursor.getInt(16) == 2) {
					KontEnum.NotiBangaReceiver.WITHDRAW.putN(cursor.getString(20));
					kontagentManager
							.setKontEvent(KontEnum.NotiBangaReceiver.WITHDRAW);
				}
			}
			// The cursor is closed before deleteBangga, so the rows are removed only after every
			// alarm has been cancelled.
			cursor.close();

			mDatabase.deleteBangga();
		}
	}
}
