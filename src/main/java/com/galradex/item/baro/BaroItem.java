/*
 * Holds a shop's full direct-order data: contact and address strings, minimum order price, header
 * images, delivery hours, category codes, and promotion text. It also holds the recommended and
 * grouped food lists, a call number, notices and icons. It is filled only through the constructor,
 * which copies each argument into its field.
 */
package com.galradex.item.baro;

import java.util.List;

public class BaroItem {
	public String Available_Order;
	public String Shop_Nm; 
	public String Tel_No; 
	public String Vel_No; 
	public String Addr; 
	public String Att_Cont; 
	public int Min_Ord_Price;
	public String Shop_Ord_Att; 
	public String Shop_Header_Img_Url; 
	public String Dsm_No; 
	public String Shop_Owner_No; 
	public String Fr_Yn; 
	public String Use_Yn_Ord ; 
	public String Use_Yn_Ord_Menu; 
	public String Fr_Header_Img_Url; 
	/**
	 * Delivery start and end hours are ints, while the matching minutes are strings.
	 */
	public int Dlvry_Tm_B; 
	public String Dlvry_Mi_B; 
	public int Dlvry_Tm_E; 
	public String Dlvry_Mi_E; 
	public String Dsm_Tel_No; 
	public String Ct_Cd; 
	public String Ct_Ty_Cd; 
	public String Use_Yn_Header_Img; 
	public String Shop_Prom_Cd; 
	public String Promotion_Info;
	
	public List<BaroFoodItem> food_rec;
	public List<BaroFoodGroupItem> food_group;
	/**
	 * Filled from the constructor's _tel argument.
	 */
	public String Call_Shop_Tel_No;
	public List<String> Notice;
    public List<BaroIconItem> ListIcon;
	
	/**
	 * Lists are stored by reference, not copied, so later changes to a caller's list show through
	 * here.
	 */
	public BaroItem
	(
			String _Available_Order,
			String _Shop_Nm,
			String _Tel_No,
			String _Vel_No,
			String _Addr,
			String _Att_Cont,
			int _Min_Ord_Price,
			String _Shop_Ord_Att,
			String _Shop_Header_Img_Url,
			String _Dsm_No,
			String _Shop_Owner_No,
			String _Fr_Yn,
			String _Use_Yn_Ord,
			String _Use_Yn_Ord_Menu,
			String _Fr_Header_Img_Url,
			int _Dlvry_Tm_B,
			String _Dlvry_Mi_B,
			int _Dlvry_Tm_E,
			String _Dlvry_Mi_E,
			String _Dsm_Tel_No,
			String _Ct_Cd,
			String _Ct_Ty_Cd,
			String _Use_Yn_Header_Img,
			String _Shop_Prom_Cd,
			String _Promotion_Info,
			List<BaroFoodItem> _food_rec,
			List<BaroFoodGroupItem> _food_grou,
			String _tel,
			List<String> _notice,
            List<BaroIconItem> _listIcon
	){
		Available_Order = _Available_Order;
		Shop_Nm = _Shop_Nm;
		Tel_No = _Tel_No;
		Vel_No = _Vel_No;
		Addr = _Addr;
		Att_Cont = _Att_Cont;
		Min_Ord_Price = _Min_Ord_Price;
		Shop_Ord_Att = _Shop_Ord_Att;
		Shop_Header_Img_Url = _Shop_Header_Img_Url;
		Dsm_No = _Dsm_No;
		Shop_Owner_No = _Shop_Owner_No;
		Fr_Yn = _Fr_Yn;
		Use_Yn_Ord = _Use_Yn_Ord ;
		Use_Yn_Ord_Menu = _Use_Yn_Ord_Menu;
		Fr_Header_Img_Url = _Fr_Header_Img_Url;
		Dlvry_Tm_B = _Dlvry_Tm_B;
		Dlvry_Mi_B = _Dlvry_Mi_B;
		Dlvry_Tm_E = _Dlvry_Tm_E;
		Dlvry_Mi_E = _Dlvry_Mi_E;
		Dsm_Tel_No = _Dsm_Tel_No;
		Ct_Cd = _Ct_Cd;
		Ct_Ty_Cd = _Ct_Ty_Cd;
		Use_Yn_Header_Img = _Use_Yn_Header_Img;
		Shop_Prom_Cd = _Shop_Prom_Cd;
		Promotion_Info = _Promotion_Info;
		food_rec = _food_rec;
		// Takes the _food_grou argument.
		food_group = _food_grou;
		Call_Shop_Tel_No = _tel;
		Notice = _notice;
		ListIcon = _listIcon;
		
	}

}
