/*
 * Binds a list of DongItem regions to rows that show their three region names, each row with an
 * optional delete button. Row taps and delete taps go to one OnDongItemClickListener as the row
 * position, and the caller maps that position back to its own list. The list given to the
 * constructor is kept by reference, not copied.
 */
package com.renrinex.etc.reposition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renrinex.R;
import com.galradex.item.DongItem;

import java.util.List;

/**
 * 가장 최근에 서치한 히스토리를 보여주는 adapter
 * 
 */
public class DongListAdapter extends BaseAdapter {

	protected Context mContext;						// context
	protected LayoutInflater mLayoutInflater;		// Layout Inflater
	protected List<DongItem> mDongList;				// Dong item list

	protected ViewHolder vh;
	private OnDongItemClickListener mListener;		// Item and delete button click listener
	/**
	 * Starts at 0, which equals View.VISIBLE, so delete buttons show until
	 * setDeleteButtonVisibility passes another value.
	 */
	private int mDeleteButtonVisibility;			// Delete button visibility
	
	/**
	 * Called when a dong item or its delete button is clicked.
	 */
	public interface OnDongItemClickListener{
		public void onItemClick(int position);
		public void onDeleteClick(int position);
	}
	
	public DongListAdapter(Context context, List<DongItem> dongList) {
		mContext = context;
		mDongList = dongList;

		mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return mDongList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the DongItem, so callers read the item from their own
		// list.
		return position;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row is inflated once and reused, and the ViewHolder stored in its tag avoids
		// repeated findViewById calls. vh is a shared field that every call overwrites, so it is
		// valid only within the current call.
		if(convertView == null){
			convertView = mLayoutInflater.inflate(R.layout.row_searching_history, null);
			vh = new ViewHolder();
			vh.tvText = (TextView) convertView.findViewById(R.id.searching_history_item_tv);
			vh.ibDelete = (ImageButton) convertView.findViewById(R.id.searching_history_delete_ib);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		
		DongItem item = mDongList.get(position);
		// Dong 이름들을 붙여 넣음
		vh.tvText.setText(new StringBuilder(String.valueOf(item.rgn1Name)).append(" ").append(item.rgn2Name)
				.append(" ").append(item.rgn3Name).toString());

		// Listeners are set again on every bind so that a reused row reports its current position.
		// mListener must be set before the first tap, because it is called without a null check.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.onItemClick(position);
			}
		});
		
		if(mDeleteButtonVisibility == View.VISIBLE){
			vh.ibDelete.setVisibility(View.VISIBLE);
			
			vh.ibDelete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mListener.onDeleteClick(position);
				}
			});
		}else{
			vh.ibDelete.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	protected class ViewHolder{
		TextView tvText;
		ImageButton ibDelete;
	}
	
	/**
	 * Deletion button visibility update
	 */
	public void setDeleteButtonVisibility(int visibility){
		mDeleteButtonVisibility = visibility;
	}
	
	/**
	 * Sets the listener for item and delete button clicks.
	 */
	public void setOnDongItemClickListener(OnDongItemClickListener listener){
		mListener = listener;
	}
}
