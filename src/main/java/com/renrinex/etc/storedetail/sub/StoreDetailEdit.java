/*
 * Lets a logged-in user report corrections for a shop that arrives as the serializable "shopInfo"
 * intent extra. The OK button needs at least one reason checkbox ticked or non-blank text. It
 * folds the ticked boxes into one integer and sends that with device, user and shop identifiers on
 * a background task. One Handler receives popup button codes, loading-dialog cancellation and
 * error codes. It routes them to closing the screen, opening login inside the parent tab group, or
 * an error popup. Every popup casts getParent() to TabGroupActivity, so the screen must be hosted
 * in one.
 */
package com.renrinex.etc.storedetail.sub;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renrinex.R;
import com.renrinex.group5.Tab5_user_login;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.json.ResultData;
import com.galradex.json.shopdetail.Shop_info;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.popup.LoadingAnimation;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilJson;
import com.galradex.utils.storage.CommonData;

public class StoreDetailEdit extends Activity implements View.OnClickListener {

	private CommonData mCommonData;
	private LoadingAnimation mLoading;
	/**
	 * Set by handler message 8 or by onDestroy, after which onPostExecute ignores the server
	 * response; reset to false when each request starts.
	 */
	private boolean isStop = false;
	private GoogleAnalyticsManager mGam;
	private UserInfoSharedPreferences mUserInfo;
	private Shop_info mShopInfo;
	private EditText mEtContent;
	private CheckBox mCbReason1;
	private CheckBox mCbReason2;
	private CheckBox mCbReason3;
	private CheckBox mCbReason4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_store_edit);
		mGam = GoogleAnalyticsManager.getInstance();
		mCommonData = CommonData.getInstance();
		// Used without a null check below and in the request, so the launching intent must carry
		// "shopInfo".
		mShopInfo = (Shop_info) getIntent().getSerializableExtra("shopInfo");
		mUserInfo = new UserInfoSharedPreferences(getBaseContext(), 0);

		TextView tvShopName = (TextView) findViewById(R.id.detail_store_edit_title);
		tvShopName.setText(mShopInfo.getShop_Nm());

		ImageButton ibOk = (ImageButton) findViewById(R.id.detail_store_edit_ok_ib);
		ibOk.setOnClickListener(this);
		ImageButton ibCancel = (ImageButton) findViewById(R.id.detail_store_edit_cancel_ib);
		ibCancel.setOnClickListener(this);

		mEtContent = (EditText) findViewById(R.id.detail_store_edit_content_et);

		mCbReason1 = (CheckBox) findViewById(R.id.detail_store_edit_cb1);
		mCbReason2 = (CheckBox) findViewById(R.id.detail_store_edit_cb2);
		mCbReason3 = (CheckBox) findViewById(R.id.detail_store_edit_cb3);
		mCbReason4 = (CheckBox) findViewById(R.id.detail_store_edit_cb4);
	}

	@Override
	public void onResume() {
		super.onResume();

		mGam.sendScreenView(ScreenName.get(getClass().getSimpleName()));

		// Checked on every resume, not only at creation, so a user who returns after logging out
		// is prompted again; the prompt's cancel and login buttons report 11201 and 11200 to
		// mHandler.
		if (!mUserInfo.getLoginState()) {
			Util.showNotiPopupNoBack((TabGroupActivity) getParent(),
					mCommonData, mHandler, null, getResources().getString(
							R.string.detail_store_edite_login_msg), getResources()
							.getString(R.string.cancel), getResources()
							.getString(R.string.login), 11201, 11200);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a request still in flight from showing popups over a closed screen.
		isStop = true;
		if (mLoading != null)
			mLoading.dismiss();
	}

	private void requestShopEdit() {

		// Reasons are bit flags, not in checkbox order: box 1 adds 1, box 2 adds 4, box 3 adds 2,
		// box 4 adds 8. With boxes 1 and 2 ticked the value is 5; with all four it is 15.
		int checkValue = 0;

		if (mCbReason1.isChecked()) {
			checkValue += 1;
		}
		if (mCbReason2.isChecked()) {
			checkValue += 4;
		}
		if (mCbReason3.isChecked()) {
			checkValue += 2;
		}
		if (mCbReason4.isChecked()) {
			checkValue += 8;
		}

		if (!mUserInfo.getLoginState()) {
			Util.showNotiPopupNoBack((TabGroupActivity) getParent(),
					mCommonData, mHandler, null, getResources().getString(
							R.string.detail_store_edite_login_msg), getResources()
							.getString(R.string.cancel), getResources()
							.getString(R.string.login), 11201, 11200);
		} else if (checkValue == 0
				&& mEtContent.getText().toString().trim().length() < 1) {
			// Reached when no box is ticked and the text trims to empty, such as "   "; the
			// warning popup has no handler, so the screen stays open for another try.
			Util.showNotiPopup((TabGroupActivity) getParent(), mCommonData,
					null, getResources().getString(R.string.inform), getResources()
							.getString(R.string.detail_store_edite_warning_msg),
					getResources().getString(R.string.confirm), 0);
		} else {
		// Only the flag sum is passed as the task parameter; doInBackground reads the free text
		// from the EditText itself.
		RequestShopEdit requestShopEdit = new RequestShopEdit();
		requestShopEdit.execute(checkValue);
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Marks the request stopped so its result is dropped, and closes the dialog.
			case 8:
				isStop = true;
				if (mLoading != null)
					mLoading.dismiss();
				break;
			// The success popup passes 10, so confirming it closes this screen.
			case 10: // alertPopup 확인 버튼 클릭
				finish();
				break;
			// The three codes share one generic network message; 11013 instead shows the text
			// carried in msg.obj.
			case 11010:
			case 11011:
			case 11012:
				showExceptionNoti(getResources().getString(
						R.string.exception_network));
				break;
			case 11013:
				showExceptionNoti((String) msg.obj);
				break;
			case 11014:
				showExceptionNoti(getResources().getString(
						R.string.exception_load));
				break;
			case 11200: // login 하러가기
				// This screen finishes first, then the login screen is started as a child of the
				// parent tab group under the "user_login" key.
				finish();
				Intent userlogin = new Intent((TabGroupActivity) getParent(),
						Tab5_user_login.class);
				((TabGroupActivity) getParent()).startChildActivity(
						"user_login", userlogin);
				break;
			case 11201:
				finish();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Button code 0 has no case in mHandler, so closing an error popup leaves the screen open.
	 */
	private void showExceptionNoti(String message) {
		Util.showNotiPopup((TabGroupActivity) getParent(), mCommonData,
				mHandler, null, message, getString(R.string.close), 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_store_edit_ok_ib:
			requestShopEdit();
			break;
		case R.id.detail_store_edit_cancel_ib:
			finish();
			break;
		}
	}

	private class RequestShopEdit extends AsyncTask<Integer, Void, String> {

		Network network;

		@Override
		protected void onPreExecute() {
			isStop = false;
			// A new dialog is created for each request and dismissed by onPostExecute, onDestroy
			// or handler message 8.
			mLoading = new LoadingAnimation((TabGroupActivity) getParent(),
					mHandler, true).createDialog();
			mLoading.show();
			network = new Network(getBaseContext());

		}

		@Override
		protected void onCancelled() {
			mLoading.cancel();
		}

		@Override
		protected String doInBackground(Integer... params) {
			// Arguments are device ID, security key, reason flags, user ID, shop number and the
			// free text.
			String result = network.requestShopEdit(
					mCommonData.configData.getDeviceID(),
					mUserInfo.getSecurityKey(), params[0],
					mUserInfo.getUserId(), mShopInfo.getShop_No(),
					mEtContent.getText().toString());
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// When stopped, the dialog has already been dismissed by whoever set isStop, so
			// nothing is done here.
			if (!isStop) {
				UtilJson<ResultData> json = new UtilJson<ResultData>()
						.setExceptionHandler(mHandler);
				ResultData jsonData = json.fromJson(result, ResultData.class);
				// A null value means the response could not become ResultData; no popup is shown,
				// but the dialog is still dismissed below.
				if (jsonData != null) {
					// Result 1 is success. Any other value shows a failure popup with no handler,
					// so the user stays on the screen and can submit again.
					if (jsonData.result == 1) {
						Util.showNotiPopupNoBack((TabGroupActivity) getParent(),
												 mCommonData, mHandler,
												 getResources().getString(R.string.inform),
												 getResources().getString(R.string.detail_store_edite_success_msg),
												 getResources().getString(R.string.confirm), 10);
					}
					else
					{
						Util.showNotiPopupNoBack((TabGroupActivity) getParent(),
								mCommonData, null,
								getResources().getString(R.string.inform),
								getResources().getString(R.string.detail_store_edite_fail_msg),
								getResources().getString(R.string.confirm), 0);
					}
				}
				if (mLoading != null)
					mLoading.dismiss();
			}
		}
	}
}
