/*
 * Verifies the user's mobile number with an SMS code, then logs in again automatically. Sending a
 * valid number requests a code, starts a 60-second window that blocks resending, and reveals the
 * code field. The SMS receiver can fill that field through mHandler message 33. Confirming the
 * code locks the number and posts 106, which sends an AUTO login replying to mHandler. Message 105
 * stores the number in the application and shows a popup tagged 557. Message 557 closes the screen
 * and, for point charging, opens PointCharge.
 */
package com.renrinex.group5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.renrinex.BDApplication;
import com.renrinex.R;
import com.renrinex.pointshop.PointCharge;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.config.Config;
import com.galradex.config.Validate;
import com.galradex.controller.MobileCertificationController;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network_New;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Receives;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

public class UserCert extends Activity implements View.OnClickListener {

	private GoogleAnalyticsManager gam;
	private CommonData mCommonData;
	private BDApplication mAppData;
	private EditText mEditMobileNumber;
	private EditText mEditMobileCert;
	private ImageButton mBtnMobileNumber;
	private ImageButton mBtnMobileCert;
	private ImageButton mBtnMobileModify;
	private int mTime = 0;
	private MobileCertificationController mobileCertController;
	private Receives mSmsReceiver;
	private UserInfoSharedPreferences userInfoPreferences;
	private boolean mIsPointCharge;
	/**
	 * Seconds left before another code may be requested; set to 60 on a successful request and
	 * lowered once per tick.
	 */
	private int mRemainTime = 0;
    /**
     * Runs 60 s in 1 s ticks and only drives mRemainTime; onFinish resets it to 0 so a new code
     * can be requested.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
		
		@Override
		public void onTick(long remainTime) {
			mRemainTime--;
		}
		
		@Override
		public void onFinish() {
			mRemainTime = 0;
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab5_user_cert);
		
		gam = GoogleAnalyticsManager.getInstance();
		gam.sendScreenView(this.getClass().getSimpleName());
		
		mCommonData = CommonData.getInstance();
		mAppData = (BDApplication) this.getApplication();
		Intent intent = getIntent();
		// Number prefilled by the login screen, which passes it only when one is stored.
		String telNo =  intent.getStringExtra("telno");	
		mIsPointCharge = intent.getBooleanExtra("isPointCharge", false);
		
		Util.QLog(Util.LOG_INFO, "telNo : " + telNo);
		
		mEditMobileNumber = (EditText) findViewById(R.id.mobile_certification_mobile_number_edit);
		mEditMobileNumber.setText(telNo);
		mBtnMobileNumber = (ImageButton) findViewById(R.id.mobile_certification_mobile_number_send_btn);
		mBtnMobileNumber.setOnClickListener(this);
		mBtnMobileModify = (ImageButton) findViewById(R.id.mobile_certification_mobile_modify_btn);
		mBtnMobileModify.setOnClickListener(this);
		// The modify button stays hidden until a code has been confirmed.
		mBtnMobileModify.setVisibility(View.GONE);
		mRemainTime = 0;
		
		mEditMobileCert = (EditText) findViewById(R.id.mobile_certification_number_edit);
		mBtnMobileCert = (ImageButton) findViewById(R.id.mobile_certification_number_send_btn);
		mBtnMobileCert.setOnClickListener(this);
		
		userInfoPreferences = new UserInfoSharedPreferences(this, Context.MODE_PRIVATE);
		mSmsReceiver = new Receives(mHandler);		
		// Receives gets mHandler so an incoming SMS can post its code; the unregister in onDestroy
		// must match this registration.
		registerReceiver(mSmsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));		
		mobileCertController = new MobileCertificationController(getBaseContext());
	}
	
	@Override 
	public void onDestroy() {
		if(mSmsReceiver != null) {
			unregisterReceiver(mSmsReceiver);
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 휴대폰 번호전송 버튼 이벤트
		case R.id.mobile_certification_mobile_number_send_btn:
			// Example: a code was requested 20 ticks ago, so mRemainTime is 40 and the popup
			// reports 40 instead of sending again.
			if(mRemainTime > 0) { // 남은 시간이 있을 경우
				String message = String.format(getString(R.string.user_registration_mobile_cert_remain_time), mRemainTime);
				Util.showNotiPopup((TabGroupActivity) getParent(),
						CommonData.getInstance(), null, getString(R.string.inform), message, getString(R.string.confirm), -1);
				return;
			}
			
			String mobileNumber = mEditMobileNumber.getText().toString();
			
			// Validation checks the raw text, while the request sends getMobileNumber with its
			// hyphens removed.
			if(Validate.isValidMobileNumber(mobileNumber)) {
				String userId = userInfoPreferences.getUserId();
				mobileCertController.getMobileCertNumber(getMobileNumber(), userId, new MobileCertificationController.OnResponseListener() {

					@Override
					public void onSuccess(String moblieNumber) {
						// The countdown starts only after the controller reports success, so a
						// failed request leaves resending allowed at once.
						mRemainTime = 60;
						countDownTimer.start();
						setVisibilityCertArea(true);
					}

					@Override
					public void onFailed(String errorCode, String errorMessage) {
						Util.showNotiPopup((TabGroupActivity)getParent(), mCommonData, mHandler,
								null, errorMessage, getString(R.string.close), 0);
					}
					
				});
			} else {
				Util.showNotiPopup((TabGroupActivity)getParent(),
						CommonData.getInstance(), null, getString(R.string.inform), getString(R.string.user_registration_mobile_number_message), getString(R.string.confirm), -1);
			}
			break;
			
		// 휴대폰 번호 수정 버튼 이벤트
		case R.id.mobile_certification_mobile_modify_btn:
			// Reopens the number for editing and brings back the send button; the code area stays
			// hidden until a new code is requested.
			mEditMobileNumber.setEnabled(true);
			setVisibilityCertButtons(false);
			break;
			
		// 인증번호 전송 버튼 이벤트
		case R.id.mobile_certification_number_send_btn:
			// An empty code is rejected locally with a popup and no request.
			if(mEditMobileCert.getText().length() > 0) {
				String userId = userInfoPreferences.getUserId();
				mobileCertController.certificateMobileNumber(getMobileNumber(), mEditMobileCert.getText().toString(), userId, true, new MobileCertificationController.OnResponseListener() {
					
					@Override
					public void onSuccess(String moblieNumber) {
						// On success the number is locked, the code area hidden, and 106 posted to
						// start the automatic login.
						mEditMobileNumber.setEnabled(false);
						setVisibilityCertButtons(true);
						setVisibilityCertArea(false);
						mHandler.sendEmptyMessage(106);
					}
					
					@Override
					public void onFailed(String errorCode, String errorMessage) {
						Util.showNotiPopup((TabGroupActivity)getParent(), mCommonData, mHandler, null, errorMessage, getString(R.string.close), 0);
					}
				});
			} else {
				Util.showNotiPopup((TabGroupActivity)getParent(),
						CommonData.getInstance(), null, getString(R.string.inform), getString(R.string.user_registration_mobile_cert_message), getString(R.string.confirm), -1);
			}
			break;
		}
	}
	
	private void setVisibilityCertButtons(boolean visibleModify) {
		if(visibleModify) {
			mBtnMobileNumber.setVisibility(View.GONE);
			mBtnMobileModify.setVisibility(View.VISIBLE);
		} else {
			mBtnMobileNumber.setVisibility(View.VISIBLE);
			mBtnMobileModify.setVisibility(View.GONE);
		}
	}
	
	private void setVisibilityCertArea(boolean visible) {
		if(visible) {
			mEditMobileCert.setVisibility(View.VISIBLE);
			mBtnMobileCert.setVisibility(View.VISIBLE);
		} else {
			mEditMobileCert.setVisibility(View.GONE);
			mBtnMobileCert.setVisibility(View.GONE);
		}		
	}
	
	/**
	 * Strips hyphens, e.g. "012-345-6789" becomes "0123456789"; other characters are kept.
	 */
	private String getMobileNumber() {
		return mEditMobileNumber.getText().toString().replace("-", "");
	}
	
    private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case 33:
				// The code posted by the SMS receiver only fills the field; the user still
				// confirms it with the button.
				String certNo = (String) msg.obj;
				mEditMobileCert.setText(certNo);
				break;

			case 555:
				if(mTime != 0) {
					mTime--;
					mHandler.sendEmptyMessageDelayed(555, 1000);
				}
				break;
			case 556:
				mHandler.sendEmptyMessage(555);
				Util.showNotiPopup((TabGroupActivity)getParent(),
						mCommonData, null, "", getString(R.string.certification_request_phone_number), getString(R.string.confirm), -1);
				break;
            case 1000: 
	        	Util.progressbarEnd();
            break;
            case 4000:
            	String errMessage = (String) msg.obj;
            	Util.showNotiPopup((TabGroupActivity)getParent(), mCommonData, mHandler, null, errMessage, getString(R.string.close), 0);
        		Util.progressbarEnd();
              
               break;
			case 105:
				Util.dismissLoadingPopup(mCommonData);
				mAppData.setTempUserCertYN(true);
				// Stores the field text as typed, hyphens included, unlike getMobileNumber.
				mAppData.setTempUserTelNo(mEditMobileNumber.getText().toString());
				Util.showNotiPopup((TabGroupActivity)getParent(), mCommonData, mHandler, "", getString(R.string.certification_confirm_to_number), getString(R.string.confirm), 557);
				mAppData.setIsUserRegCertPopup(false);
				break;
			case 106:
				// The tab group parent serves as the network context, and replies come back to
				// this same handler.
				Network_New login = new Network_New((TabGroupActivity)getParent(), mHandler);
				login.loadHttpUserLogin(mAppData.getAppVer(), Config.LoginType.AUTO);
				break;	
			case 5105:
				Util.dismissLoadingPopup(mCommonData);
				break;
			case 557:
				finish();
				// PointCharge is started as a child of the tab group so it stays inside the same
				// tab.
				if(mIsPointCharge) {
					Intent point = new Intent(UserCert.this, PointCharge.class);
					point.putExtra("gftNo", mAppData.getPointChargeNo());
					((TabGroupActivity) getParent()).startChildActivity("PointCharge", point);
				}
				break;
            case 100: 
	        	Util.progressbarEnd();
            	break;	
			}
		}
    };
}
