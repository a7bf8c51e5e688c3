/*
 * Signs a user in with an id and password, or hands off to a Facebook flow, and reports LOGIN_OK
 * to the activity that started it. onClick dispatches by view id. A normal login stores the typed
 * credentials and starts a network request whose replies come back as messages to mHandler.
 * Success records the login state and closes the screen, and an error shows a popup. Child screens
 * that end with a login code make this screen finish as well.
 */
package com.renrinex.etc.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.BDApplication;
import com.renrinex.R;
import com.renrinex.etc.facebook.FacebookHelper;
import com.renrinex.group5.FacebookTermsActivity;
import com.renrinex.group5.FindPasswordActivity;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.config.ActivityResultCode;
import com.galradex.config.Config;
import com.galradex.config.Validate;
import com.galradex.network.Network_New;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

public class MemberLogin extends Activity implements View.OnClickListener {

	private EditText login_id, login_pw;
	
	/**
	 * Read only when login succeeds, to decide whether the auto-login flag is stored as true or
	 * false.
	 */
	private CheckBox checkbox_autologin;
	
	private GoogleAnalyticsManager gam;
	private CommonData commonData;
	
	private BDApplication mAppData;	
	private UserInfoSharedPreferences mUserInfo;
	private int mNetworkState = 0;
	
	boolean loadCancel = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tab5_user_login);

		gam = GoogleAnalyticsManager.getInstance();
		commonData = CommonData.getInstance();
		mAppData = (BDApplication) getApplication();
		
		login_id = (EditText) findViewById(R.id.login_id);
		// Restores the id saved by an earlier loadData; getUseridName must return a non-null
		// string, since length() is called on it directly.
		mUserInfo = new UserInfoSharedPreferences(getBaseContext(), Context.MODE_PRIVATE);
		String id = mUserInfo.getUseridName();
		if(id.length() > 0) {
			login_id.setText(id);
		}
		login_pw = (EditText) findViewById(R.id.login_pw);

		checkbox_autologin = (CheckBox) findViewById(R.id.checkbox_autologin); // 자동로그인 체크
		
		ImageButton user_login_ok_btn = (ImageButton) findViewById(R.id.user_login_btn); //로그인 확인 버튼
		ImageButton user_regi_btn = (ImageButton) findViewById(R.id.user_login_reg_btn);		
		TextView tv_pw_search = (TextView) findViewById(R.id.tv_pw_search); // 비밀번호 찾기
		ImageButton bt_facebook = (ImageButton) findViewById(R.id.bt_facebook); // 페이스북 로그인 버튼
		
		tv_pw_search.setOnClickListener(this);
		user_login_ok_btn.setOnClickListener(this);
		user_regi_btn.setOnClickListener(this);
		bt_facebook.setOnClickListener(this);
	}
	
	/**
	 * Shows the nonmember section and makes this activity the listener of its order button, so its
	 * taps reach onClick keyed by that button's id.
	 */
	protected void setNonmember() {
		LinearLayout nonmember = (LinearLayout) findViewById(R.id.user_login_nonmember);
		ImageButton order = (ImageButton) findViewById(R.id.user_login_nonmember_order);
		
		nonmember.setVisibility(View.VISIBLE);
		order.setOnClickListener(this);
	}
	
	/**
	 * Writes the typed id and password to preferences, then starts a NORMAL login carrying the app
	 * version. The reply arrives later through mHandler, not as a return value.
	 */
	protected void loadData() {
		mUserInfo.putUseridName(login_id.getText().toString());
		mUserInfo.putUserPw(login_pw.getText().toString());
		mUserInfo.putSnsKey(""); // 이메일 로그인은 SnsKey를 빈 값으로 전달
		
		Network_New net = new Network_New(this, mHandler);
		net.loadHttpUserLogin(mAppData.getAppVer(), Config.LoginType.NORMAL);
	}
	
	protected void endLoading(){
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(login_id.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(login_pw.getWindowToken(), 0);
	}
	
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch(msg.what) {
			/* 로그인 성공 */
			case 105:
				// The login state becomes true either way; only the auto-login flag follows the
				// checkbox. setResult runs before finish so the caller receives LOGIN_OK.
				if(MemberLogin.this.checkbox_autologin.isChecked()){
					MemberLogin.this.mUserInfo.putLoginState(true);
					MemberLogin.this.mUserInfo.putAutoLogin(true);
				}else{
					MemberLogin.this.mUserInfo.putLoginState(true);
					MemberLogin.this.mUserInfo.putAutoLogin(false);
				}
				setResult(ActivityResultCode.Login.ResultCode.LOGIN_OK.code);
				
				finish();
				Toast.makeText(MemberLogin.this, "로그인 되었습니다.", Toast.LENGTH_LONG).show();
				Util.dismissLoadingPopup(commonData);
				break;
				
			/* 로그인시 자동 닫기 */
			case 1015:
				// Closes the screen only if a login is already recorded; otherwise the message is
				// ignored and the screen stays open.
				if(mUserInfo.getLoginState()) {
					finish();
				}

				break;
				
			/* 로그인 에러 */
			case 5105:
				// msg.obj must hold the error text as a String, since it is cast directly; the
				// popup shows that text with a single close button.
				endLoading();
				String errMessage = (String)msg.obj;
				Util.showNotiPopup(MemberLogin.this, commonData, mHandler, 
						null, errMessage, getString(R.string.close), 0);
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Runs each time the screen becomes visible, including after a child activity returns. It logs
	 * a screen view and posts message 1015 with a 500 ms delay, so a screen opened while already
	 * logged in closes itself.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		gam.sendScreenView(ScreenName.get(getClass().getSimpleName()));
		// 이미 로그인 상태이면 화면을 닫는다
		mHandler.sendEmptyMessageDelayed(1015, 500);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		
        switch(v.getId()) {
        /* 회원가입 버튼 */
		case R.id.user_login_reg_btn:
			intent = new Intent(this, MemberRegistrationInfo.class);
			startActivityForResult(intent, 0);
			break;
			
		/* 비밀번호 찾기 */
		case R.id.tv_pw_search:
			intent = new Intent(this, FindPasswordActivity.class);
			startActivityForResult(intent, 10000);
			break;
			
			/* 페이스북 로그인 버튼 */
		case R.id.bt_facebook:
			// The terms flag is read from the "UserInfo" preferences and defaults to false, so a
			// first-time user sees FacebookTermsActivity before FacebookHelper. Both paths use the
			// same request code, and onActivityResult looks only at the result code.
			SharedPreferences sp = this.getSharedPreferences("UserInfo",
					MODE_PRIVATE);
			boolean isAgreed = sp.getBoolean(
					"Key_facebook_terms_agreed", false);

			if(isAgreed) {
				Intent i = new Intent(this, FacebookHelper.class);
				i.putExtra("facebooklogin", true);
				startActivityForResult(i, ActivityResultCode.Login.REQUEST_CODE);
			} else {
				// 약관 동의 화면을 띄운다.
				Intent i = new Intent(this, FacebookTermsActivity.class);
				startActivityForResult(i, ActivityResultCode.Login.REQUEST_CODE);
			}
			break;
			
		/* 로그인 확인 버튼 */
		case R.id.user_login_btn:
			String str_id = login_id.getText().toString();
			String str_pw = login_pw.getText().toString();
			// A request is sent only when the network check returns 0 and Validate.isConfirmLogin
			// accepts both values; otherwise nothing is sent from here.
			mNetworkState = Util.getNetworkState(this, commonData, false, mAppData);
			
			if(mNetworkState == 0) {
				if(Validate.isConfirmLogin(this, str_id, str_pw)) loadData();
			}
			
			break;
		}
	}
	
	/**
	 * Any child that ends with FACEBOOK_LOGIN_OK or LOGIN_OK makes this screen finish with
	 * LOGIN_OK. The caller therefore sees one success code whichever path was taken. Other result
	 * codes leave the screen open.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult( requestCode, resultCode, data);
		
		Util.QLog(Util.LOG_INFO, "requestCode: " + requestCode + ", resultCode: " + resultCode);
		
		if(resultCode == ActivityResultCode.Login.ResultCode.FACEBOOK_LOGIN_OK.code
				|| resultCode == ActivityResultCode.Login.ResultCode.LOGIN_OK.code) {
			// 결과값을 부모 액티비티로 전달
			setResult(ActivityResultCode.Login.ResultCode.LOGIN_OK.code);
			finish();
		}
	}
}
