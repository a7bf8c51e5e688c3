/*
 * Lets the user choose Facebook or email sign-up and forwards any "callback" extra it was started
 * with to the chosen screen. Facebook goes through FacebookTermsActivity first unless the stored
 * agreement flag is true. When the chosen screen finishes with a login result, this screen passes
 * LOGIN_OK to its own caller and closes.
 */
package com.renrinex.etc.member;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.renrinex.R;
import com.renrinex.etc.facebook.FacebookHelper;
import com.renrinex.group5.FacebookTermsActivity;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.config.ActivityResultCode;

public class MemberRegistrationInfo extends Activity implements View.OnClickListener {
	
	private GoogleAnalyticsManager gam;
	/**
	 * Stays null when the starting intent has no "callback" extra, and then the child intents get
	 * no such extra at all.
	 */
	private String mCallback = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_user_reg); // 회원 가입 확인
		gam = GoogleAnalyticsManager.getInstance();
		gam.sendScreenView(this.getClass().getSimpleName());
		
		Intent intent = getIntent();
		mCallback = intent.getStringExtra("callback");
		
		ImageButton bt_facebook = (ImageButton)findViewById(R.id.bt_facebook);
		ImageButton bt_email = (ImageButton)findViewById(R.id.bt_email);

		bt_facebook.setOnClickListener(this);
		bt_email.setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Both login result codes collapse into LOGIN_OK; MemberLogin, which opens this screen, treats
	 * that code as success and finishes too.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode == ActivityResultCode.Login.ResultCode.FACEBOOK_LOGIN_OK.code
				|| resultCode == ActivityResultCode.Login.ResultCode.LOGIN_OK.code) {
			// 결과값을 부모 액티비티로 전달
			setResult(ActivityResultCode.Login.ResultCode.LOGIN_OK.code);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.bt_facebook:
			SharedPreferences sp = this.getSharedPreferences("UserInfo", MODE_PRIVATE);
			boolean isAgreed = sp.getBoolean("Key_facebook_terms_agreed", false);
			
			if(isAgreed) {
				Intent i = new Intent(this, FacebookHelper.class);
				if(mCallback != null) i.putExtra("callback", mCallback);
				// Every child uses request code 0, so results are told apart only by their result
				// code.
				startActivityForResult(i, 0);
			} else {
				// 약관 동의 화면을 띄운다.
				Intent i = new Intent(this, FacebookTermsActivity.class);
				if(mCallback != null) i.putExtra("callback", mCallback);
				startActivityForResult(i, 0);
			}
			break;

		case R.id.bt_email:
			Intent userRegi = new Intent(this, MemberEmailRegistration.class);
			if(mCallback != null) userRegi.putExtra("callback", mCallback);
			startActivityForResult(userRegi, 0);
			
			break;
		}
	}
}
