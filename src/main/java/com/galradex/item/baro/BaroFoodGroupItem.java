/*
 * Groups a list of BaroFoodItem entries under a name, image URL and remark. The constructor stores
 * the list reference as passed.
 */
package com.galradex.item.baro;

import java.util.List;

public class BaroFoodGroupItem {
	public int shop_Food_Grp_Seq;
	public String Shop_Food_Grp_Nm;
	public String Img_Url;
	public String Remark;
	public String Food_Cont;
	public List<BaroFoodItem> food;
	
	/**
	 * Food_Cont is not assigned here and stays null until set directly.
	 */
	public BaroFoodGroupItem(int _shop_Food_Grp_Seq,String _Shop_Food_Grp_Nm,String _Img_Url,String _Remark
			,List<BaroFoodItem> _food){
		shop_Food_Grp_Seq = _shop_Food_Grp_Seq;
		Shop_Food_Grp_Nm = _Shop_Food_Grp_Nm;
		Img_Url = _Img_Url;
		Remark = _Remark;
		food = _food;
	}
}
