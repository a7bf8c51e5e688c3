/*
 * Defines the column layout of the favorites table and maps the 24 values of one favorite store
 * into a row. The table name and column definitions go to DBManager_favorites, and insert builds
 * ContentValues keyed by the same column names before handing them to the superclass insert.
 */
package com.galradex.database;

import android.content.ContentValues;
import android.content.Context;

public class DBFavorites extends DBManager_favorites {
	private static final String TABLE_NAME = "favorites";
	/**
	 * Each entry is "name TYPE"; the keys used in insert must match the name part exactly.
	 */
	private static final String[] COLUMNS = {
			"tel TEXT"
			, "menucode TEXT"
			, "name TEXT"
			, "address TEXT"
			, "date TEXT"
			, "sucode TEXT"
			, "call Text"
			, "isLatelyCall INTEGER"
			, "phoneNumberF TEXT"
			, "reviewCount INTEGER"
			, "gradeAvg REAL"
			, "menuBool INTEGER"
			, "propery INTEGER"
			, "coupon INTEGER"
			, "deliveryB INTEGER"
			, "deliveryE INTEGER"
			, "i_order INTEGER"
			, "delivery TEXT"
			, "card INTEGER"
			, "delivery_yn INTEGER"
			, "distance REAL"
			, "worktime TEXT"
			, "bookmarkCount INTEGER"
			, "callCount INTEGER"
	};

	public DBFavorites(Context context) {
		super(context, TABLE_NAME, COLUMNS);
	}

	/**
	 * Argument order differs from column order: s_title goes to name, callNum to tel, i_key to
	 * sucode and s_phoneNumberV to call.
	 */
	public void insert(Boolean isLatelyCall, String s_title, String callNum, String s_Menu, String s_address, String timeStr,
			String i_key, String s_phoneNumberV, String s_phoneNumberF, int i_reviewCount, float f_gradeAvg, int i_menuBool, int i_propery,
			int i_coupon, int i_deliveryB, int i_deliveryE, int i_order, String s_delivery, int i_card, int i_delivery_yn, float distance, String s_worktime, int i_bookmarkCount, int i_callCount) {
		ContentValues values = new ContentValues();
		values.put("tel", callNum);
		values.put("menucode", s_Menu);
		values.put("name", s_title);
		values.put("address", s_address);
		values.put("date", timeStr);
		values.put("sucode", i_key);
		values.put("call", s_phoneNumberV);
		// ContentValues binds a Boolean as 1 or 0 in SQLite, matching the INTEGER column.
		values.put("isLatelyCall", isLatelyCall);
		values.put("phoneNumberF", s_phoneNumberF);
		values.put("reviewCount", i_reviewCount);
		values.put("gradeAvg", f_gradeAvg);
		values.put("menuBool", i_menuBool);
		values.put("propery", i_propery);
		values.put("coupon", i_coupon);
		values.put("deliveryB", i_deliveryB);
		values.put("deliveryE", i_deliveryE);
		values.put("i_order", i_order);
		values.put("delivery", s_delivery);
		values.put("card", i_card);
		values.put("delivery_yn", i_delivery_yn);
		values.put("distance", distance);
		values.put("worktime", s_worktime);
		values.put("bookmarkCount", i_bookmarkCount);
		values.put("callCount", i_callCount);
		// Every column in COLUMNS has a value here, so a new column needs both a definition and a
		// put.
		super.insert(values);
	}
}
