/*
 * Keeps shop item lists keyed by int. get returns a new empty list for a missing key without
 * storing it, and reset removes every list.
 */
package com.galradex.utils.storage;

import android.util.SparseArray;

import com.galradex.item.ShopListDataItem;

import java.util.ArrayList;

public class ListData {
	private SparseArray<ArrayList<ShopListDataItem>> data;
	
	public ListData() {
		data = new SparseArray<ArrayList<ShopListDataItem>>();
	}
	
	public void put(int key, ArrayList<ShopListDataItem> o) {
		data.append(key, o);
	}
	
	public ArrayList<ShopListDataItem> get(int key) {
		return data.get(key, new ArrayList<ShopListDataItem>());
	}
	
	public void reset() {
		data.clear();
	}
}
