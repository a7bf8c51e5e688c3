/*
 * Shows an alarm's popup image with OK and Cancel buttons, with sizes scaled from a 720-pixel-wide
 * reference. Extras are read in onCreate and again in onNewIntent. setContent then resizes the
 * views and loads the image saved under AlarmContentIamge. OK forwards the received extras to
 * IntroActivity and cancels the alarm's notification, while Cancel only closes the popup.
 */
package com.galradex.c2dm;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renrinex.IntroActivity;
import com.renrinex.R;
import com.galradex.config.Config;
import com.galradex.utils.UtilImg;

public class PopupAlarm extends AlarmTemplate implements View.OnClickListener {

	private ImageView contentView;
	private RelativeLayout btWrap;
	private ImageButton btOk, btCancel;
	private Bundle bundle;
	private String alarmType;
	private int mNotiId = -1;
	private FrameLayout layShowPop;
	private AlarmUtil mAlarmUtil;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_showpop);

		Intent getIntent = getIntent();
		getIntentExtras(getIntent);

		init();
		setContent();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		getIntentExtras(intent);
		// Views are already bound by init, so only the extras and the content are refreshed.
		setContent();
	}

	private void getIntentExtras(Intent intent) {
		bundle = intent.getExtras();
		alarmType = bundle.getString("alarmType");
		if (alarmType == null)
			alarmType = "";
		// Reset on every intent so an id from an earlier intent is not reused. When the key is
		// absent, onClick picks the id from alarmType.
		mNotiId = -1;
		if (bundle.containsKey("notificationId"))
			mNotiId = bundle.getInt("notificationId");
	}

	private void init() {
		mAlarmUtil = new AlarmUtil(getBaseContext());

		contentView = (ImageView) findViewById(R.id.iv_image1);
		layShowPop = (FrameLayout) findViewById(R.id.layShowPop);
		btWrap = (RelativeLayout) findViewById(R.id.bt_wrap);
		btOk = (ImageButton) findViewById(R.id.bt_ok);
		btCancel = (ImageButton) findViewById(R.id.bt_cancel);

		btOk.setOnClickListener(this);
		btCancel.setOnClickListener(this);
	}

	private void setContent() {
		btOk.setVisibility(View.VISIBLE);
		btCancel.setVisibility(View.VISIBLE);

		final WindowManager mWm = (WindowManager) getSystemService(WINDOW_SERVICE);
		final Display mDisplay = mWm.getDefaultDisplay();

		int mWidth = mDisplay.getWidth();

		// 720px 폭 기준으로 크기 비율 계산
		float ratio = mWidth/720f;

		// Example: a 1080-pixel-wide display gives a ratio of 1.5. The image is then 825 by 1020,
		// with padding 13 and wrap padding 30. Buttons are 127 high, with OK 516 and Cancel 234
		// wide, since the int casts truncate.
		int ivW = (int) (550*ratio);
		int ivH = (int) (680*ratio);
		int ivPadding = (int) (9*ratio);
		int wrapPadding = (int) (20*ratio);
		int btH = (int) (85*ratio);
		int btCancelW = (int) (156*ratio);
		int btOkW = (int) (344*ratio);

		layShowPop.setPadding(ivPadding, ivPadding, ivPadding, ivPadding);
		contentView.setLayoutParams(new FrameLayout.LayoutParams(ivW,ivH));
		btWrap.setPadding(wrapPadding, wrapPadding, wrapPadding, wrapPadding);
		
		FrameLayout.LayoutParams btWrapLp = (FrameLayout.LayoutParams)btWrap.getLayoutParams();
		// The button row is given the image's width.
		btWrapLp.width = ivW;
		btWrap.setLayoutParams(btWrapLp);
		
		RelativeLayout.LayoutParams btCancelLp = (RelativeLayout.LayoutParams)btCancel.getLayoutParams();
		btCancelLp.width = btCancelW;
		btCancelLp.height = btH;
		btCancel.setLayoutParams(btCancelLp);
		RelativeLayout.LayoutParams btOkLp = (RelativeLayout.LayoutParams)btOk.getLayoutParams();
		btOkLp.width = btOkW;
		btOkLp.height = btH;
		btOk.setLayoutParams(btOkLp);

		// Reloaded on every setContent call, so a new intent shows the image saved most recently.
		contentView.setImageBitmap(UtilImg.getImageFile(this, "AlarmContentIamge"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_ok:

			Intent intent = new Intent(PopupAlarm.this, IntroActivity.class);
			// The whole bundle is forwarded, so IntroActivity receives the alarm_url, alarm_seq
			// and alarmType keys the sender put in.
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			startActivity(intent);
			if (mNotiId == -1) {
				if (alarmType.equals(Config.AlarmType.Bangga.toString()))
					mNotiId = Config.NotificationID.Bangga.id;
				else
					mNotiId = Config.NotificationID.Polling.id;
			}

			// Only OK removes the notification. Cancel leaves it posted.
			cancelNotification(mNotiId);
			finish();

			break;

		case R.id.bt_cancel:

			finish();
			break;

		default:
			break;
		}
	}
}
