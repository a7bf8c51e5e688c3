/*
 * Stores a basket of food items for a single store in SQLite, one row per item with its quantity
 * and selected price options serialized as JSON. insert clears the rows of every other store
 * first, and insert and both delete methods update the badge on MainActivity.tabview[2] with the
 * row count. makeJson(int, String) reads the rows back through getBasketData and parseJson and
 * builds the order payload.
 */
package com.galradex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renrinex.MainActivity;
import com.galradex.item.baro.BaroPriceGroupItem;
import com.galradex.item.baro.BaroPriceItem;
import com.galradex.item.baro.BaroSend_Food;
import com.galradex.item.baro.BaroSend_FoodGroup;
import com.galradex.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DBBaroPayment extends SQLiteOpenHelper {

	public final static String FILE_NAME = "Baropayment.db";
	/**
	 * With _id first, cursor indexes are 0 _id, 1 store_key, 2 food_name, 3 food_seq, 4 food_num,
	 * 5 reg_time, 6 json_data, which getBasketData reads by position.
	 */
	private static final String[] COLUMNS = {
		"store_key TEXT"
		,"food_name TEXT"
		,"food_seq INTEGER"
		,"food_num INTEGER"
		,"reg_time LONG"
		,"json_data TEXT"
	};

	private String tableName = "baropayment";

	public DBBaroPayment(Context context) {
		super(context, FILE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String columns = "";

		for (int i = 0; i < COLUMNS.length; ++i) {
			columns = columns + ", " + COLUMNS[i];
		}

		db.execSQL("CREATE TABLE " + tableName + "(_id INTEGER PRIMARY KEY AUTOINCREMENT" + columns + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	public boolean isOpen() {
		SQLiteDatabase db = getReadableDatabase();
		return db.isOpen();
	}
	
	/**
	 * Gives 0 for a null or empty key because searchCode returns no cursor then.
	 */
	public int getTotalSize(String store_key){
		int size = 0;
		Cursor c = searchCode(store_key);

		if (c != null) {
			size = c.getCount();
			c.close();
		}
		
		return size;
	}
	
	/**
	 * Returns null instead of a cursor when the key is null or empty, so every caller checks for
	 * null.
	 */
	protected Cursor searchCode(String key) {
		Cursor cursor = null;
		if(key != null && !key.equalsIgnoreCase("")){
			SQLiteDatabase db = getReadableDatabase();
			cursor = db.query(tableName, null, "store_key=?", new String[]{key}, null, null, null);
		}
		
		return cursor;
	}
	
	public Cursor getLastItem(){
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = null;
		// Orders by reg_time ascending with limit 1, so the row returned is the earliest inserted;
		// the caller must close the cursor.
		cursor = db.query(tableName, null, null, null, null, null, "reg_time asc","1");
		return cursor;
	}
	
	public void insert(String store_key, String store_name, int Food_seq, int Food_num, List<BaroPriceGroupItem> price_group) {
		JSONArray json = this.makeJson(price_group);
		Util.QLog(Util.LOG_DEBUG, "json : "+json.toString());
		if(json!=null){
			// Removes rows of any other store, so adding an item from store B empties a basket
			// holding store A items.
			getWritableDatabase().delete(tableName, "store_key <> ?", new String[]{store_key});
			ContentValues values = new ContentValues();
	
			values.put("store_key", store_key);
			// The store_name argument is stored in the food_name column.
			values.put("food_name", store_name);
			values.put("food_seq", Food_seq);
			values.put("food_num", Food_num);
			values.put("reg_time", System.currentTimeMillis());
			values.put("json_data", json.toString());
	
			SQLiteDatabase db = getWritableDatabase();
	
			
			db.insert(tableName, null, values);
		}
		Util.QLog(Util.LOG_DEBUG, ">>>>>>>>>>>>> getTotalSize(store_key) : "+getTotalSize(store_key));
		// The badge shows the row count for this store after the insert.
		MainActivity.tabview[2].setBadgeCount(getTotalSize(store_key));
	}
	
	/**
	 * Each price group becomes an object with Grp_Seq, Grp_name, Def_Price_Yn and three parallel
	 * arrays of the selected prices' seq, name and amount.
	 */
	private JSONArray makeJson(List<BaroPriceGroupItem> price_group){
		JSONArray j_group = new JSONArray();
		try{
			if(price_group!=null){
				for(int i=0; i<price_group.size(); i++){
					BaroPriceGroupItem temp = price_group.get(i);
					JSONObject sub_obj = new JSONObject();
					sub_obj.put("Grp_Seq", temp.shop_Food_Price_Grp_Seq);
					sub_obj.put("Grp_name", temp.shop_Food_Price_Grp_Nm);
					sub_obj.put("Def_Price_Yn", temp.Def_Price_Yn);
					
					JSONArray price_seq = new JSONArray();
					JSONArray price_nm = new JSONArray();
					JSONArray price_won = new JSONArray();
					
					// A radio group contributes only the price at SelectPrice; otherwise every
					// price whose SelectCheckPrice flag is set is added in list order.
					if(temp.isRadio){
						BaroPriceItem item =temp.price.get(temp.SelectPrice);
						price_seq.put(new Long(item.Shop_Food_Price_Seq));
						price_nm.put(item.Food_Price_Nm);
						// Commas are stripped before parsing, so "12,000" becomes 12000; a
						// non-numeric price throws NumberFormatException, which this catch does
						// not handle.
						price_won.put(new Integer(item.Food_Price.replace(",", "")));
					}else{
						for(int ind=0; ind<temp.price.size(); ind++){
							if(temp.SelectCheckPrice[ind]){
								BaroPriceItem item =temp.price.get(ind);
								price_seq.put(new Long(item.Shop_Food_Price_Seq));
								price_nm.put(item.Food_Price_Nm);
								price_won.put(new Integer(item.Food_Price.replace(",", "")));
							}
						}
					}

					sub_obj.put("Price_Seq", price_seq);
					sub_obj.put("Price_nm", price_nm);
					sub_obj.put("Price_won", price_won);
					
					j_group.put(sub_obj);
				}
			}
		} catch (JSONException e) {
			Util.QLog(Util.LOG_ERROR, "json e : "+e.toString());
			j_group=null;
		}
		return j_group;
		
	}
	
	/**
	 * Builds {Shop_No, Mem_No, Order_List:[{Food_Seq, Quantity, Food_Grp:[{Grp_Seq,
	 * Price_Seq}]}]}; with no rows for the shop only an empty Order_List is set.
	 */
	public JSONObject makeJson(int shopnum, String Mem_No){
		List<BaroSend_Food> res = getBasketData(String.valueOf(shopnum));

		JSONObject ret_data = new JSONObject();
		JSONArray foodGroupList = new JSONArray();
		JSONObject foodGroupData = new JSONObject();
		
		try{
			int test_price = 0; //테스트용
			if(res!=null){
				ret_data.put("Shop_No", shopnum);
				ret_data.put("Mem_No", Mem_No);
				
				for(int i=0; i<res.size(); i++){
					foodGroupData = new JSONObject();
					JSONArray priceGroup = new JSONArray();
					List<BaroSend_FoodGroup> price_group = res.get(i).food_group;
					
					if(price_group!=null){
						for(int j=0; j<price_group.size(); j++){
							JSONObject sub_obj = new JSONObject();
							JSONArray price_seq = new JSONArray();
							
							sub_obj.put("Grp_Seq", price_group.get(j).Grp_Seq);
							long item[] = price_group.get(j).Price_Seq;
							int test_pri[] = price_group.get(j).Price_won; //테스트용
							// Walks Price_Seq and reads Price_won at the same index, relying on
							// parseJson sizing both arrays from the same length.
							for(int h=0; h<item.length; h++){
								price_seq.put(new Long(item[h]));
								test_price+=test_pri[h]; //테스트용
							}

							sub_obj.put("Price_Seq", price_seq);
							priceGroup.put(sub_obj);
						}
					}

					foodGroupData.put("Food_Seq", new Integer(res.get(i).food_seq));
					foodGroupData.put("Quantity", new Integer(res.get(i).food_num));
					foodGroupData.put("Food_Grp", priceGroup);
					foodGroupList.put(foodGroupData);
				}
			}
			ret_data.put("Order_List", foodGroupList);
		}catch (JSONException e) {
			Util.QLog(Util.LOG_ERROR, "json e : "+e.toString());
		}
		return ret_data;
	}
	
	/**
	 * Returns null rather than an empty list for a null or empty key or a store with no rows.
	 */
	public List<BaroSend_Food> getBasketData(String store_key){

		String store_name;
		int food_seq;
		int food_num;
		Long reg_time;
		String json_data;
		List<BaroSend_Food> food = new ArrayList<BaroSend_Food>();
		Cursor c = searchCode(store_key);
		
		if (c != null) {
			if (c.getCount() > 0) {
				c.moveToFirst();

				while(!c.isAfterLast()) {
					store_name = c.getString(1);
					// store_name ends up holding column 2, the food_name value, which is what
					// BaroSend_Food receives.
					store_name = c.getString(2);
					food_seq = c.getInt(3);
					food_num = c.getInt(4);
					reg_time = c.getLong(5);
					json_data = c.getString(6);

					// parseJson returns null on any parse error, so a food may carry a null group
					// list, which makeJson(int, String) skips.
					List<BaroSend_FoodGroup> list = parseJson(json_data);
					food.add(new BaroSend_Food(store_name, food_seq, food_num, list));
					c.moveToNext();
				}
				c.close();
				
			}else{
				c.close();
				food = null;
			}
		} else {
			food = null;
		}
		
		return food;
	}
	
	/**
	 * Reverses the private makeJson, turning the stored array back into BaroSend_FoodGroup objects
	 * with parallel price arrays.
	 */
	private List<BaroSend_FoodGroup> parseJson(String json_data){
		List<BaroSend_FoodGroup> list = new ArrayList<BaroSend_FoodGroup>();
		JSONArray arr = null;
		JSONObject sub = null;
		
		try{
			arr = new JSONArray(json_data);
			for(int i=0; i<arr.length(); i++){
				sub = new JSONObject(arr.getString(i));
				
				int Grp_Seq = sub.getInt("Grp_Seq");
				String Grp_nm =sub.getString("Grp_name"); 
				boolean Def_Price_Yn = sub.getBoolean("Def_Price_Yn");
				// Each array is read as a string and parsed again, and all three are sized from
				// Price_Seq's length.
				JSONArray seq = new JSONArray(sub.getString("Price_Seq"));
				JSONArray won = new JSONArray(sub.getString("Price_won"));
				JSONArray nm = new JSONArray(sub.getString("Price_nm"));
				
				long Price_Seq[] = new long[seq.length()];
				int Price_won[] = new int[seq.length()];
				String Price_nm[] = new String[seq.length()];
				for(int j =0; j<seq.length(); j++){
					// The cast expects the parsed number to be an Integer; any cast or parse
					// failure falls to the catch below.
					Price_Seq[j] = (Integer)seq.get(j);

					Price_won[j] = (Integer)won.get(j);

					Price_nm[j] = nm.getString(j);
				}
				
				list.add(new BaroSend_FoodGroup(Grp_Seq, Grp_nm, Def_Price_Yn, Price_Seq, Price_won, Price_nm));
			}
		}catch (Exception e) {
			// Any exception discards the whole list, not just the bad group.
			list = null;
		}
		
		return list;
	}
	
	/**
	 * posi is a zero-based position within this store's rows as returned by searchCode, which sets
	 * no order.
	 */
	public void delete(String key, int posi){
		Cursor resultkey = searchCode(key);
		
		if (resultkey != null) {
			resultkey.moveToPosition(posi);
			int columnIndex = resultkey.getColumnIndexOrThrow("_id");
			int column_key = resultkey.getInt(columnIndex);
			int res = getWritableDatabase().delete(tableName, "_id="+column_key, null);
			Util.QLog(Util.LOG_DEBUG, "delete database res : "+res);
			resultkey.close();
		}
		// Refreshes the badge with the store's remaining row count.
		MainActivity.tabview[2].setBadgeCount(getTotalSize(key));
	}
	
	/**
	 * Deletes each row of the store by _id one at a time, after which the badge count reads 0.
	 */
	public void delete(String key){
		Cursor resultkey = searchCode(key);
		
		if (resultkey != null) {
			int val = resultkey.getCount();
			Util.QLog(Util.LOG_DEBUG, "val : "+val);
			if (val > 0) {
				resultkey.moveToFirst();
				while(!resultkey.isAfterLast()) {
					int columnIndex = resultkey.getColumnIndexOrThrow("_id");
					int column_key = resultkey.getInt(columnIndex);
					int res = getWritableDatabase().delete(tableName, "_id="+column_key, null);
					
					Util.QLog(Util.LOG_DEBUG, "delete key data res : "+res);
					resultkey.moveToNext();
				}
			}
			resultkey.close();
		}
		MainActivity.tabview[2].setBadgeCount(getTotalSize(key));
	}
	
	/**
	 * Changes only food_num of the row at posi; the badge is left alone because the row count does
	 * not change.
	 */
	public void update(String key, int posi, int num){
		Cursor resultkey = searchCode(key);
		
		if (resultkey != null) {
			resultkey.moveToPosition(posi);
			int columnIndex = resultkey.getColumnIndexOrThrow("_id");
			int column_key = resultkey.getInt(columnIndex);
			ContentValues values = new ContentValues();
			values.put("food_num", num);
			
			int res = getWritableDatabase().update(tableName, values, "_id="+column_key, null);
			Util.QLog(Util.LOG_DEBUG, "update database res : "+res);
			resultkey.close();
		}
	}
	
	
	/**
	 * Deletes every row of every store and sets the badge to 0, but only when the database reports
	 * open.
	 */
	public void getAllData_Del(){
		if (isOpen()) {
			SQLiteDatabase db = getReadableDatabase();

			Cursor c = db.query(tableName, null, null, null, null, null, null);

			if (c != null) {
				int val = c.getCount();
				if (val > 0) {
					c.moveToFirst();
					while(!c.isAfterLast()) {
						int columnIndex = c.getColumnIndexOrThrow("_id");
						int column_key = c.getInt(columnIndex);

						int res = getWritableDatabase().delete(tableName, "_id="+column_key, null);
						Util.QLog(Util.LOG_DEBUG, "delete all data res : "+res);
						c.moveToNext();
					}
				}

				c.close();
			}
			MainActivity.tabview[2].setBadgeCount(0);
		}
	}
}
