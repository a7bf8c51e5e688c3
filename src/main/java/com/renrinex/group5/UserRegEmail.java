/*
 * Runs the email sign-up screen inside a tab group. It collects an email and password, three
 * required terms checkboxes, an optional email opt-in and a phone number confirmed by an SMS code.
 * Leaving the email field starts a background duplicate check. The join button validates the input
 * and sends the request through Network_New, whose replies arrive on mHandler. A join success
 * saves the credentials under "UserInfo" and starts a login, and the login success closes the
 * screen and broadcasts "com.renrinex.UserReg". The main screen later calls onFinish to return to
 * the tab that opened the flow.
 */
package com.renrinex.group5;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.BDApplication;
import com.renrinex.MainActivity;
import com.renrinex.R;
import com.renrinex.etc.PopWebView;
import com.galradex.analytics.google.GoogleAdwords;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.analytics.mixpanel.MixpanelManager;
import com.galradex.analytics.mixpanel.MixpanelTemplate;
import com.galradex.config.Config;
import com.galradex.config.ConfigURL;
import com.galradex.config.Validate;
import com.galradex.controller.MobileCertificationController;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.network.Network_New;
import com.galradex.utils.Receives;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegEmail extends Activity implements View.OnClickListener {

	private EditText etLoginId;
	private EditText etPassWord;
	private TextView mTextEmailError;
	private Button btnTermsCondition;
	private Button btnTermsPersonal;
	private Button btnTermsThirdParty;
	private Button bEmailAgree;
	private TextView textTermsCondition;
	private TextView textTermsPersonal;
	private TextView textTermsThirdParty;
	private ImageButton ibUserJoin;
	private Network_New mNetwork; // 네트워크 통신용
	private BDApplication mAppData; // 현재 app 상태 정보값들을 가지고 있다
	private CommonData mCommon; // 현재 폴업이 있는지등의 상태값을 가지고 있다
	private TabGroupActivity mParentTabGroup = null; // 부모 탭 activity
	/**
	 * Callback URL taken from the "callback" extra; onFinish opens it in a PopWebView only after a
	 * login through this screen has succeeded.
	 */
	private String mCallback;

	// 휴대폰 인증
	private EditText mEditMobileNumber;
	private EditText mEditMobileCert;
	private ImageButton mBtnMobileNumber;
	private ImageButton mBtnMobileCert;
	private ImageButton mBtnMobileModify;
	private Receives mSmsReceiver;
	/**
	 * Number the server confirmed after the SMS code check; empty means no confirmed phone, and
	 * joining is refused while the number field is still editable and this is empty.
	 */
	private String mCertificatedMobileNumber;

	private MobileCertificationController mobileCertController;

	/**
	 * Seconds left before another code may be requested; set to 60 on a successful send, lowered
	 * by countDownTimer and reset to 0 when the timer ends.
	 */
	private int mRemainTime = 0;

	/**
	 * Binds every view, wires all click and text listeners to this activity, and registers the SMS
	 * receiver that feeds mHandler; that receiver is released again in onDestroy.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_user_reg_email);

		// Only a non-null extra overwrites mCallback, so a missing extra leaves it null and
		// onFinish skips the web view.
		Intent intent = this.getIntent();
		String callback = intent.getStringExtra("callback");
		if (callback != null) {
			mCallback = callback;
		}

		gam = GoogleAnalyticsManager.getInstance(); // 구글 애널리틱스
		gam.sendScreenView(this.getClass().getSimpleName());
		mCommon = CommonData.getInstance();
		// The screen runs as a child of a TabGroupActivity and the cast fails if it is started any
		// other way; popups, toasts and the network helper all use this parent.
		mParentTabGroup = (TabGroupActivity)this.getParent();
		mAppData = (BDApplication) getApplication();
		etLoginId = (EditText) findViewById(R.id.etLoginId);
		mTextEmailError = (TextView)findViewById(R.id.user_registration_email_error_msg);
		final ImageButton ibEmailClear = (ImageButton) findViewById(R.id.user_reg_email_clear);
		
		// The clear button shows only while the email field has text; the password field below
		// uses the same pattern.
		etLoginId.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				 if(s.length() == 0){
					 ibEmailClear.setVisibility(ImageButton.GONE);
				 }else{
					 ibEmailClear.setVisibility(ImageButton.VISIBLE);
				 }
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		ibEmailClear.setOnClickListener(this);
		
		// Gaining focus hides any earlier duplicate-email message; losing it starts the server
		// check, but only for text that passes the local email format check, so a half-typed
		// address never reaches the server.
		etLoginId.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					mTextEmailError.setVisibility(View.GONE);
				} else {
					if (Validate.isValidEmailAddress(etLoginId.getText().toString())) {
						EmailCheckAsyncTask emailCheckTask = new EmailCheckAsyncTask();
						emailCheckTask.execute();
					}
				}
			}
		});

		bEmailAgree = (Button) findViewById(R.id.act_user_reg_email_agree_receive);
		bEmailAgree.setOnClickListener(this);

		etPassWord = (EditText) findViewById(R.id.etPassWord);
		final ImageButton ibPwClear = (ImageButton) findViewById(R.id.user_reg_email_pw_clear);
		
		etPassWord.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				 if(s.length() == 0){
					 ibPwClear.setVisibility(ImageButton.GONE);
				 }else{
					 ibPwClear.setVisibility(ImageButton.VISIBLE);
				 }
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});

		ibPwClear.setOnClickListener(this);

		btnTermsCondition = (Button) findViewById(R.id.bSignAgree);
		btnTermsCondition.setSelected(false);
		btnTermsCondition.setOnClickListener(this);

		btnTermsPersonal = (Button) findViewById(R.id.act_user_reg_email_terms_personal);
		btnTermsPersonal.setSelected(false);
		btnTermsPersonal.setOnClickListener(this);

		btnTermsThirdParty = (Button) findViewById(R.id.act_user_reg_email_terms_third_party);
		btnTermsThirdParty.setSelected(false);
		btnTermsThirdParty.setOnClickListener(this);

		ibUserJoin = (ImageButton) findViewById(R.id.ibUserJoin);
		ibUserJoin.setOnClickListener(this);

		textTermsCondition = (TextView) findViewById(R.id.user_reg_email_sign_agree_text);
		textTermsCondition.setOnClickListener(this);
		textTermsPersonal = (TextView) findViewById(R.id.user_reg_email_terms_personal_text);
		textTermsPersonal.setOnClickListener(this);
		textTermsThirdParty = (TextView) findViewById(R.id.user_reg_email_terms_third_party_text);
		textTermsThirdParty.setOnClickListener(this);

		mEditMobileNumber = (EditText)findViewById(R.id.mobile_certification_mobile_number_edit);
		mBtnMobileNumber = (ImageButton)findViewById(R.id.mobile_certification_mobile_number_send_btn);
		mBtnMobileNumber.setOnClickListener(this);
		mBtnMobileModify = (ImageButton)findViewById(R.id.mobile_certification_mobile_modify_btn);
		mBtnMobileModify.setOnClickListener(this);
		mBtnMobileModify.setVisibility(View.GONE);
		
		mRemainTime = 0;
		
		mEditMobileCert = (EditText)findViewById(R.id.mobile_certification_number_edit);
		mBtnMobileCert = (ImageButton)findViewById(R.id.mobile_certification_number_send_btn);
		mBtnMobileCert.setOnClickListener(this);

		// Incoming SMS broadcasts go to Receives, which is given mHandler; message 33 there fills
		// the code field.
		mSmsReceiver = new Receives(mHandler);
		registerReceiver(mSmsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
		
		mCertificatedMobileNumber = "";
		
		mobileCertController = new MobileCertificationController(getBaseContext());
		
		// The network helper reports join and login results to mHandler with the codes handled
		// there.
		mNetwork = new Network_New(mParentTabGroup, mHandler);

	}

	@Override
	protected void onDestroy() {
		
		// Without this, the receiver registered in onCreate would stay registered after the
		// activity is gone.
		if(mSmsReceiver != null) {
			unregisterReceiver(mSmsReceiver);
		}
		
		super.onDestroy();
	}

	// 이 화면이 내려온다음 호출되는 함수 (main에서 호출한다)
	public void onFinish() {
		// Acts only when the app recorded a return target; the record is reset after the tab
		// switch, so a second call does nothing.
		if (mAppData.getUserRegReturnYN()) {
			// isLogin is set only by message 105, so the callback page is queued only after the
			// post-join login succeeded.
			if (mCallback != null && isLogin) 			{
				// popwebview로 url 띄운다.
				Intent intent = new Intent((TabGroupActivity) getParent(), PopWebView.class);
				intent.putExtra("url", mCallback);
				intent.putExtra("isPurl", true);
				intent.putExtra("ActivityID", "PopWebView");
				// Tab indices 0 to 4 map to the five tab slots; any other index queues no page,
				// but the tab switch below still runs.
				switch(mAppData.getUserRegReturnTabIndex()){
					case 0:
						mAppData.setTab1Intent(intent);
						break;
					case 1:
						mAppData.setTab2Intent(intent);
						break;
					case 2:
						mAppData.setTab3Intent(intent);
						break;
					case 3:
						mAppData.setTab4Intent(intent);
						break;
					case 4:
						mAppData.setTab5Intent(intent);
						break;
				}
			}
			MainActivity.tabHost.setCurrentTab(mAppData.getUserRegReturnTabIndex());
			mAppData.resetUserRegReturnInfo();
		}
	}

	// function : 온클릭이벤트
	@Override
	public void onClick(View v) {
		// All clickable views share this one handler, which dispatches on the view id.
		switch (v.getId()) {
		/* 이메일 수신 동의 버튼 */
		case R.id.act_user_reg_email_agree_receive:
			// The opt-in state lives in the button tag, with "y" for on and the empty string for
			// off; the join request and the saved preferences both read this tag, so it must be
			// non-null before the first tap.
			if (bEmailAgree.getTag().equals("y")) {
				bEmailAgree.setBackgroundResource(R.drawable.bt_email_agree_off);
				bEmailAgree.setTag("");
			} else {
				bEmailAgree.setBackgroundResource(R.drawable.bt_email_agree_on);
				bEmailAgree.setTag("y");
			}
			break;

		case R.id.user_reg_email_clear:
			etLoginId.setText("");
			break;
		case R.id.user_reg_email_pw_clear:
			etPassWord.setText("");
			break;
			
		/* 이용약관 동의 버튼 */
		case R.id.bSignAgree:
			// Each of the three terms buttons keeps its checked state in the selected flag, and
			// Validate.isConfirmUserReg reads those flags on join.
			if (btnTermsCondition.isSelected()) {
				btnTermsCondition.setSelected(false);
			} else {
				btnTermsCondition.setSelected(true);
			}
			break;

			/* 이용약관 동의 텍스트뷰 */
		case R.id.user_reg_email_sign_agree_text:
			// Tapping the text beside a checkbox opens the matching terms page through
			// Util.landingUrl instead of toggling the box.
			Util.landingUrl("purl"+ConfigURL.URL_TERMS, "terms", (TabGroupActivity) getParent(), null, null, null, null);
			break;

			/* 개인정보처리방침 동의 버튼 */
		case R.id.act_user_reg_email_terms_personal:
			if (btnTermsPersonal.isSelected()) {
				btnTermsPersonal.setSelected(false);
			} else {
				btnTermsPersonal.setSelected(true);
			}
			break;

			/* 개인정보처리방침 동의 텍스트뷰 */
		case R.id.user_reg_email_terms_personal_text:
			Util.landingUrl("purl"+ConfigURL.URL_TERMS_PERSONAL, "terms", (TabGroupActivity) getParent(), null, null, null, null);
			break;

			/* 개인정보이관 동의 버튼 */
		case R.id.act_user_reg_email_terms_third_party:
			if (btnTermsThirdParty.isSelected()) {
				btnTermsThirdParty.setSelected(false);
			} else {
				btnTermsThirdParty.setSelected(true);
			}
			break;

			/* 개인정보이관 동의 텍스트뷰 */
		case R.id.user_reg_email_terms_third_party_text:
			Util.landingUrl("purl"+ConfigURL.URL_TERMS_THIRD_PARTY, "terms", (TabGroupActivity) getParent(), null, null, null, null);
			break;
		/* 가입 버튼 */
		case R.id.ibUserJoin:
			// 조건체크 ------------------//
			if (!Validate.isConfirmUserReg(mParentTabGroup, etLoginId.getText().toString(),
					etPassWord.getText().toString(), (btnTermsCondition.isSelected()),
					(btnTermsPersonal.isSelected()), (btnTermsThirdParty.isSelected()))) {
				return;
			}
			// 서버로 가입 요청-----------------------------//
			
			if(!mEditMobileNumber.isEnabled() || (mEditMobileNumber.isEnabled() && mCertificatedMobileNumber.length() > 0)) {
				
				// Sent when the number field is locked, which happens only after a successful code
				// check, or when a confirmed number exists. The opt-in tag becomes "Y" or "N", and
				// the confirmed number and the typed code go along with the email and password.
				mNetwork.loadHttpUserJoinSns(etLoginId.getText().toString(), etPassWord.getText().toString(), bEmailAgree.getTag()
						.equals("y") ? "Y" : "N", mCertificatedMobileNumber, mEditMobileCert.getText().toString());	
				
			} else {
				//문구 고정
				Util.showNotiPopup((TabGroupActivity) getParent(), mCommon, mHandler, null, getString(R.string.user_registration_mobile_cert_require), getString(R.string.close), 0);
			}

			break;
		/* 휴대폰 인증 */
		case R.id.mobile_certification_mobile_modify_btn:
			// Unlocks the number, swaps back to the send button and drops the confirmed number, so
			// joining needs a fresh certification.
			mEditMobileNumber.setEnabled(true);
			setVisibilityCertButtons(false);
			
			mCertificatedMobileNumber = "";
			break;
		case R.id.mobile_certification_mobile_number_send_btn:
			
			// A new code can't be requested while the 60-second wait runs; the popup shows the
			// seconds left.
			if(mRemainTime > 0) {
				// 남은 시간 팝업(문구 고정)
				String message = String.format(getString(R.string.user_registration_mobile_cert_remain_time), mRemainTime);
				Util.showNotiPopup((TabGroupActivity) getParent(), CommonData.getInstance(), null, 
						getString(R.string.inform), message, getString(R.string.confirm), -1);
				return;
			}
			
			// A new request clears the old code and any earlier confirmation, so a stale code
			// can't be paired with a changed number.
			mEditMobileCert.setText("");
			
			mCertificatedMobileNumber = "";
			
			String mobileNumber = mEditMobileNumber.getText().toString();
			
			// The format check uses the number as typed, while the request sends getMobileNumber's
			// version with the dashes removed.
			if (Validate.isValidMobileNumber(mobileNumber)) {
				mobileCertController.getMobileCertNumber(getMobileNumber(), "", new MobileCertificationController.OnResponseListener() {
					 
					@Override
					public void onSuccess(String moblieNumber) {
						// The wait restarts from 60 and the code entry area appears only after the
						// server accepted the send; on failure the server's message is shown
						// instead.
						mRemainTime = 60;
						countDownTimer.start();
						setVisibilityCertArea(true);
					}
					
					@Override
					public void onFailed(String errorCode, String errorMessage) {
						Util.showNotiPopup((TabGroupActivity)getParent(), mCommon, mHandler, null, errorMessage, getString(R.string.close), 0);
					}
				});
			}
			else {
				// 휴대폰 번호 미입력 팝업(문구 고정)
				Util.showNotiPopup((TabGroupActivity) getParent(), CommonData.getInstance(), null, 
						getString(R.string.inform), getString(R.string.user_registration_mobile_number_message), getString(R.string.confirm), -1);
			}
				
			break;
		case R.id.mobile_certification_number_send_btn:
			// An empty code is never sent; the user is asked to type it first.
			if(mEditMobileCert.getText().length() > 0) {
				mobileCertController.certificateMobileNumber(getMobileNumber(), mEditMobileCert.getText().toString(), "", false, new MobileCertificationController.OnResponseListener() {
					
					@Override
					public void onSuccess(String mobileNumber) {
						// On success the server's number becomes the confirmed one, the number
						// field locks, the send button turns into the modify button and the code
						// area hides.
						mEditMobileNumber.setEnabled(false);
						
						mCertificatedMobileNumber = mobileNumber;
						
						setVisibilityCertButtons(true);
						setVisibilityCertArea(false);
					}
					
					@Override
					public void onFailed(String errorCode, String errorMessage) {
						Util.showNotiPopup((TabGroupActivity)getParent(), mCommon, mHandler, null, errorMessage, "닫기", 0);
					}
				});
			}
			else {
				//인증 번호 입력 팝업(문구 고정)
				Util.showNotiPopup((TabGroupActivity) getParent(), CommonData.getInstance(), null, 
						getString(R.string.inform), getString(R.string.user_registration_mobile_cert_message), getString(R.string.confirm), -1);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Runs 60 seconds with one-second ticks, each lowering mRemainTime by one. Starting from 60,
	 * the value nears 0 by the end, and onFinish sets it to exactly 0 whatever the tick count was.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
		
		@Override
		public void onFinish() {
			mRemainTime = 0;
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			mRemainTime--;
		}
	};

	// function : 핸들러
	private Handler mHandler = new Handler() {
		// Handles results from the SMS receiver and the network helper by message code, on the
		// looper of the thread that built the activity.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 수신한 SMS 인증번호
			case 33:
				// The received code fills the code field but is not submitted; the user still taps
				// the check button.
				String certNo = (String) msg.obj;
				Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>>>> certNo : " + certNo);
				mEditMobileCert.setText(certNo);
				break;

			// 가입 성공
			case 100:
				Util.QLog(Log.VERBOSE, "handler : " + (String) msg.obj);
				Util.QLog(Log.VERBOSE, "handler : " + etLoginId.getText().toString());

				// msg.obj holds the join response as a string; it is handed to Kontagent and
				// Mixpanel as member data before the registration events are sent.
				KontagentManager kontagentManager = new KontagentManager(getBaseContext()); // kont 등록
				kontagentManager.setMemJsonData((String)msg.obj);
				kontagentManager.setKontEvent(KontEnum.UserKont.REGISTER_EMAIL);
				kontagentManager.setKontEvent(KontEnum.Funnel.USER_REGISTER);

				GoogleAdwords googleAdword = GoogleAdwords.getInstatnce(UserRegEmail.this);
				googleAdword.sendConversionReport(GoogleAdwords.ConversionTypeEnum.REGISTER_EMAIL, "1");                       //광고전환
				GoogleAnalyticsManager mam = GoogleAnalyticsManager.getInstance();
				mam.sendScreenViewAndClickEvent(this.getClass().getSimpleName(), "User", "Registered", "Email", 1);    // 구글 애널리틱스

				MixpanelManager mixpanelManager = MixpanelManager.getInstance();
				mixpanelManager.setMemJsonData((String)msg.obj, "Email");
				mixpanelManager.setMixpanelTrakingEvent(MixpanelTemplate.TrackingEventEnum.REGISTERED);
				mixpanelManager.getPeople().setOnce(MixpanelTemplate.TrackingEventEnum.REGISTERED.getEventName(), "Y");
				// 회원가입에 성공했습니다.
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.cust_toast, null);
				TextView tv = (TextView) layout.findViewById(R.id.tv_name1);
				tv.setText("환영합니다.");
				Util.showToast(getParent(), layout, Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);
				// Stores the email, password, opt-in flag, an empty SNS key and auto-login on
				// under "UserInfo", and only then starts the login call that follows.
				SharedPreferences pref = getParent().getSharedPreferences("UserInfo", MODE_PRIVATE);
				SharedPreferences.Editor edit = pref.edit();

				edit.putString("Key_userid_name", etLoginId.getText().toString());
				edit.putString("Key_userpw", etPassWord.getText().toString());
				edit.putString("Key_snskey", "");
				edit.putBoolean("Key_autologin", true);
				edit.putBoolean("Key_user_email_agree", "y".equals(bEmailAgree.getTag()));
				edit.commit();

				// 회원가입성공했으니 로그인.
				mNetwork.loadHttpUserLogin(mAppData.getAppVer(), Config.LoginType.NORMAL);
				break;

			// 회원가입 후 로그인 성공
			case 105:
				
				// Lets onFinish open the callback page once this screen is gone.
				isLogin = true;
				
				// 팝업을 종료한다
				Util.dismissLoadingPopup(mCommon);
				
				mAppData.setIsUserRegCertPopup(true);
				
				// finish from network event response
				((TabGroupActivity) getParent()).finishFromActivity("user_registration");
				((TabGroupActivity) getParent()).onBackPressed(); // 현재 액티비티를 없앤다

				// Announced only after the registration screens are removed from the tab group,
				// for any receiver registered for "com.renrinex.UserReg".
				Intent intent = new Intent();
				intent.setAction("com.renrinex.UserReg");
				sendBroadcast(intent);

				break;
			// Closes the registration screens the same way as 105 but leaves isLogin false, so
			// onFinish will not open the callback page.
			case 5105:
				// finish from network event response
				((TabGroupActivity) getParent()).finishFromActivity("user_registration");
				((TabGroupActivity) getParent()).onBackPressed(); // 현재 액티비티를 없앤다
				break;

			default:
				break;
			}

		}
	};

	/**
	 * Assigned in onCreate and used only for the screen view sent there.
	 */
	private GoogleAnalyticsManager gam;
	
	/**
	 * Becomes true only on message 105 and never goes back to false for this activity.
	 */
	private boolean isLogin = false;
	
	/**
	 * Strips dashes from the typed number, so "12-34" is sent as "1234".
	 */
	private String getMobileNumber() {
		return mEditMobileNumber.getText().toString().replace("-", "");
	}
	
	/**
	 * true shows the modify button in place of the send button once a number is confirmed; false
	 * restores the send button.
	 */
	private void setVisibilityCertButtons(boolean visibleModify) {
		if(visibleModify) {
			mBtnMobileNumber.setVisibility(View.GONE);
			mBtnMobileModify.setVisibility(View.VISIBLE);
		}
		else {
			mBtnMobileNumber.setVisibility(View.VISIBLE);
			mBtnMobileModify.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shows or hides the code field and its check button together.
	 */
	private void setVisibilityCertArea(boolean visible) {
		if(visible) {
			mEditMobileCert.setVisibility(View.VISIBLE);
			mBtnMobileCert.setVisibility(View.VISIBLE);
		}
		else {
			mEditMobileCert.setVisibility(View.GONE);
			mBtnMobileCert.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs the duplicate-email request off the main thread and shows or hides the error line with
	 * the result.
	 */
	private class EmailCheckAsyncTask extends AsyncTask<Void, Void, String> {

		private Network network;
		
		public EmailCheckAsyncTask() {
			network = new Network(getBaseContext());
		}
		
		@Override
		protected String doInBackground(Void... params) {
			// Sends the current email text with an empty second argument; the raw string reply
			// goes to onPostExecute.
			String response = network.requestEmailCheck(etLoginId.getText().toString(), "");
			
			return response;
		}
		
		@Override
		protected void onPostExecute(String result) {
			try {
				JSONObject jsonData = new JSONObject(result);
				
				// Any reply containing "Err_Cd" counts as a rejection and shows "Err_Msg". A reply
				// without it hides the line, and a reply that isn't valid JSON leaves the line
				// unchanged.
				if(jsonData.has("Err_Cd")) {
					String errMessage = jsonData.getString("Err_Msg");
					mTextEmailError.setText(errMessage);
					mTextEmailError.setVisibility(View.VISIBLE);
				}
				else {
					mTextEmailError.setVisibility(View.GONE);
				}
			} catch (JSONException e) {}
		}
		
	}
}
