/*
 * Shows a swipeable tutorial in a ViewPager backed by TutorialPageAdapter, with a row of dot
 * images below it that marks the current page. The dot row is rebuilt from scratch on each page
 * selection, so its length follows the adapter's count. The back button sets the tutorial result
 * code before finishing, so the calling screen gets that result.
 */
package com.renrinex.group1.tutorial;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.config.ActivityResultCode;
import com.galradex.utils.Util;

public class TutorialActivity extends FragmentActivity {

	private TutorialPageAdapter mPagerAdapter;
	private LinearLayout mDotIndicator;
	private GoogleAnalyticsManager gam;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tutorial);

		gam = GoogleAnalyticsManager.getInstance();
		// Sends one screen view per creation, named by the class's simple name.
		gam.sendScreenView(TutorialActivity.class.getSimpleName());
		
		// 페이저 어댑터 연결
		ViewPager pager = (ViewPager) findViewById(R.id.tutorial_pager);
		mPagerAdapter = new TutorialPageAdapter(getSupportFragmentManager());
		pager.setAdapter(mPagerAdapter);

		// 페이지 갯수에 따른 점(spot) 생성
		mDotIndicator = (LinearLayout) findViewById(R.id.tutorial_dot_indicator);
		
		// Draws the first dot row before any page change arrives; a fresh pager's current item is
		// 0, so the first dot starts lit.
		setDotIndicator(pager.getCurrentItem());
		
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				setDotIndicator(position);
			}

			@Override
			public void onPageScrolled(int pos, float positionOffest, int positionOffestPixel) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Hands the window's whole view tree to Util.doRecycle, then hints the VM to collect
		// garbage.
		Util.doRecycle(getWindow().getDecorView());
		System.gc();

	}

	private void setDotIndicator(int index){
		// Old dots are cleared first; without this, each page change would append another full
		// row.
		mDotIndicator.removeAllViews();
		
		for (int i = 0; i < mPagerAdapter.getCount(); i++) {
			ImageView iv = new ImageView(getBaseContext());
			if(i == index) iv.setImageResource(R.drawable.main_banner_spot_on);
			else iv.setImageResource(R.drawable.main_banner_spot_off);
			// Padding is in raw pixels, not dp, so neighbouring dots sit 5 + 5 = 10 px apart.
			iv.setPadding(5, 0, 5, 0);
			mDotIndicator.addView(iv);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back is routed through onFinish so the result code is set before the activity closes.
		onFinish();
	}

	private void onFinish() {
		// The result has to be set before finish() for the calling activity to receive it.
		setResult(ActivityResultCode.Main.ResultCode.TUTORIAL.code);
		finish();
	}

}
