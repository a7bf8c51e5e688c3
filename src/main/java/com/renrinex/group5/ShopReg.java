/*
 * Offers three shop-registration options inside the tab group, each of which opens a child
 * activity through the parent TabGroupActivity. The first row opens the ShopRegRequest form. The
 * other two open BDWebView with a fixed URL and a name extra. The screen also reports a view to
 * Google Analytics on resume and recycles its view tree on destroy.
 */
package com.renrinex.group5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.renrinex.R;
import com.renrinex.etc.BDWebView;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.config.ConfigURL;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;

public class ShopReg extends Activity implements OnClickListener{

	private GoogleAnalyticsManager gam;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabmain3);
		
		gam = GoogleAnalyticsManager.getInstance();
		
		LinearLayout reg1 = (LinearLayout) findViewById(R.id.reg1);
		LinearLayout reg2 = (LinearLayout) findViewById(R.id.reg2);
		LinearLayout reg3 = (LinearLayout) findViewById(R.id.reg3);
		reg1.setOnClickListener(this);
		reg2.setOnClickListener(this);
		reg3.setOnClickListener(this);
		
	}

	/**
	 * Both web entries use the same "webview" id with startChildActivity and differ only in their
	 * extras.
	 */
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.reg1:
			Intent reg = new Intent(this, ShopRegRequest.class);
			((TabGroupActivity)getParent()).startChildActivity("ShopRegRequest", reg);
			break;
		case R.id.reg2:
			Intent online = new Intent(this, BDWebView.class);
			online.putExtra("url", ConfigURL.URL_ONLINE);
			online.putExtra("name", "online");
			((TabGroupActivity)getParent()).startChildActivity("webview", online);
			break;
		case R.id.reg3:
			Intent shopedit = new Intent(this, BDWebView.class);
			shopedit.putExtra("url", ConfigURL.URL_SHOPEDIT);
			shopedit.putExtra("name", "shopedit");
			((TabGroupActivity)getParent()).startChildActivity("webview", shopedit);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Util.QLog(Util.LOG_WARRING, "TabMain3 - onResume");
		
		// Sends the raw class name as the screen name, without a ScreenName lookup.
		gam.sendScreenView(getClass().getSimpleName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		Util.QLog(Util.LOG_WARRING, "TabMain3 - onPause");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles the decor view tree before requesting garbage collection.
		Util.doRecycle(getWindow().getDecorView());
		System.gc();
	}
}
