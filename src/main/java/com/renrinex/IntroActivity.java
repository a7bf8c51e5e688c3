package com.renrinex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.analytics.mixpanel.MixpanelManager;
import com.galradex.analytics.mixpanel.MixpanelTemplate;
import com.galradex.config.Config;
import com.galradex.database.DBPreferableShop;
import com.galradex.item.UrgentNoticeButtonItem;
import com.galradex.json.UrgentNoticeData;
import com.galradex.network.Network;
import com.galradex.network.Network_New;
import com.galradex.sharedpreferences.IntroFlagSharedPreferences;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilJson;
import com.galradex.utils.storage.CommonData;

import org.xmlpull.v1.XmlPullParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Splash activity. It reads push extras, starts auto login and analytics, expires the quick
 * filter, then either shows an urgent notice popup or opens MainActivity.
 */
public class IntroActivity extends Activity {
	// xml splash 영역 설정용 변수
	private static final String SPLASH_TAG_LAYOUT = "Layout";
	private static final String SPLASH_ATTRIBUTE_START_TIME = "startTime";
	private static final String SPLASH_ATTRIBUTE_END_TIME = "endTime";
	private static final String SPLASH_ATTRIBUTE_SOURCE = "src";

	private GoogleAnalyticsManager gam;

	private UserInfoSharedPreferences userInfo;
	private CommonData commonData;
	private BDApplication mAppData;

	/**
	 * Message codes: 106 starts auto login, 100 opens MainActivity, 11200 kills the app.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 106:
				// 자동 로그인
				Network_New network2 = new Network_New(getBaseContext(), mHandler);

				// The login result comes back to this same handler, so its message codes must not
				// clash with 100 or 11200.
				network2.loadHttpUserLogin(mAppData.getAppVer(), false, Config.LoginType.AUTO);

				break;
			case 100:
				// Sent one second after the urgent notice check, or at once when the notice's
				// "continue" button is pressed. The check may send it after a back press has
				// finished the splash; MainActivity then stays closed.
				if (!isFinishing())
					dismissSplash();
				break;

			case 11200:
				Util.killApp();
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro);

		loadSplash(getResources().getXml(R.xml.splash));

		gam = GoogleAnalyticsManager.getInstance();
		mAppData = (BDApplication) getApplication();
		userInfo = new UserInfoSharedPreferences(getBaseContext(), MODE_PRIVATE);
		commonData = CommonData.getInstance();
		init();
	}

	/**
	 * 푸시 메시지로부터 넘어온 값을 저장하여 화면 전환에 넘겨준다
	 */
	private void infoSetting() {
		// Any of these extras may be null on a normal launch, and they are stored as they are.
		// Only the orderer is guarded, so its nick name is kept only when an id is present.
		Intent i = getIntent();
		String key = i.getStringExtra("key");
		String url = i.getStringExtra("url");
		String Shop_Nm = i.getStringExtra("shopNm");
		String alarm_url = i.getStringExtra("alarm_url");
		String alarm_seq = i.getStringExtra("alarm_seq");
		String alarmType = i.getStringExtra("alarmType");
		String ordererId = i.getStringExtra("id");
		String ordererNickName = i.getStringExtra("nickName");
		// 메인백그라운드 이미지 보여주기 해제.
		commonData.mainData = true;

		mAppData.setPushShopNo(key);
		mAppData.setPushShopNm(Shop_Nm);
		if(ordererId != null)
			mAppData.setPushOrderer(ordererId, ordererNickName);
		mAppData.setPushURL(url);

		// 광고 알람용 Data
		mAppData.setAlarmURL(alarm_url);
		mAppData.setAlarmSEQ(alarm_seq);
		mAppData.setAlarmType(alarmType);
		
		// Debug모드 설정
		Util.mDebugMode = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
	}

	private void init() {
		infoSetting();

		// Sent on every launch, before the favorites import and the analytics calls.
		Intent pollingBroadcast = new Intent("com.galradex.c2dm.PollingBroadcast");
		sendBroadcast(pollingBroadcast);

		DBPreferableShop preferableShop = new DBPreferableShop(getBaseContext());

		if (preferableShop.isOpen()) {
			preferableShop.importFavoritesDB();
		}
		// Closed even when it failed to open, so the database is never left open.
		preferableShop.close();

		initAnalytics();
		// 프로비젼 체크 여부를 가져온다
		// 최초 앱을 열엇을때만 체크하면 된다.

		IntroFlagSharedPreferences mIntroFlagSP = new IntroFlagSharedPreferences(getBaseContext(), MODE_PRIVATE);
		boolean isProvisionChecked = mIntroFlagSP.getIsProvisionCheck();

		// 프로비젼 체크를 안한 상태면 프로비젼 팝업을 띄운다.
		if (!isProvisionChecked) {
			// 프로비젼 팝업이 뜬 부분을 프로비젼 액티비티에서 처리해주기 때문에
			// 스플래시 페이지가 넘어간 후 프로비젼 팝업을 띄워달라는 플래그를 넘겨주자
			// 해당 플래그는 프로비전 액티비티에서 처리를 해주자.
			mAppData.setIsProvisionShow(true);
		}

		boolean isAutologin = userInfo.getAutoLogin();

		if (isAutologin) {
			// 오토로긴
			mHandler.sendEmptyMessage(106);
		} else {
			userInfo.putLoginState(false);
		}
		
		// 바로필터 시간 체크
		SharedPreferences BaroFilterInfo = getSharedPreferences("BaroFilterInfo", Context.MODE_PRIVATE);
		// Zero means no quick filter is stored. A stored time that is already past clears the
		// whole "BaroFilterInfo" file, not just this key.
		long baroFilterTime = BaroFilterInfo.getLong("BaroFilterTime", 0);
		Editor BaroFilterInfoEditor;
		
		// 바로필터값이 있을때, 현재 시간을 확인 후 현재시간보다 이전일 때만 삭제
		if (baroFilterTime != 0 && baroFilterTime < System.currentTimeMillis()) {
			BaroFilterInfoEditor = BaroFilterInfo.edit();
			BaroFilterInfoEditor.clear();
			BaroFilterInfoEditor.commit();
		}

		// Must stay last. The notice thread alone decides when the splash ends, through message
		// 100 or the popup.
		requestUrgentNotice();
	}

	@Override
	protected void onStart() {
		super.onStart();
		gam.sendScreenView(getClass().getSimpleName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		gam.sendScreenView(getClass().getSimpleName());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// This stops a pending delayed open of MainActivity. One sent after this is skipped by the
		// handler, as the splash is finishing.
		mHandler.removeMessages(100);
	}

	// xml에 정의된 기간 안이면 해당 splash 레이아웃으로 교체한다.
	private void loadSplash(XmlResourceParser parser) {
		try {
			while (true) {
				// The first matching Layout wins. If none is in range, the intro layout set before
				// this call stays.
				int event = parser.next();

				if (event == XmlPullParser.END_DOCUMENT) {
					break;
				}

				if (event == XmlPullParser.START_TAG) {
					if (parser.getName().equals(SPLASH_TAG_LAYOUT)) {
						String tempStartTime = parser.getAttributeValue(null, SPLASH_ATTRIBUTE_START_TIME);
						String tempEndTime = parser.getAttributeValue(null, SPLASH_ATTRIBUTE_END_TIME);

						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());

						// Times use yyyyMMddHHmm in device local time. For example, 201501010930
						// is 09:30 on 1 January 2015. Both ends are exclusive.
						Date startTime = sdf.parse(tempStartTime);
						Date endTime = sdf.parse(tempEndTime);
						Date currentTime = new Date();

						if (currentTime.after(startTime) && currentTime.before(endTime)) {
							String tempResourceId = parser.getAttributeValue(null, SPLASH_ATTRIBUTE_SOURCE);

							// If the named layout does not exist, getIdentifier returns 0.
							// setContentView then throws, and the empty catch leaves the default
							// layout.
							int resourceId = getResources().getIdentifier(tempResourceId, "layout", getPackageName());
							setContentView(resourceId);
							break;
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	private void initAnalytics() {
		KontagentManager kontagentManager = new KontagentManager(getBaseContext());

		kontagentManager.startSession();

		// Launch
		kontagentManager.setKontEvent(KontEnum.AppLaunch.LAUNCH);

		// Track SESSION START START MIXPANEL
		MixpanelManager mixpanelManager = MixpanelManager.getInstance();
		mixpanelManager.setMixpanelTrakingEvent(MixpanelTemplate.TrackingEventEnum.LAUNCH);

		Intent intent = getIntent();

		// Push click events are logged only when both notificationId and seq are present. Other
		// ids log no click.
		if (intent.getExtras() != null && intent.getExtras().containsKey("notificationId") && intent.getExtras().containsKey("seq")) {
			int notificationId = intent.getExtras().getInt("notificationId");
			String seq = intent.getExtras().getString("seq");

			// Push Click
			if (notificationId == Config.NotificationID.Review.id) {
				kontagentManager.setKontEvent(KontEnum.PushReceiver.PUSH_REVIEW_CLICK);
			} else if (notificationId == Config.NotificationID.Push.id) {
				// The seq is stored on the shared enum constant before the event is sent, so it
				// persists until the next push click.
				KontEnum.PushReceiver.PUSH_NORMAL_CLICK.putN(seq);
				kontagentManager.setKontEvent(KontEnum.PushReceiver.PUSH_NORMAL_CLICK);
			}
		}
	}

	private void requestUrgentNotice() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Network network = new Network(getBaseContext());
				final String result = network.requestUrgentNotice();
				UtilJson<UrgentNoticeData> json = new UtilJson<UrgentNoticeData>();
				final UrgentNoticeData notice = json.fromJson(result, UrgentNoticeData.class);
				// This runs on a worker thread. Splash dismissal is delayed one second when there
				// is no notice, or when the notice is out of its time window. A notice with a null
				// or non-numeric time counts as out of its window.
				boolean inWindow = false;
				try {
					inWindow = notice != null && isVaildDate(Long.valueOf(notice.startTime.trim().toString()), Long.valueOf(notice.endTime.trim().toString()));
				} catch (NullPointerException | NumberFormatException e) {
				}
				if (!inWindow) {
					mHandler.sendEmptyMessageDelayed(100, 1000);
					return;
				}
				// The dialog needs the UI thread, and is not shown once a back press has finished
				// the splash. Once it is shown, only its buttons can move the app on.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!isFinishing())
							makePopup(notice);
					}
				});
			}
		}).start();
	}

	private boolean isVaildDate(long startTime, long endTime) {
		// Notice times are in epoch seconds, not milliseconds. For example, 1420070400 is compared
		// against currentTimeMillis()/1000.
		long current = (System.currentTimeMillis() / 1000);
		return current > startTime && current < endTime;
	}

	private void makePopup(UrgentNoticeData notice) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		// The dialog is not cancelable, so a notice with no buttons leaves the user on the splash
		// screen.
		alertDialog.setTitle(notice.title).setMessage(notice.content).setCancelable(false).setInverseBackgroundForced(true);

		if (notice.buttonList != null)
			for (int i = 0; i<notice.buttonList.size(); i++) {
				final UrgentNoticeButtonItem item = notice.buttonList.get(i);
				switch (i) {
				case 0:
					alertDialog.setPositiveButton(item.name, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							clickAction(item);
						}
					});
					break;
				case 1:
					alertDialog.setNegativeButton(item.name, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							clickAction(item);
						}
					});
					break;
				case 2:
					alertDialog.setNeutralButton(item.name, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							clickAction(item);
						}
					});
					break;
				}
			}
		alertDialog.show();
	}

	private void clickAction(UrgentNoticeButtonItem item) {
		// The landing URL opens before the action is handled, so "close" can open a page and still
		// finish the splash.
		if (item.landingUrl != null && item.landingUrl.length() > 0) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.landingUrl));
			startActivity(intent);
		}

		// A null action throws here. An action other than close or continue leaves the dialog
		// dismissed and the splash stuck.
		if (item.action.equalsIgnoreCase("close")) {
			finish();
		} else if (item.action.equalsIgnoreCase("continue")) {
			mHandler.sendEmptyMessage(100);
		}
	}

	/**
	 * Dismiss splash activity and open MainActivity
	 */
	private void dismissSplash() {
		Intent i = new Intent(this, MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a running MainActivity instead of stacking a second
		// one.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		startActivity(i);
		finish();

		// Views are recycled after finish() because this screen is not shown again.
		Util.doRecycle(getWindow().getDecorView().getRootView());
	}
}
