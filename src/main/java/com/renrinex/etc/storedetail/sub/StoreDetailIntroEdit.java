/*
 * Edits a shop's introduction text. The shop comes either as a "shopInfo" extra, which fills the
 * name and text at once, or only as a "shopNo" extra, in which case RequestShopInfo loads it
 * first. The edit button sends the text on RequestShopIntroEdit. Both tasks share mHandler:
 * message 8 ends the loading dialog, and codes 11010-11014 show error popups. isFisish makes the
 * handler ignore every message once the activity is destroyed.
 */
package com.renrinex.etc.storedetail.sub;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.json.shopdetail.Shop_info;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network;
import com.galradex.popup.LoadingAnimation;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilJson;
import com.galradex.utils.storage.CommonData;

import org.json.JSONObject;

public class StoreDetailIntroEdit extends Activity implements View.OnClickListener {
	/**
	 * Starts as the "shopNo" extra and is replaced by the shop object's number when one is
	 * supplied.
	 */
	private String mShopNo;
	private Shop_info mShopInfo;
	private GoogleAnalyticsManager mGam;
	private Network mNetwork;
	private EditText mEtContent;

	private TextView mTvShopName;

	private LoadingAnimation mLoading;
	private boolean isStop = false;
	/**
	 * Once set in onDestroy, the handler ignores all messages, so no popup or finish call reaches
	 * a destroyed activity.
	 */
	private boolean isFisish = false;
	private UserInfoSharedPreferences mUserInfo;
	private CommonData mCommonData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_board_write_edit);

		Intent intent = getIntent();
		mShopNo = intent.getStringExtra("shopNo");
		mShopInfo = (Shop_info) intent.getSerializableExtra("shopInfo");
		mGam = GoogleAnalyticsManager.getInstance();
		mGam.sendScreenView(ScreenName.get(getClass().getSimpleName()));
		mCommonData = CommonData.getInstance();
		mNetwork = new Network(getBaseContext());
		mUserInfo = new UserInfoSharedPreferences(getBaseContext(), 0);

		mEtContent = (EditText) findViewById(R.id.edit);
		mTvShopName = (TextView)findViewById(R.id.detail_store_intro_edit_shop_name_tv);

		Button btBack = (Button) findViewById(R.id.bt_back);
		btBack.setOnClickListener(this);
		Button btEdit = (Button) findViewById(R.id.bt_edit);
		btEdit.setOnClickListener(this);

		// With no shop object, only mShopNo is known, and the screen stays blank until the fetch
		// completes.
		if (mShopInfo == null) {
			final RequestShopInfo loader = new RequestShopInfo();
			loader.execute();
		} else {
			mTvShopName.setText(mShopInfo.getShop_Nm());
			mEtContent.setText(mShopInfo.getShop_Intro());
			mShopNo = mShopInfo.getShop_No();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * isFinish 1 maps to popup code 10, which the handler turns into finish(); other values give 0
	 * and leave the screen open. mLoading must already exist, because it is dismissed without a
	 * null check.
	 */
	private void showExceptionNoti(String message, int isFinish) {
		mLoading.dismiss();
		Util.showNotiPopup((TabGroupActivity) getParent(), mCommonData, mHandler, null, message, getString(R.string.close),
				(isFinish == 1 ? 10 : 0));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_back:
			finish();
			break;
		case R.id.bt_edit:
			// The text is sent without validation; an empty introduction is submitted as is.
			final RequestShopIntroEdit edit = new RequestShopIntroEdit();
			edit.execute();
			break;
		}
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!isFisish) {
				switch (msg.what) {
				case 8:
					// The tasks send 8 with arg1 0, so they only dismiss; a value of 1 also closes
					// the screen.
					mLoading.dismiss();
					isStop = true;
					if (msg.arg1 == 1)
						finish();
					break;
				case 10:
					finish();
					break;
				// >=========네트워크/로딩/오류========
				case 11010:
				case 11011:
				case 11012:
					showExceptionNoti(getResources().getString(R.string.exception_network), msg.arg1);
					break;
				case 11013: // errCode, errMessage
					showExceptionNoti((String) msg.obj, msg.arg1);
					break;
				case 11014:
					showExceptionNoti(getResources().getString(R.string.exception_load), msg.arg1);
					break;
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mLoading != null)
			mLoading.dismiss();
		isFisish = true;
	}

	class RequestShopInfo extends AsyncTask<Integer, Void, String> {
		@Override
		protected void onPreExecute() {
			isStop = false;
			mLoading = new LoadingAnimation((TabGroupActivity) getParent(), mHandler, true).createDialog();
			mLoading.setFinishFlag(true).show();
		}

		@Override
		protected void onCancelled() {
			mLoading.cancel();
		}

		@Override
		protected String doInBackground(Integer... params) {
			String strResult = mNetwork.requestShopInfo(mShopNo);
			return strResult;
		}

		@Override
		protected void onPostExecute(String result) {
			// Parsing runs even when isStop is set; only applying the data to the views is
			// skipped.
			UtilJson<Shop_info> json = new UtilJson<Shop_info>().setFinishFlag(true).setExceptionHandler(mHandler);
			Shop_info jsonData = json.fromJson(result, Shop_info.class);
			if (jsonData != null && !isStop) {
				mShopInfo = jsonData;
				mTvShopName.setText(mShopInfo.getShop_Nm());
				mEtContent.setText(mShopInfo.getShop_Intro());
			}

			// Sent in every outcome, so isStop is true after each load; RequestShopIntroEdit
			// resets it in onPreExecute.
			mHandler.sendEmptyMessage(8);
		}
	}
	class RequestShopIntroEdit extends AsyncTask<Integer, Void, String> {
		@Override
		protected void onPreExecute() {
			isStop = false;
			mLoading = new LoadingAnimation((TabGroupActivity) getParent(), mHandler, true).createDialog();
			mLoading.setFinishFlag(true).show();
		}

		@Override
		protected void onCancelled() {
			mLoading.cancel();
		}

		@Override
		protected String doInBackground(Integer... params) {

			// Arguments are shop number, device ID, user ID and the current text.
			String strResult = mNetwork.Shop_Intro_Edit(mShopNo, mCommonData.configData.getDeviceID(), mUserInfo.getUserId(),
					mEtContent.getText().toString());

			return strResult;
		}

		@Override
		protected void onPostExecute(String result) {

			// When stopped, message 8 below is still sent, so the dialog is dismissed again.
			if (!isStop) {
				try {
					JSONObject order = new JSONObject(result);

					// A response with an "errCode" key counts as failure; its errMessage goes out
					// as 11013 with arg1 0, so the error popup keeps the screen open.
					if (order.has("errCode")) {
						String errMessage = order.getString("errMessage");
						mHandler.sendMessage(mHandler.obtainMessage(11013, errMessage));
					} else {
						Util.showNotiPopup((TabGroupActivity) getParent(), mCommonData, null, null,
										getString(R.string.confirm_shop_edit_completed),
										getString(R.string.confirm), 0);

						// On success the confirmation popup has no handler, and the activity
						// finishes right away.
						finish();
					}

				} catch (Exception e) {
					// Any parse failure, including a null or non-JSON result, becomes the generic
					// network message. The return skips message 8, but showExceptionNoti dismisses
					// the dialog itself.
					mHandler.sendEmptyMessage(11012);
					return;
				}
			}
			mHandler.sendEmptyMessage(8);
		}
	}

}
