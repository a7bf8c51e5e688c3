/*
 * Shows the living-convenience category menu as a list of eight picture buttons with a search box,
 * inside a TabGroupActivity parent. Tapping list position n opens StoreListNew for the matching
 * Config.CategoryInfo entry as a facility list. A non-empty search text opens
 * SearchingStoreActivity. Both are started through the parent's startChildActivity so they open in
 * the same tab. The adapter's recycle list is released on pause and rebuilt through
 * notifyDataSetChanged on resume, and the whole view tree is recycled on destroy.
 */
package com.renrinex.group1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renrinex.BDApplication;
import com.renrinex.R;
import com.renrinex.group1.search.SearchingStoreActivity;
import com.galradex.Adapter.MenuBtnAdapter;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.config.Config;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

/**
 * 생활편의 메뉴 리스트를 정의 합니다.
 * 
 */

public class AmenityMain extends Activity implements View.OnClickListener{

	/**
	 * Created in onCreate, used by onResume and onPause, and set to null in onDestroy.
	 */
	private MenuBtnAdapter adapter;

	private EditText txt_search = null;

	private GoogleAnalyticsManager gam;
	BDApplication mAppData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.amenity_main);
		
		gam = GoogleAnalyticsManager.getInstance();
		mAppData = (BDApplication) getApplication();
		
		// Order matters: picture i is shown at list position i, so it must match rowWords[i] and
		// case i of the click switch below.
		int[] BtnRes = { R.drawable.life_mart, R.drawable.life_cleaner,
				R.drawable.life_key, R.drawable.life_delibary,
				R.drawable.life_fruit, R.drawable.life_milk,
				R.drawable.life_computer, R.drawable.life_animal
		};

		LinearLayout searchLayout = (LinearLayout) findViewById(R.id.search_layout);
		searchLayout.setVisibility(View.VISIBLE);

		// search view 셋팅
		txt_search = (EditText) findViewById(R.id.txt_search);
		ImageButton btn_search = (ImageButton) findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);

		
		ListView lv = (ListView) findViewById(R.id.listview);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// a row is a picture: its word is its category's name (R.array.amenity_menu, in BtnRes's order)
		final String[] rowWords = getResources().getStringArray(R.array.amenity_menu);
		// getView is overridden only to set each button's content description, so
		// R.array.amenity_menu needs at least as many entries as BtnRes, or rowWords[position]
		// throws ArrayIndexOutOfBoundsException.
		adapter = new MenuBtnAdapter(inflater, BtnRes, R.layout.list_menubtn, R.id.menu_btn) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				row.findViewById(R.id.menu_btn).setContentDescription(rowWords[position]);
				return row;
			}
		};
		lv.setAdapter(adapter);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parents, View view, int position, long id) {
				// Positions 0 to 7 map to Mart, Laundry, Key, Parcel, Sidedish, Milk, PC and Pet.
				// For example, tapping position 4 passes Sidedish's code and title image. Any
				// other position does nothing.
				switch(position){
				case 0:
					goToSearchResult(Config.CategoryInfo.Mart.code, Config.CategoryInfo.Mart.titleImage);
					break;
				case 1:
					goToSearchResult(Config.CategoryInfo.Laundry.code, Config.CategoryInfo.Laundry.titleImage);
					break;
				case 2:
					goToSearchResult(Config.CategoryInfo.Key.code, Config.CategoryInfo.Key.titleImage);
					break;
				case 3:
					goToSearchResult(Config.CategoryInfo.Parcel.code, Config.CategoryInfo.Parcel.titleImage);
					break;
				case 4:
					goToSearchResult(Config.CategoryInfo.Sidedish.code, Config.CategoryInfo.Sidedish.titleImage);
					break;
				case 5:
					goToSearchResult(Config.CategoryInfo.Milk.code, Config.CategoryInfo.Milk.titleImage);
					break;
				case 6:
					goToSearchResult(Config.CategoryInfo.PC.code, Config.CategoryInfo.PC.titleImage);
					break;
				case 7:
					goToSearchResult(Config.CategoryInfo.Pet.code, Config.CategoryInfo.Pet.titleImage);
					break;
				}
			}
		});
		
	}

	/**
	 * Builds the extras StoreListNew is started with: the category code, the FACILITY list type
	 * and the title image resource. The intent runs as the child "FacilityList" of the tab group.
	 * getParent() must be a TabGroupActivity or the casts throw ClassCastException.
	 */
	private void goToSearchResult(int categoryCode,int res) {
		Intent intent = new Intent((TabGroupActivity) getParent(),StoreListNew.class);
		intent.setClass(getParent(), StoreListNew.class);
		intent.putExtra("categoryCode", categoryCode);
		intent.putExtra("listType", Config.ListType.FACILITY.typeCode);
		intent.putExtra("titleResource", res);
		((TabGroupActivity) getParent()).startChildActivity("FacilityList", intent);
		
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Rebuilds the rows after onPause may have recycled the adapter's resources.
		if (adapter != null) {
			adapter.notifyDataSetChanged();

		}
		gam.sendScreenView(this.getClass().getSimpleName());
	}

	@Override
	protected void onPause() {
		
		// Recycles only when the adapter holds something to release. System.gc() is only a hint to
		// the VM.
		if (adapter != null && adapter.RecycleList_Size() > 0) {
			adapter.recycle();
			System.gc();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		
		
		if (adapter != null) {
			adapter = null;
		}
		
	    // Recycles the whole view tree after the adapter reference has been dropped.
	    Util.doRecycle(getWindow().getDecorView());
	    System.gc();
		
		super.onDestroy(); 
	}	
	
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_search:
			// Empty text shows a notice popup and leaves the screen as it is. Text made only of
			// spaces has length 1 or more and is searched unchanged.
			if(txt_search.getText().length() < 1){
				CommonData common = CommonData.getInstance();
				Util.showNotiPopup((TabGroupActivity) getParent(), common, null,getString(R.string.inform), getString(R.string.searching_input_text), getString(R.string.confirm), 0);
			}else{
				// Hides the keyboard before the search child replaces this screen in the tab.
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(txt_search.getWindowToken(), 0);
				Intent searchIntent = new Intent(getParent(),SearchingStoreActivity.class);
				searchIntent.putExtra("searchTxt", txt_search.getText().toString());
				((TabGroupActivity) getParent()).startChildActivity("SearchList", searchIntent);
				
			}
			break;
		default:

			break;
		}

	}
	
	
}
