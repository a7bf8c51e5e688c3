/*
 * One food on a menu, exposed through plain getters and setters. No field has @SerializedName, so
 * under Gson's default naming each JSON key is the field name exactly as written, underscores and
 * capitals included. The food's price groups hold its selectable options, and each group lists its
 * own prices.
 */
package com.galradex.json.menu;

import java.io.Serializable;
import java.util.List;

public class List_Shop_Food implements Serializable{
	/**
	 * Fixes the version of the serialized form, so compatible field edits do not stop older
	 * serialized copies from being read.
	 */
	private static final long serialVersionUID = 6323935429066090368L;
	private String Shop_Food_Seq ;
	private String Food_Nm;
	private String Img_Url;
	private String Remark;
	private String Food_Cont;
	/**
	 * The groups and their prices are Serializable too, so a List_Shop_Food passes between
	 * screens with its groups.
	 */
	private List<List_Shop_Food_Price_Grp> List_Shop_Food_Price_Grp;
	/**
	 * List_Shop_Food_Price_Grp has fields with these same two names.
	 */
	private String Match_Seq2;
	private String Shop_Food_Grp_Seq;
	
	private boolean isRec = false; // 추천 메뉴 여부 
	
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
	public String getFood_Nm() {
		return Food_Nm;
	}
	public void setFood_Nm(String food_Nm) {
		Food_Nm = food_Nm;
	}
	public String getImg_Url() {
		return Img_Url;
	}
	public void setImg_Url(String img_Url) {
		Img_Url = img_Url;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getFood_Cont() {
		return Food_Cont;
	}
	public void setFood_Cont(String food_Cont) {
		Food_Cont = food_Cont;
	}
	public List<List_Shop_Food_Price_Grp> getList_Shop_Food_Price_Grp() {
		return List_Shop_Food_Price_Grp;
	}
	public void setList_Shop_Food_Price_Grp(
			List<List_Shop_Food_Price_Grp> list_Shop_Food_Price_Grp) {
		List_Shop_Food_Price_Grp = list_Shop_Food_Price_Grp;
	}
	public boolean isRec() {
		return isRec;
	}
	/**
	 * Under JavaBean naming, isRec and setRec make a boolean property called rec, not isRec.
	 */
	public void setRec(boolean isRec) {
		this.isRec = isRec;
	}
	
	
}
