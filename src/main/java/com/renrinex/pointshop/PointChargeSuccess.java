/*
 * Shows how many points a gift card charge added. The value comes from the point intent extra,
 * defaulting to 0, and is shown formatted with a P suffix. On creation it also asks Network_New to
 * load the user's grade when a user is logged in with a non-empty ID. The button closes this
 * screen and opens PointShop on the point history URL as a tab child.
 */
package com.renrinex.pointshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.config.ConfigURL;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network_New;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.UtilFormat;
import com.galradex.utils.storage.CommonData;

public class PointChargeSuccess extends Activity implements View.OnClickListener {

	private Handler mHandler = new Handler() {
		
		public void handleMessage(Message msg) {
			switch(msg.what) {
			
			case 400:

				mPointTxt.setText(new StringBuilder(String.valueOf(UtilFormat
						.returnAmountFormat(String.valueOf(mPoint))))
						.append("P").toString());
				
				break;

			case 4000:
				String err = (String) msg.obj;

				// Error text in msg.obj is shown in a popup through the parent tab activity.
				Util.showNotiPopup((TabGroupActivity) getParent(),mCommonData, mHandler,
								null, err, getString(R.string.close), 0);
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.point_charge_success);

		gam = GoogleAnalyticsManager.getInstance();
		gam.sendScreenView(getClass().getSimpleName());

		mCommonData = CommonData.getInstance();

		Intent intent = getIntent();
		mPoint = intent.getIntExtra("point", 0);

		ImageButton btnPointList = (ImageButton) findViewById(R.id.point_charge_success_pointList_ImageButton);
		mPointTxt = (TextView) findViewById(R.id.point_charge_success_point_TextView);

		btnPointList.setOnClickListener(this);
		

		

		// Posting 400 sets the point text on the main thread after onCreate returns.
		mHandler.sendEmptyMessage(400);

		loadUserGrade();

	}

	public void loadUserGrade() {
		UserInfoSharedPreferences mUserInfo = new UserInfoSharedPreferences(this,
				Activity.MODE_PRIVATE);
		boolean isLoginCheck = mUserInfo.getLoginState();
		if(isLoginCheck) {
			String id = mUserInfo.getUserId();
			// An empty stored ID skips the grade request even when the login state is true.
			if(!id.equalsIgnoreCase("")) {

				// Network_New is built with the parent tab activity, not with this child activity.
				Network_New net = new Network_New(getParent());
				
				net.loadHttpUsergrade(id);
			}
			
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.point_charge_success_pointList_ImageButton:
			PointChargeSuccess.this.finish();
			
			Intent iMileage = new Intent(this, PointShop.class);
			iMileage.putExtra("url", ConfigURL.URL_POINTHISTORY);
			((TabGroupActivity) getParent()).startChildActivity("pointHistory",iMileage);
			break;
		}
	}

	private CommonData mCommonData;

	private TextView mPointTxt;
	private int mPoint;
	
	private GoogleAnalyticsManager gam;
}
