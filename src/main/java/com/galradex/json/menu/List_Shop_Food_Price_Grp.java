/*
 * One option group of a food: its name, selection limits, a default-price flag and its list of
 * prices. It has the same Shop_Food_Seq and Shop_Food_Price_Grp_Seq fields as the prices it holds,
 * and the same Match_Seq2 and Shop_Food_Grp_Seq fields as List_Shop_Food. Every scalar field is a
 * String that Gson fills under default naming, with each key equal to the field name.
 */
package com.galradex.json.menu;

import java.io.Serializable;
import java.util.List;

public class List_Shop_Food_Price_Grp implements Serializable {
	private String Match_Seq;
	private String Match_Seq2;
	private String Shop_Food_Grp_Seq;
	private String Shop_Food_Seq;
	private String Shop_Food_Price_Grp_Seq ;
	private String Shop_Food_Price_Grp_Nm;
	/**
	 * Min_Sel and Max_Sel are text; nothing here parses them or checks that the minimum does not
	 * exceed the maximum.
	 */
	private String Min_Sel;
	private String Max_Sel;
	private String Def_Price_Yn;
	/**
	 * The group's prices; this is null when the key is absent, so check it before iterating.
	 */
	private List<List_Shop_Food_Price> List_Shop_Food_Price;
	public String getMatch_Seq() {
		return Match_Seq;
	}
	public void setMatch_Seq(String match_Seq) {
		Match_Seq = match_Seq;
	}
	public String getMatch_Seq2() {
		return Match_Seq2;
	}
	public void setMatch_Seq2(String match_Seq2) {
		Match_Seq2 = match_Seq2;
	}
	public String getShop_Food_Grp_Seq() {
		return Shop_Food_Grp_Seq;
	}
	public void setShop_Food_Grp_Seq(String shop_Food_Grp_Seq) {
		Shop_Food_Grp_Seq = shop_Food_Grp_Seq;
	}
	public String getShop_Food_Seq() {
		return Shop_Food_Seq;
	}
	public void setShop_Food_Seq(String shop_Food_Seq) {
		Shop_Food_Seq = shop_Food_Seq;
	}
	public String getShop_Food_Price_Grp_Seq() {
		return Shop_Food_Price_Grp_Seq;
	}
	public void setShop_Food_Price_Grp_Seq(String shop_Food_Price_Grp_Seq) {
		Shop_Food_Price_Grp_Seq = shop_Food_Price_Grp_Seq;
	}
	public String getShop_Food_Price_Grp_Nm() {
		return Shop_Food_Price_Grp_Nm;
	}
	public void setShop_Food_Price_Grp_Nm(String shop_Food_Price_Grp_Nm) {
		Shop_Food_Price_Grp_Nm = shop_Food_Price_Grp_Nm;
	}
	public String getMin_Sel() {
		return Min_Sel;
	}
	public void setMin_Sel(String min_Sel) {
		Min_Sel = min_Sel;
	}
	public String getMax_Sel() {
		return Max_Sel;
	}
	public void setMax_Sel(String max_Sel) {
		Max_Sel = max_Sel;
	}
	public String getDef_Price_Yn() {
		return Def_Price_Yn;
	}
	public void setDef_Price_Yn(String def_Price_Yn) {
		Def_Price_Yn = def_Price_Yn;
	}
	/**
	 * Returns the stored list itself, so any change made through it shows in this group.
	 */
	public List<List_Shop_Food_Price> getList_Shop_Food_Price() {
		return List_Shop_Food_Price;
	}
	public void setList_Shop_Food_Price(
			List<List_Shop_Food_Price> list_Shop_Food_Price) {
		List_Shop_Food_Price = list_Shop_Food_Price;
	}
	
}
