/*
 * Supplies the tutorial pages by mapping positions 0–4 to their own drawables, each wrapped in a
 * new TutorialPageFragment.
 */
package com.renrinex.group1.tutorial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renrinex.R;

public class TutorialPageAdapter extends FragmentPagerAdapter {

	public TutorialPageAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		
		// Stays 0 for any position outside 0–4, which the pager doesn't request because getCount
		// is 5.
		int imageRes = 0;
		
		switch (position) {
		case 0:
			imageRes = R.drawable.tutorial_page_1;
			break;
		case 1:
			imageRes = R.drawable.tutorial_page_2;
			break;
		case 2:
			imageRes = R.drawable.tutorial_page_3;
			break;
		case 3:
			imageRes = R.drawable.tutorial_page_4;
			break;
		case 4:
			imageRes = R.drawable.tutorial_page_5;
			break;
		}
		
		return TutorialPageFragment.newInstance(position, imageRes);
	}

	@Override
	public int getCount() {
		// Has to match the five switch cases in getItem and the last-page check (position 4) in
		// TutorialPageFragment.
		return 5;
	}

}
