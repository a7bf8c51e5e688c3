/*
 * Subclasses hide the main tab bar while they are in front: onResume hides it after the base
 * resume, and onPause shows it again before the base pause.
 */
package com.galradex.component;

import android.app.Activity;
import android.view.View;

import com.renrinex.MainActivity;

/**
 * 하단 탭 바 없이 보여야 하는 탭 안 화면의 바탕: 보이는 동안 탭 바를 숨기고, 떠날 때 다시 보인다.
 */
public class NoTabBaseActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		MainActivity.TabVisibility(View.GONE);
	}

	@Override
	protected void onPause() {
		MainActivity.TabVisibility(View.VISIBLE);
		super.onPause();
	}
}
