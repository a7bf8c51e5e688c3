/*
 * Shows the choice between Facebook and email sign-up and passes any "callback" extra on to the
 * chosen flow. The Facebook path goes straight to FacebookHelper if the user already agreed to its
 * terms, and otherwise opens the terms screen. The email path opens UserRegEmail inside the tab
 * group. The main screen calls onFinish to return to the stored tab.
 */
package com.renrinex.group5;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.renrinex.BDApplication;
import com.renrinex.MainActivity;
import com.renrinex.R;
import com.renrinex.etc.facebook.FacebookHelper;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.main.TabGroupActivity;

public class UserRegistration extends Activity implements View.OnClickListener{

	private GoogleAnalyticsManager gam;
	private BDApplication mAppData;
	private String mCallback;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_user_reg);

		mAppData = (BDApplication) getApplication();
		
		gam = GoogleAnalyticsManager.getInstance(); //구글 애널리틱스
		gam.sendScreenView(this.getClass().getSimpleName());
		
		Intent intent = this.getIntent();
		String url = intent.getStringExtra("callback");
		if (url != null) {
			mCallback = url;
		}

		MainActivity.TabVisibility(0);
		
		ImageButton bt_facebook =(ImageButton)findViewById(R.id.bt_facebook);
		ImageButton bt_email = (ImageButton)findViewById(R.id.bt_email);
		bt_facebook.setOnClickListener(this);
		bt_email.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	// 이 화면이 내려온다음 호출되는 함수 (main에서 호출한다)
	public void onFinish() {
		// Switches tabs only when a return target was stored and then clears it; unlike
		// UserRegEmail, it never opens the callback page.
		if(mAppData.getUserRegReturnYN()) {
			MainActivity.tabHost.setCurrentTab(mAppData.getUserRegReturnTabIndex());
			mAppData.resetUserRegReturnInfo();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.bt_facebook:
			SharedPreferences pref = getSharedPreferences("UserInfo", MODE_PRIVATE);
			// The agreement flag is read from "UserInfo" and defaults to false, so a user with no
			// stored flag sees FacebookTermsActivity.
			boolean isfacebookTermsAgree = pref.getBoolean("Key_facebook_terms_agreed", false);
			// This screen is finished before either next screen starts.
			finish();
			if(isfacebookTermsAgree){
				Intent intent = new Intent(this, FacebookHelper.class);
				if (mCallback != null) {
					intent.putExtra("callback", mCallback);
				}
				startActivity(intent);
			}
			else{
				// The terms screen starts as a tab-group child, while FacebookHelper above starts
				// as a normal activity.
				Intent i = new Intent(this, FacebookTermsActivity.class);
				if (mCallback != null) {
					i.putExtra("callback", mCallback);
				}
				((TabGroupActivity) getParent()).startChildActivity("FacebookTermsActivity", i);
			}
			break;
			
		case R.id.bt_email:
			// The email screen opens as the tab-group child "user_regemail", with the callback
			// passed on.
			finish();
			Intent userRegi = new Intent((TabGroupActivity) getParent(), UserRegEmail.class);
			if (mCallback != null) {
				userRegi.putExtra("callback", mCallback);
			}
			((TabGroupActivity) getParent()).startChildActivity("user_regemail", userRegi);
			break;
		}
	}
	
}
