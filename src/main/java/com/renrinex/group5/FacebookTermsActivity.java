/*
 * Runs the terms screen that comes before Facebook login: three toggle buttons record agreement,
 * the three titles open the terms text, and confirm hands the three states to
 * Validate.isConfirmTerms. Only when that check passes is FacebookHelper started for a login
 * result. The screen works inside a TabGroupActivity or on its own, and in a tab group the
 * validation context and the activity launch go through the parent. Any returned result closes the
 * screen, and a successful Facebook login is passed on to the caller.
 */
package com.renrinex.group5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renrinex.BDApplication;
import com.renrinex.MainActivity;
import com.renrinex.R;
import com.renrinex.etc.facebook.FacebookHelper;
import com.galradex.config.ActivityResultCode;
import com.galradex.config.ConfigURL;
import com.galradex.config.Validate;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;

public class FacebookTermsActivity extends Activity implements View.OnClickListener {

	public static final String TAG = "FacebookTermsActivity";

	// 이용약관
	private Button btnTermsCondition;
	/** 개인 정보 활용에 대한 본인 확인 서비스 */
	private Button btnTermsPersonal;
	/** 개인정보 수집 및 제3자 제공 */
	private Button btnTermsThirdParty;
	/** 확인 버튼 */
	private ImageButton btnConfirm;

	/** 이용약관 */
	private TextView textTermsCondition;
	/** 개인 정보 활용에 대한 본인 확인 서비스 */
	private TextView textTermsPersonal;
	/** 개인정보 수집 및 제3자 제공 */
	private TextView textTermsThirdParty;

	protected BDApplication mAppData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.facebook_terms);

		mAppData = (BDApplication) getApplication();

		// 이용약관
		btnTermsCondition = (Button) findViewById(R.id.facebook_terms_condition_btn);
		// Each toggle starts unselected; its selected state is what counts as agreement.
		btnTermsCondition.setSelected(false);
		btnTermsCondition.setOnClickListener(this);

		// 개인 정보 활용에 대한 본인 확인 서비스
		btnTermsPersonal = (Button) findViewById(R.id.facebook_terms_personal_btn);
		btnTermsPersonal.setSelected(false);
		btnTermsPersonal.setOnClickListener(this);

		// 개인정보 처리 및 제3자에 제공
		btnTermsThirdParty = (Button) findViewById(R.id.facebook_terms_third_party_btn);
		btnTermsThirdParty.setSelected(false);
		btnTermsThirdParty.setOnClickListener(this);

		// 확인버튼
		btnConfirm = (ImageButton) findViewById(R.id.facebook_terms_confirm_btn);
		btnConfirm.setOnClickListener(this);

		// 이용약관
		textTermsCondition = (TextView) findViewById(R.id.facebook_terms_condition_title);
		textTermsCondition.setOnClickListener(this);

		// 개인 정보 활용에 대한 본인 확인 서비스
		textTermsPersonal = (TextView) findViewById(R.id.facebook_terms_personal_title);
		textTermsPersonal.setOnClickListener(this);

		// 개인정보 처리 및 제3자에 제공
		textTermsThirdParty = (TextView) findViewById(R.id.facebook_terms_third_party_title);
		textTermsThirdParty.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {

		// On its own the screen closes; inside a tab group it stays open and onFinish may switch
		// tabs.
		if(!(getParent() instanceof TabGroupActivity)){
			finish();
		}
		onFinish();

	}

	/**
	 * When the app has flagged a return after registration, switches the main tab to the stored
	 * index and clears the flag so it applies once.
	 */
	public void onFinish() {
		if (mAppData.getUserRegReturnYN()) {
			MainActivity.tabHost.setCurrentTab(mAppData.getUserRegReturnTabIndex());
			mAppData.resetUserRegReturnInfo();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 약관 내용 보기
		case R.id.facebook_terms_condition_title: {
			// Prefixes "purl" to the terms URL and hands it to Util.landingUrl with the label
			// "terms" and no WebView, handler or bridge.
			String url = "purl" + ConfigURL.URL_TERMS;
			Util.landingUrl(url, "terms", this, null, null, null, null);
		}
			break;
		case R.id.facebook_terms_personal_title: {
			String url = "purl" + ConfigURL.URL_TERMS_PERSONAL;
			Util.landingUrl(url, "terms", this, null, null, null, null);
		}
			break;
		case R.id.facebook_terms_third_party_title: {
			String url = "purl" + ConfigURL.URL_TERMS_THIRD_PARTY;
			Util.landingUrl(url, "terms", this, null, null, null, null);
		}
			break;

		// 체크박스
		case R.id.facebook_terms_condition_btn:
		case R.id.facebook_terms_personal_btn:
		case R.id.facebook_terms_third_party_btn:
			setSelected((Button) v);
			break;
		case R.id.facebook_terms_confirm_btn:
			// Validation gets the parent tab group as its context when hosted in one, otherwise
			// this activity; login starts only on a true return.
			if (Validate.isConfirmTerms(this.getParent()instanceof TabGroupActivity?(TabGroupActivity)this.getParent():this,
										btnTermsCondition.isSelected(),
					btnTermsPersonal.isSelected(),
					btnTermsThirdParty.isSelected())) 
			{	
				Intent i = new Intent(this, FacebookHelper.class);
				i.putExtra("facebooklogin", true);

				// Inside a tab group the login activity is started through the parent rather than
				// from here.
				if (getParent() instanceof TabGroupActivity) {
					((TabGroupActivity) getParent()).startActivityForResult(i, ActivityResultCode.Login.REQUEST_CODE);
				} else {
					startActivityForResult(i, ActivityResultCode.Login.REQUEST_CODE);
				}
			}

			break;
		}
	}

	/** 체크 박스를 체크 했을때 선택 되었다고 변경하는 함수 */
	private void setSelected(Button button) {
		// Flips the button's selected state, so each tap toggles agreement.
		if (button.isSelected()) {
			button.setSelected(false);
		} else {
			button.setSelected(true);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Util.QLog(Util.LOG_INFO, "requestCode: " + requestCode + ", resultCode: " + resultCode);

		// A result other than FACEBOOK_LOGIN_OK still finishes the screen, but without setResult,
		// so the caller gets the default cancelled result.
		if (requestCode == ActivityResultCode.Login.REQUEST_CODE && 
				resultCode == ActivityResultCode.Login.ResultCode.FACEBOOK_LOGIN_OK.code) {
			Util.QLog(Util.LOG_INFO, "asdfasdf");
			setResult(ActivityResultCode.Login.ResultCode.FACEBOOK_LOGIN_OK.code);
		} 
		finish();
	}
}
