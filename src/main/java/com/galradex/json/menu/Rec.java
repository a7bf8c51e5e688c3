/*
 * Bean whose fields and accessors copy the server's capitalised names; each setter stores its
 * argument as is.
 */
package com.galradex.json.menu;

import java.util.List;

/**
 * One recommended food of Menu_ord, with the same fields as List_Shop_Food.
 */
public class Rec {
	private String Shop_Food_Seq;
	private String Food_Nm;
	private String Img_Url;
	private String Remark;
	/**
	 * This field shares its name with its element type. In the setter's assignment the plain name
	 * resolves to the field, because Java prefers a variable over a type there.
	 */
	private List<List_Shop_Food_Price_Grp> List_Shop_Food_Price_Grp;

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
	public List<List_Shop_Food_Price_Grp> getList_Shop_Food_Price_Grp() {
		return List_Shop_Food_Price_Grp;
	}
	public void setList_Shop_Food_Price_Grp(List<List_Shop_Food_Price_Grp> list_Shop_Food_Price_Grp) {
		List_Shop_Food_Price_Grp = list_Shop_Food_Price_Grp;
	}
}
