/*
 * Supplies the event pages to a FragmentPagerAdapter: the position equal to EVENT_ALL's code gets
 * an EventMoaFragment_All, and any other position gets an EventMoaFragment_Result. Each fragment
 * is created once and cached in pageArray under its EventMoa code. The sort type set through
 * setEventListSortingType goes into the bundles of new fragments and, on notifyDataSetChanged, is
 * pushed to both fragments through restartLoader.
 */
package com.renrinex.group5.bbs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.galradex.config.Config;
import com.galradex.main.TabGroupActivity;

public class EventMoaPageAdapter extends FragmentPagerAdapter{
	/**
	 * Caching means getItem keeps returning the same instances, which notifyDataSetChanged needs
	 * in order to reach fragments already on screen.
	 */
	private SparseArray<Fragment> pageArray;
	private TabGroupActivity tabGroupActivity;
	private Config.PopupEventMoaSortType popupEventMoaSortType;

	public EventMoaPageAdapter(TabGroupActivity tabGroupActivity, Context context, FragmentManager fm) {
		super(fm);
		this.tabGroupActivity = tabGroupActivity;
		popupEventMoaSortType = Config.PopupEventMoaSortType.ALLSHOW;
		pageArray = new SparseArray<Fragment>(2);
	}

	@Override
	public Fragment getItem(int position) {
		Bundle bundle = new Bundle();
		// Stores the name of the EventMoa constant whose code equals position.
		bundle.putString("client_class", getFragmentConfig(position).name());
		bundle.putString(Config.PopupEventMoaSortType.class.getSimpleName(), popupEventMoaSortType.parameter);

		int id = (int) getItemId(position);
		Fragment fragment = null;
		// When a fragment is cached, it is returned and the new bundle is not used.
		if(pageArray.get(id) != null) {
			fragment = pageArray.get(id);
		} else {
			if(position == Config.EventMoa.EVENT_ALL.code) {
				fragment = EventMoaFragment_All.newInstance(bundle, tabGroupActivity);
				pageArray.append(Config.EventMoa.EVENT_ALL.code, fragment);
			} else {
				fragment = EventMoaFragment_Result.newInstance(bundle, tabGroupActivity);
				pageArray.append(Config.EventMoa.EVENT_RESULT.code, fragment);
			}
		}
		return fragment;
	}
	
	@Override
	public void notifyDataSetChanged() {
		// Restarts both fragments' loaders with the current sort type before the standard pager
		// notification.
		String sortType = popupEventMoaSortType.parameter;
		((EventMoaFragment_All)getItem(0)).restartLoader(sortType);
		((EventMoaFragment_Result)getItem(1)).restartLoader(sortType);
		super.notifyDataSetChanged();
	}
	
	@Override
	public long getItemId(int position) {
		Config.EventMoa[] tab = Config.EventMoa.values();
		// The modulo keeps the index inside the constants array; with two constants, position 2
		// maps to index 0.
		return tab[position % tab.length].code;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		Config.EventMoa[] tab = Config.EventMoa.values();
		return tab[position % tab.length].name;
	}

	@Override
	public int getCount() {
		Config.EventMoa[] tab = Config.EventMoa.values();
		return tab.length;
	}
	
	public void setEventListSortingType(Config.PopupEventMoaSortType popupEventMoaSortType) {
		this.popupEventMoaSortType = popupEventMoaSortType;
	}

	/**
	 * Scans every constant, so the last one whose code equals position wins; null when none
	 * matches.
	 */
	private Config.EventMoa getFragmentConfig(int position) {
		Config.EventMoa defaultFragment = null;
		for(Config.EventMoa type : Config.EventMoa.values()) {
			if(position == type.code) {
				defaultFragment = type;
			}
		}
		return defaultFragment;
	}
}
