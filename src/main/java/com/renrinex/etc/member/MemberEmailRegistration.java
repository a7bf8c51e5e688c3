/*
 * Drives the email sign-up screen: it collects an email and password, three required terms
 * agreements, an optional marketing-email opt-in and a verified mobile number, then submits the
 * registration. Email format is checked locally when the field loses focus, and only a well-formed
 * address is sent to the server for a duplicate check whose error text is shown under the field.
 * Mobile verification is two steps through MobileCertificationController: request a code, which
 * starts a 60-second resend lock, then submit the code, which locks the number field. The join
 * request and the login that follows both go through Network_New, whose results come back as
 * messages to the same mHandler that also receives codes from the SMS receiver.
 */
package com.renrinex.etc.member;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.BDApplication;
import com.renrinex.R;
import com.galradex.analytics.google.GoogleAdwords;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.analytics.mixpanel.MixpanelManager;
import com.galradex.analytics.mixpanel.MixpanelTemplate;
import com.galradex.config.ActivityResultCode;
import com.galradex.config.Config;
import com.galradex.config.ConfigURL;
import com.galradex.config.Validate;
import com.galradex.controller.MobileCertificationController;
import com.galradex.network.Network;
import com.galradex.network.Network_New;
import com.galradex.utils.Receives;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity state lives in its views. The selected state of the terms buttons, the tag on the
 * opt-in button and the enabled state of the number field are read directly when the join button
 * is pressed.
 */
public class MemberEmailRegistration extends Activity implements View.OnClickListener {

	private EditText etLoginId;
	private EditText etPassWord;
	private ImageButton ibUserJoin;
	private Button btnTermsCondition;
	private Button btnTermsPersonal;
	private Button btnTermsThirdParty;

	private TextView textTermsCondition;
	private TextView textTermsPersonal;
	private TextView textTermsThirdParty;
	private TextView mTextEmailError;

	private CommonData mCommon;

	private Button bEmailAgree;

	private MobileCertificationController mobileCertController;
	private ImageButton mBtnMobileNumber;
	private ImageButton mBtnMobileModify;
	private ImageButton mBtnMobileCert;
	private EditText mEditMobileNumber;
	private EditText mEditMobileCert;
	private Receives mSmsReceiver;

	/**
	 * Empty until code verification succeeds, then holds the number returned by the controller.
	 * The modify button and every new code request reset it to empty, so a join always needs a
	 * fresh verification.
	 */
	private String mCertificatedMobileNumber;

	private Network_New mNetwork;
	private GoogleAnalyticsManager gam;
	private BDApplication mAppData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_user_reg_email);

		gam = GoogleAnalyticsManager.getInstance();
		gam.sendScreenView(getClass().getSimpleName());

		mCommon = CommonData.getInstance();
		mAppData = (BDApplication) getApplication();

		etLoginId = (EditText) findViewById(R.id.etLoginId);
		mTextEmailError = (TextView) findViewById(R.id.user_registration_email_error_msg);
		final ImageButton ibEmailClear= (ImageButton) findViewById(R.id.user_reg_email_clear);
		// Shows the clear button only while the field has text, so an empty field never offers a
		// clear action.
		etLoginId.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length() == 0){
					ibEmailClear.setVisibility(View.GONE);
				}else{
					ibEmailClear.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override public void afterTextChanged(Editable s) {}
		});
		ibEmailClear.setOnClickListener(this);
		// Gaining focus hides any old error. Losing focus runs the server check only for a
		// well-formed address, so a malformed one leaves the error label as it is.
		etLoginId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					mTextEmailError.setVisibility(View.GONE);
				}else{
					if(Validate.isValidEmailAddress(etLoginId.getText().toString())){
						new EmailCheckAsyncTask().execute();
					}
				}
			}
		});
		
		bEmailAgree = (Button) findViewById(R.id.act_user_reg_email_agree_receive);
		bEmailAgree.setOnClickListener(this);
		
		etPassWord = (EditText) findViewById(R.id.etPassWord);

		final ImageButton ibPwClear= (ImageButton) findViewById(R.id.user_reg_email_pw_clear);
		etPassWord.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length() == 0){
					ibPwClear.setVisibility(View.GONE);
				}else{
					ibPwClear.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override public void afterTextChanged(Editable s) {}
		});
		ibPwClear.setOnClickListener(this);

		//약관 동의 on/off 버튼
		btnTermsCondition = (Button)findViewById(R.id.bSignAgree);
		// The selected state is the agreement flag itself; nothing else records it, and join
		// validation reads isSelected() directly.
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

		//약관 텍스트 선택시 상세 정보 표시
		textTermsCondition = (TextView) findViewById(R.id.user_reg_email_sign_agree_text);
		textTermsCondition.setOnClickListener(this);
		textTermsPersonal = (TextView) findViewById(R.id.user_reg_email_terms_personal_text);
		textTermsPersonal.setOnClickListener(this);
		textTermsThirdParty = (TextView) findViewById(R.id.user_reg_email_terms_third_party_text);
		textTermsThirdParty.setOnClickListener(this);

		mEditMobileNumber = (EditText) findViewById(R.id.mobile_certification_mobile_number_edit);

		mBtnMobileNumber = (ImageButton) findViewById(R.id.mobile_certification_mobile_number_send_btn);
		mBtnMobileNumber.setOnClickListener(this);

		mBtnMobileModify = (ImageButton) findViewById(R.id.mobile_certification_mobile_modify_btn);
		mBtnMobileModify.setOnClickListener(this);
		mBtnMobileModify.setVisibility(View.GONE);
		// Nothing waits on the resend lock yet, because no code has been requested.
		mRemainTime = 0;

		mEditMobileCert = (EditText) findViewById(R.id.mobile_certification_number_edit);

		mBtnMobileCert  = (ImageButton) findViewById(R.id.mobile_certification_number_send_btn);
		mBtnMobileCert.setOnClickListener(this);

		// SMS broadcasts are routed to mHandler. Registration here is paired with the unregister
		// in onDestroy, so the receiver lives exactly as long as the activity.
		mSmsReceiver = new Receives(mHandler);
		this.registerReceiver(mSmsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));

		mCertificatedMobileNumber = "";

		mobileCertController = new MobileCertificationController(getBaseContext());
		// Sharing mHandler means the join and login responses arrive in handleMessage on the main
		// thread.
		mNetwork = new Network_New(MemberEmailRegistration.this, mHandler);
	}

	@Override
	protected void onDestroy() {
		if(mSmsReceiver != null){
			this.unregisterReceiver(mSmsReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.act_user_reg_email_agree_receive:
				// The tag "y" means opted in, and any other tag, including the empty string set
				// here, means not. The same tag becomes "Y"/"N" in the join request and a boolean
				// in the saved preferences.
				if(bEmailAgree.getTag().equals("y")){
					bEmailAgree.setBackgroundResource(R.drawable.bt_email_agree_off);
					bEmailAgree.setTag("");
				}else{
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
			/* ======================================================================================
			 * 약관 선택 LIST
			 * ====================================================================================== */
			case R.id.bSignAgree:
				if(btnTermsCondition.isSelected()){
					btnTermsCondition.setSelected(false);
				}else{
					btnTermsCondition.setSelected(true);
				}

				break;
			case R.id.user_reg_email_sign_agree_text:
				Util.landingUrl("purl" + ConfigURL.URL_TERMS , "terms", MemberEmailRegistration.this, null, null, null, null);
				break;
			case R.id.act_user_reg_email_terms_personal:
				if(btnTermsPersonal.isSelected()){
					btnTermsPersonal.setSelected(false);
				}else{
					btnTermsPersonal.setSelected(true);
				}

				break;
			case R.id.user_reg_email_terms_personal_text:
				Util.landingUrl("purl" + ConfigURL.URL_TERMS_PERSONAL , "terms", MemberEmailRegistration.this, null, null, null, null);
				break;
			case R.id.act_user_reg_email_terms_third_party:
				if(btnTermsThirdParty.isSelected()){
					btnTermsThirdParty.setSelected(false);
				}else{
					btnTermsThirdParty.setSelected(true);
				}
				break;
			case R.id.user_reg_email_terms_third_party_text:
				Util.landingUrl("purl" + ConfigURL.URL_TERMS_THIRD_PARTY , "terms", MemberEmailRegistration.this, null, null, null, null);
				break;
			/* ====================================================================================== */

			case R.id.ibUserJoin:
				// The join request is sent only when validation passes for the credentials and all
				// three agreement flags. Failure handling is left to Validate.isConfirmUserReg.
				if (Validate.isConfirmUserReg(MemberEmailRegistration.this,
						etLoginId.getText().toString(),
						etPassWord.getText().toString(),
						btnTermsCondition.isSelected(),
						btnTermsPersonal.isSelected(),
						btnTermsThirdParty.isSelected())) {

					// A successful verification both disables the number field and fills
					// mCertificatedMobileNumber, so either condition means the number was
					// verified. The entered code is sent again together with the number.
					if(!mEditMobileNumber.isEnabled() || mCertificatedMobileNumber.length() > 0) {
						mNetwork.loadHttpUserJoinSns(etLoginId.getText().toString(), etPassWord.getText().toString(),
								(bEmailAgree.getTag().equals("y")?"Y":"N"),
								mCertificatedMobileNumber, mEditMobileCert.getText().toString());
					} else {
						Util.showNotiPopup(MemberEmailRegistration.this, mCommon, mHandler, null, getString(R.string.user_registration_mobile_cert_require), getString(R.string.close), 0);
					}

				}
				break;

			case R.id.mobile_certification_mobile_modify_btn:
				// Unlocks the number for editing and drops the verified value, so the join is
				// blocked until the new number is verified. The code input area is not reopened
				// here; it comes back after the next successful code request.
				mEditMobileNumber.setEnabled(true);
				setVisibilityCertButtons(false);
				mCertificatedMobileNumber = "";

				break;
			case R.id.mobile_certification_mobile_number_send_btn:

				// Blocks a new code request while the 60-second lock runs. For example, a press
				// about 20 seconds after a request shows roughly 40 in the message.
				if(mRemainTime > 0){

					String message = String.format(getString(R.string.user_registration_mobile_cert_remain_time), mRemainTime);

					Util.showNotiPopup(MemberEmailRegistration.this, CommonData.getInstance(), null, getString(R.string.inform),
							message, getString(R.string.confirm), -1);
					return;
				}

				// Clearing the old code and verified number first means a failed or pending
				// request never leaves a stale verification behind.
				mEditMobileCert.setText("");
				mCertificatedMobileNumber = "";
				String mobileNumber = mEditMobileNumber.getText().toString();
				// The format check uses the raw text, but the request uses getMobileNumber(),
				// which has the hyphens removed.
				if(Validate.isValidMobileNumber(mobileNumber)){
					mobileCertController.getMobileCertNumber(getMobileNumber(), "", new MobileCertificationController.OnResponseListener() {
						@Override
						public void onSuccess(String moblieNumber) {
							// The lock starts only after the server accepts the request, so a
							// failed request can be retried at once.
							mRemainTime = 60;
							countDownTimer.start();
							setVisibilityCertArea(true);
						}
						@Override
						public void onFailed(String errorCode, String errorMessage) {
							Util.showNotiPopup(MemberEmailRegistration.this, mCommon, mHandler, null, errorMessage, getString(R.string.close), 0);
						}
					});
				}else{
					Util.showNotiPopup(MemberEmailRegistration.this, CommonData.getInstance(), null, getString(R.string.inform),
							getString(R.string.user_registration_mobile_number_message), getString(R.string.confirm), -1);
				}

				break;
			case R.id.mobile_certification_number_send_btn:
				// An empty code is rejected locally with a prompt, without calling the controller.
				if (mEditMobileCert.getText().length() > 0) {
					mobileCertController.certificateMobileNumber(getMobileNumber(), mEditMobileCert.getText().toString(),  "",false, new MobileCertificationController.OnResponseListener() {
						@Override
						public void onSuccess(String mobileNumber) {
							// Locks the number so it cannot drift from the verified value. The
							// request button is swapped for modify and the code area is hidden,
							// which ends the verification flow.
							mEditMobileNumber.setEnabled(false);
							mCertificatedMobileNumber = mobileNumber;
							setVisibilityCertButtons(true);
							setVisibilityCertArea(false);
						}
						@Override
						public void onFailed(String errorCode, String errorMessage) {
							Util.showNotiPopup(MemberEmailRegistration.this, mCommon, mHandler, null, errorMessage, "닫기", 0);
						}
					});
				} else {
					Util.showNotiPopup(MemberEmailRegistration.this, CommonData.getInstance(), null, getString(R.string.inform),
							getString(R.string.user_registration_mobile_cert_message), getString(R.string.confirm), -1);
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Runs for 60 seconds with one-second ticks, each lowering mRemainTime by one from the 60 set
	 * on success. onFinish forces 0, so the lock always clears even if the ticks do not reach
	 * zero. The object is reused, so each start() restarts the countdown.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			mRemainTime--;
		}

		@Override
		public void onFinish() {
			mRemainTime = 0;
		}
	};

	/**
	 * Seconds left before another code request is allowed. Any value of 0 or less means requests
	 * are open.
	 */
	private int mRemainTime = 0;

	/**
	 * Strips hyphens so the controller gets digits only; for example "12-34-56" becomes "123456".
	 * Other separators such as spaces are kept.
	 */
	private String getMobileNumber() {
		return mEditMobileNumber.getText().toString().replace("-", "");
	}

	/**
	 * true shows the modify button once a number is verified; false restores the request button
	 * for entering a number.
	 */
	private void setVisibilityCertButtons(boolean visibleModify) {
		if (visibleModify) {
			mBtnMobileNumber.setVisibility(View.GONE);
			mBtnMobileModify.setVisibility(View.VISIBLE);
		} else {
			mBtnMobileNumber.setVisibility(View.VISIBLE);
			mBtnMobileModify.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows or hides the code field and its submit button together, so they never appear apart.
	 */
	private void setVisibilityCertArea(boolean visible) {
		if (visible) {
			mEditMobileCert.setVisibility(View.VISIBLE);
			mBtnMobileCert.setVisibility(View.VISIBLE);
		} else {
			mEditMobileCert.setVisibility(View.GONE);
			mBtnMobileCert.setVisibility(View.GONE);
		}
	}

	/**
	 * Checks whether the email can be used, off the main thread. The email is read when the task
	 * runs, not when it was started.
	 */
	private class EmailCheckAsyncTask extends AsyncTask<Void, Void, String> {
		private Network network = new Network(getBaseContext());

		@Override
		protected String doInBackground(Void... params) {
			return network.requestEmailCheck(etLoginId.getText().toString(), "");
		}

		@Override
		protected void onPostExecute(String result) {
			// Any response containing Err_Cd is treated as a rejection and its Err_Msg is shown. A
			// response that is not valid JSON is ignored and leaves the label unchanged.
			try {
				JSONObject jsonData = new JSONObject(result);
				if (jsonData.has("Err_Cd")) {
					String errMessage = jsonData.getString("Err_Msg");
					mTextEmailError.setText(errMessage);
					mTextEmailError.setVisibility(View.VISIBLE);
				} else {
					mTextEmailError.setVisibility(View.GONE);
				}
			} catch(JSONException ignored) {

			}
		}
	}

	/**
	 * Receives messages from the SMS receiver, from Network_New and from popups shown with this
	 * handler. The message code decides what step of registration follows.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
				// Fills the code field with the text in msg.obj. The user still has to press the
				// submit button to verify it.
				case 33: {
					String certNo = (String)msg.obj;
					Util.QLog(Util.LOG_ERROR, ">>>>>>>>>>>>> certNo : " + certNo);
					mEditMobileCert.setText(certNo);
					break;
				}
				/* ==============================================================================================
				 * 가입 완료: 통계 전송 후 입력한 계정으로 자동 로그인
				 * ============================================================================================== */
				case 100: {
					// msg.obj is expected to be the member JSON string; it is logged, then passed
					// to the analytics managers below.
					Util.QLog(Util.LOG_INFO, "handler : " + (String) msg.obj);
					Util.QLog(Util.LOG_INFO, "handler : " + etLoginId.getText().toString());

					// Reports the email registration to each analytics service before logging in,
					// so the events are sent even if the login later fails.
					KontagentManager km = new KontagentManager(getBaseContext());
					km.setMemJsonData((String) msg.obj);
					km.setKontEvent(KontEnum.UserKont.REGISTER_EMAIL);
					km.setKontEvent(KontEnum.Funnel.USER_REGISTER);

					GoogleAdwords gad = GoogleAdwords.getInstatnce(MemberEmailRegistration.this);
					gad.sendConversionReport(GoogleAdwords.ConversionTypeEnum.REGISTER_EMAIL, "1");

					GoogleAnalyticsManager gam = GoogleAnalyticsManager.getInstance();
					gam.sendScreenViewAndClickEvent(
							getClass().getSimpleName(),
							"User",
							"Registered",
							"Email",
							1);

					MixpanelManager mm = MixpanelManager.getInstance();
					mm.setMemJsonData((String) msg.obj, "Email");
					mm.setMixpanelTrakingEvent(MixpanelTemplate.TrackingEventEnum.REGISTERED);
					mm.getPeople().setOnce(MixpanelTemplate.TrackingEventEnum.REGISTERED.getEventName(), "Y");

					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(R.layout.cust_toast, null);
					TextView title = (TextView) layout.findViewById(R.id.tv_name1);
					title.setText("환영합니다.");
					Util.showToast(MemberEmailRegistration.this, layout, Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);

					// Saves the entered email and password with auto-login on, an empty snskey and
					// the opt-in flag, all written synchronously with commit() before the login
					// request is issued.
					SharedPreferences setting = getSharedPreferences("UserInfo", MODE_PRIVATE);
					SharedPreferences.Editor editor = setting.edit();

					editor.putString("Key_userid_name", etLoginId.getText().toString());
					editor.putString("Key_userpw", etPassWord.getText().toString());
					editor.putString("Key_snskey", "");
					editor.putBoolean("Key_autologin", true);
					editor.putBoolean("Key_user_email_agree", "y".equals(bEmailAgree.getTag()));
					editor.commit();

					// Logs in with the new account. Its response comes back to this handler as
					// another message.
					mNetwork.loadHttpUserLogin(mAppData.getAppVer(), Config.LoginType.NORMAL);


					break;
				}
				/* ============================================================================================== */

				case 105:
					// Ends the flow: the loading popup is closed and LOGIN_OK is returned to the
					// caller.
					Util.dismissLoadingPopup(mCommon);
					setResult(ActivityResultCode.Login.ResultCode.LOGIN_OK.code);
					finish();
					break;

				case 5105:
					// Closes the screen without setting a result, so the caller gets whatever
					// result was set before, or the default.
					finish();
					break;
				default:
					break;
			}
		}

	};

}
