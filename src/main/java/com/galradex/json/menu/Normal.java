/*
 * One food group on a menu: its name, sequence, image address and remark, plus the foods it
 * contains, which Gson reads from keys equal to the field names. Each List_Shop_Food in the group
 * also has a Shop_Food_Grp_Seq field.
 */
package com.galradex.json.menu;

import java.util.List;

public class Normal {
	private String Shop_Food_Grp_Nm;
	private String Shop_Food_Grp_Seq;
	private String Img_Url;
	private String Remark;
	private List<List_Shop_Food> List_Shop_Food;
	public String getShop_Food_Grp_Seq() {
		return Shop_Food_Grp_Seq;
	}
	public void setShop_Food_Grp_Seq(String shop_Food_Grp_Seq) {
		Shop_Food_Grp_Seq = shop_Food_Grp_Seq;
	}
	public String getShop_Food_Grp_Nm() {
		return Shop_Food_Grp_Nm;
	}
	public void setShop_Food_Grp_Nm(String shop_Food_Grp_Nm) {
		Shop_Food_Grp_Nm = shop_Food_Grp_Nm;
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
	/**
	 * Returns the stored list itself, which is null if the key was absent.
	 */
	public List<List_Shop_Food> getList_Shop_Food() {
		return List_Shop_Food;
	}
	public void setList_Shop_Food(List<List_Shop_Food> list_Shop_Food) {
		List_Shop_Food = list_Shop_Food;
	}
	
}
