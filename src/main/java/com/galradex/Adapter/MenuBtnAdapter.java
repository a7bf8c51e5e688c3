/*
 * Supplies a list widget with one row per int in mData, each row inflated from mLayout and showing
 * mData[position] as the image resource of its mListbtn image view. Every image view handed out is
 * kept as a weak reference so that recycle() can later pass each one to Util.doRecycle and then
 * forget them all.
 */
package com.galradex.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galradex.utils.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MenuBtnAdapter extends BaseAdapter {
	private int mLayout = 0;
	private int mListbtn = 0;
	private LayoutInflater mInflater = null;
	private int[] mData;
	/**
	 * Grows by one entry on every getView call, including repeat calls for a reused row, until
	 * recycle() clears it.
	 */
	private List<WeakReference<View>> mRecycleList = new ArrayList<WeakReference<View>>();

	public MenuBtnAdapter(LayoutInflater inflater, int[] data, int layout, int listbtn){
						
		mData = data;
		mLayout = layout;
		mListbtn = listbtn;
		mInflater = inflater;
	}
		
	public int getCount() {
		return mData.length;
	}

	public Object getItem(int position) {
		// Returns the position itself, not the array entry.
		return position;
	}

	public long getItemId(int id) {
		return id;
	}	
	
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null)
			convertView = mInflater.inflate(mLayout, null);
		
		ImageView ib = (ImageView)convertView.findViewById(mListbtn);
		ib.setImageResource(mData[position]);
		
		mRecycleList.add(new WeakReference<View>(ib));
		
		return convertView;
	}
	
	public int RecycleList_Size() {
		return mRecycleList.size();
	}
	
	public void recycle() {
		for(WeakReference<View> ref : mRecycleList)
		{
			Util.doRecycle(ref.get());
		}
		mRecycleList.clear();
	}
}
