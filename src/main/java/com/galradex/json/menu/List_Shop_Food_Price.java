/*
 * One selectable price inside a price group: its name and amount, plus sequence values that tie it
 * to a food and a group. Gson fills the fields under default naming, with each key equal to the
 * field name, and code reads and writes them only through the getters and setters.
 */
package com.galradex.json.menu;

import java.io.Serializable;

public class List_Shop_Food_Price implements Serializable {
	private String Match_Seq;
	private String Shop_Food_Seq;
	private String Shop_Food_Price_Grp_Seq;
	private String Shop_Food_Price_Seq;
	private String Food_Price_Nm;
	/**
	 * The price is held as text, so parse it before adding prices together.
	 */
	private String Food_Price;
	public String getMatch_Seq() {
		return Match_Seq;
	}
	public void setMatch_Seq(String match_Seq) {
		Match_Seq = match_Seq;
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
	public String getShop_Food_Price_Seq() {
		return Shop_Food_Price_Seq;
	}
	public void setShop_Food_Price_Seq(String shop_Food_Price_Seq) {
		Shop_Food_Price_Seq = shop_Food_Price_Seq;
	}
	public String getFood_Price_Nm() {
		return Food_Price_Nm;
	}
	public void setFood_Price_Nm(String food_Price_Nm) {
		Food_Price_Nm = food_Price_Nm;
	}
	public String getFood_Price() {
		return Food_Price;
	}
	public void setFood_Price(String food_Price) {
		Food_Price = food_Price;
	}

}
