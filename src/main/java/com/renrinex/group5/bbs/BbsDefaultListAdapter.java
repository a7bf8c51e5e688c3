/*
 * Backs a list of board posts: setListData grows an in-memory list page by page, getView binds
 * each row's title and registration date into a recycled row layout, and tapping a row passes the
 * post's detail URL with the "bbs" tag to Util.landingUrl.
 */
package com.renrinex.group5.bbs;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrinex.R;
import com.galradex.json.bbs.BbsItem;
import com.galradex.main.TabGroupActivity;
import com.galradex.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class BbsDefaultListAdapter extends BaseAdapter {

	private List<BbsItem> bbsItems;
	private Activity activity;

	public BbsDefaultListAdapter(Activity _activity) {
		activity = _activity;
		// Starts empty, so getCount is 0 until the first setListData call.
		bbsItems = new ArrayList<BbsItem>();
	}

	/** Appends items for pagination; null clears the list. */
	public void setListData(List<BbsItem> items) {
		// Non-null input is appended, so callers pass only the newest page; two pages of 25 give
		// 50 rows.
		if(items == null) {
			bbsItems.clear();
		} else {
			bbsItems.addAll(items);
		}
	}
	
	@Override
	public int getCount() {
		return bbsItems.size();
	}

	@Override
	public Object getItem(int position) {
		return bbsItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift whenever the list is cleared and refilled.
		return position;
	}
	
	public static class ViewHolder {
		ImageView banner_iv;
		TextView name_tv;
		TextView regDate_tv;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			/* set default view */
			v = vi.inflate(R.layout.row_tab5_bbs_notice, parent, false);
			/* set ViewHolder */
			holder = new ViewHolder();

			holder.name_tv = (TextView) v.findViewById(R.id.notice_title_tv);
			holder.regDate_tv = (TextView) v.findViewById(R.id.notice_regdate_tv);

			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		/* set menu value into LayoutInflater view */
		final BbsItem tempData = bbsItems.get(position);

		holder.name_tv.setText(tempData.getTitle());
		holder.regDate_tv.setText(tempData.getRegDate());
		
		// The listener is set on every bind so a recycled row opens its current item, not the one
		// it showed before.
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Outside a TabGroupActivity, the parent activity is handed over instead.
				if (activity instanceof TabGroupActivity){
					Util.landingUrl(tempData.getDetailUrl(), "bbs", activity, null, null, null, null);
				} else {
					Util.landingUrl(tempData.getDetailUrl(), "bbs", activity.getParent(), null, null, null, null);
				}
			}
		});
		return v;
	}

}
