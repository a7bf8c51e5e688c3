/*
 * Redeems a 12-character gift card number for points. The number is entered in three
 * four-character fields, filled by typing, by a custom keyboard or from a number passed in the
 * intent, and the fields are joined and sent to the server. mHandler drives the flow: a button tap
 * posts 669 to check the length, 101 starts the progress bar and a worker thread, and that thread
 * posts 100 with the awarded points or 4000 with an error text. On 100 this screen closes and
 * PointChargeSuccess opens inside the tab group. When getIsMemeCert returns false, a MobileAuth
 * dialog is shown on entry.
 */
package com.renrinex.pointshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.renrinex.BDApplication;
import com.renrinex.R;
import com.renrinex.group5.UserCert;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.popup.MobileAuth;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.PointChargeKeyboard;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import org.json.JSONObject;

public class PointCharge extends Activity implements View.OnClickListener {

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 100:
				Util.progressbarEnd();
				// Point count comes from the worker thread's result; this screen finishes before
				// the success screen is started as a tab child.
				int point = (Integer) msg.obj;

				PointCharge.this.finish();
				Intent iSuccess = new Intent(PointCharge.this,
						PointChargeSuccess.class);
				iSuccess.putExtra("point", point);
				((TabGroupActivity) getParent()).startChildActivity(
						"PointChargeSuccess", iSuccess);

				break;
			case 101:
				Util.progressbarStart((TabGroupActivity) PointCharge.this
						.getParent(), mHandler);
				requestcharge();
				break;
			case 666:

				String gftStr = (String) msg.obj;
				// arg1 selects the field (0, 1, otherwise the third), and the cursor is moved to
				// the end of the new text.
				if (msg.arg1 == 0) {
					mGiftNum1.setText(gftStr);
					mGiftNum1.setSelection(gftStr.length());
				} else if (msg.arg1 == 1) {
					mGiftNum2.setText(gftStr);
					mGiftNum2.setSelection(gftStr.length());
				} else {
					mGiftNum3.setText(gftStr);
					mGiftNum3.setSelection(gftStr.length());

					// Filling the third field completes the number, so the custom keyboard is
					// closed.
					if (mCustomKeyboard.isCustomKeyboardVisible()) {
						mCustomKeyboard.hideCustomKeyboard();
					}
				}

				break;

			case 667:
				mHandler.sendEmptyMessageDelayed(668, 500);
				break;

			case 1000:
				Util.progressbarEnd();
				break;
			case 4000:
				String err = (String) msg.obj;

				Util.showNotiPopup((TabGroupActivity) getParent(), mCommonData,
						mHandler, null, err, getString(R.string.close), 0);
				Util.progressbarEnd();
				break;
			case 669:

				// Example: "1234", "5678" and "90" join to 10 characters, which is under 12, so
				// the prompt popup is posted and no request is made.
				mGiftNum = mGiftNum1.getText().toString()
						+ mGiftNum2.getText().toString()
						+ mGiftNum3.getText().toString();

				if (mGiftNum.length() < 12) {
					mHandler.sendMessage(mHandler.obtainMessage(
									4000, "상품권 번호 12자리를 입력해주세요."));
					return;
				}

				// mGiftNum is set before 101 is posted, so the worker thread in requestcharge
				// reads the joined number.
				mHandler.sendEmptyMessage(101);
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.point_charge);

		mCommonData = CommonData.getInstance();
		BDApplication mApp = (BDApplication) getApplication();
		
		gam = GoogleAnalyticsManager.getInstance();
		gam.sendScreenView(getClass().getSimpleName());

		mUserInfo = new UserInfoSharedPreferences(getBaseContext(),
				Activity.MODE_PRIVATE);

		Intent intent = getIntent();
		mGftNo = intent.getStringExtra("gftNo");
		Util.QLog(Util.LOG_ERROR,"gftNogftNo received : "+(mGftNo != null));

		mGiftNum1 = (EditText) findViewById(R.id.point_charge_num1_EditText);
		mGiftNum2 = (EditText) findViewById(R.id.point_charge_num2_EditText);
		mGiftNum3 = (EditText) findViewById(R.id.point_charge_num3_EditText);

		// Indices 0 to 2 match the arg1 values that the 666 case maps to the three fields.
		mCustomKeyboard = new PointChargeKeyboard(this, R.id.keyboardView,
				R.xml.giftcard_keyboard, mHandler);
		mCustomKeyboard.registerEditText(R.id.point_charge_num1_EditText,0);
		mCustomKeyboard.registerEditText(R.id.point_charge_num2_EditText,1);
		mCustomKeyboard.registerEditText(R.id.point_charge_num3_EditText,2);

		// A number passed in the intent is split across the three fields by setGftNo.
		if (mGftNo != null) {
			setGftNo(mGftNo);
			mApp.setPointChargeNo("");
		}

		ImageButton btncharge = (ImageButton) findViewById(R.id.point_charge_ImageButton);
		btncharge.setOnClickListener(this);

		mGiftNum1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Focus moves to the next field once four characters are present; the second field
				// does the same for the third.
				if (mGiftNum1.length() == 4) {
					mGiftNum2.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		mGiftNum2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (mGiftNum2.length() == 4) {
					mGiftNum3.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// 본인인증 창 열기
		if( !mUserInfo.getIsMemeCert()) {
			new MobileAuth(getParent(), onMobileAuthListener).show();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes the custom keyboard and finishes the screen only when the keyboard is
		// already hidden.
		if (mCustomKeyboard.isCustomKeyboardVisible())
			mCustomKeyboard.hideCustomKeyboard();
		else
			finish();
	}

	private void requestcharge() {
		// Network work runs off the main thread; every outcome is posted back to mHandler so the
		// UI is touched only on the main thread.
		new Thread(new Runnable() {
			public void run() {
				Network net = new Network(getBaseContext());
				String userId = mUserInfo.getUserId();
				String data = net.requestGiftUse(userId, mGiftNum, mCommonData.configData.getDeviceID());
				try {
					JSONObject jobject = new JSONObject(data);
					// A response with errCode shows the server's errMessage; otherwise i_result
					// equal to 1 means success and carries point.
					if (jobject.has("errCode")) {
						String errMessage = jobject.getString("errMessage");
						mHandler.sendMessage(mHandler.obtainMessage(4000,
										errMessage));
					} else {
						int result = jobject.getInt("i_result");
						if( result == 1 ) {
							int point = jobject.getInt("point");
							mHandler.sendMessage(Message.obtain(mHandler, 100,
									Integer.valueOf(point)));
						}else {
							mHandler.sendMessage(mHandler.obtainMessage(
									4000, "포인트충전에 실패 하였습니다."));
						}
					}
				} catch (Exception e) {
					// Any exception, such as unparsable data or a missing key, is turned into the
					// generic load-failure popup.
					mHandler.sendMessage(mHandler.obtainMessage(
									4000, "데이타 로드에 실패했습니다.\n다시 시도해 주세요."));
				}
			}
		}).start();
	}

	private CommonData mCommonData;
	private UserInfoSharedPreferences mUserInfo;

	private EditText mGiftNum1;
	private EditText mGiftNum2;
	private EditText mGiftNum3;
	private String mGftNo;
	private String mGiftNum;
	private PointChargeKeyboard mCustomKeyboard;
	
	private GoogleAnalyticsManager gam;

	// 상품권 번호를 4자리씩 나누어 세 입력칸에 채움
	private void setGftNo(String giftNo) {
		// Holds one character per slot; slots past the input length stay null and are skipped.
		String aa[] = new String[12];
		for (int i = 0; i < giftNo.length(); i++) {
			if (i >= 12) {
				break;
			}
			aa[i] = giftNo.substring(i, i + 1);
		}
		// Groups slots 4k to 4k+3 into field k. Example: "123456789" gives "1234", "5678" and "9",
		// and characters past the twelfth are dropped.
		for (int k = 0; k < 3; k++) {
			String strText = "";

			for (int j = k * 4; j < (k + 1) * 4; j++) {
				if (aa[j] != null) {
					strText += aa[j];
				}
			}
			Util.QLog(Util.LOG_ERROR, "strText length : " + strText.length());
			// The text is applied through the handler's 666 case, so the fields are set on the
			// main thread after onCreate returns.
			mHandler.sendMessage(Message.obtain(mHandler, 666, k, 0, strText));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.point_charge_ImageButton:
			mHandler.sendEmptyMessage(669);
			break;
		}
	}

	MobileAuth.OnMobileAuthListener onMobileAuthListener = new MobileAuth.OnMobileAuthListener() {

		@Override
		public void onMove() {
			PointCharge.this.finish();
			boolean isLogin = mUserInfo.getLoginState();
			String telno = mUserInfo.getMobileNo();
			if (isLogin) {
				Intent iAuth = new Intent(getParent(), UserCert.class);
				// The stored mobile number is passed to UserCert only when it is non-empty.
				if (telno.length() > 0) {
					iAuth.putExtra("telno", telno);
				}
				((TabGroupActivity) getParent()).startChildActivity("UserCert",
						iAuth);
			}
		}

		public void onCancel() {
			PointCharge.this.finish();
		}
	};

}
